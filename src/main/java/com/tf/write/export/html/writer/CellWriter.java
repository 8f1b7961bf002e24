package com.tf.write.export.html.writer;

import com.tf.write.export.html.HtmlExporter;
import com.tf.write.model.Element;

import java.io.IOException;
import java.io.Writer;

public class CellWriter extends ElementWriter {
  
  
  public void write(Element cell, Writer out, HtmlExporter exporter, int depth)
      throws IOException {// 셀 전체를 포함하는 테이블과 셀부분
    HtmlWriter.writeNewLine(out);
    HtmlWriter.writeSimpleStartTag(out, "table", depth, false);
    HtmlWriter.writeNewLine(out);
    HtmlWriter.writeSimpleStartTag(out, "td", depth, false);

    writeChildren(cell, out, exporter, depth);

    HtmlWriter.writeNewLine(out);
    HtmlWriter.writeSimpleEndTag(out, "td", depth, false);
    HtmlWriter.writeNewLine(out);
    HtmlWriter.writeSimpleEndTag(out, "table", depth, false);
  }

}
