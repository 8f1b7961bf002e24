/*
 * Renders one cell element as a standalone HTML table: it opens a table and a td at the same
 * depth, writes the cell's children inside, then closes both tags in reverse order, each after a
 * newline.
 */
package com.tf.write.export.html.writer;

import com.tf.write.export.html.HtmlExporter;
import com.tf.write.model.Element;

import java.io.IOException;
import java.io.Writer;

public class CellWriter extends ElementWriter {
  
  
  public void writeElement(Element cell, Writer out, HtmlExporter exporter, int depth)
      throws IOException {// 셀 전체를 포함하는 테이블과 셀부분
    HtmlWriter.writeNewline(out);
    HtmlWriter.writeStartTag(out, "table", depth, false);
    HtmlWriter.writeNewline(out);
    HtmlWriter.writeStartTag(out, "td", depth, false);

    writeChildren(cell, out, exporter, depth);

    HtmlWriter.writeNewline(out);
    HtmlWriter.writeEndTag(out, "td", depth, false);
    HtmlWriter.writeNewline(out);
    HtmlWriter.writeEndTag(out, "table", depth, false);
  }

}
