/*
 * Turns bookmark annotations into anchors: a start writes an opening a tag named after the
 * bookmark, and an end closes it. Field links of the form "#name" can then point at these anchors.
 */
package com.tf.write.export.html.writer;

import com.tf.write.debug.DebugLog;
import com.tf.write.export.html.HtmlExporter;
import com.tf.write.model.AttributeNameSet;
import com.tf.write.model.Attributes;
import com.tf.write.model.Element;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * 북마크 Element를 HTML Format으로 바꿔주는 클래스
 */
public class BookmarkWriter extends ElementWriter {
    /**
     * 북마크 시작, 끝에 a 태그를 써준다.
     */
    public void writeElement(Element e, Writer w, HtmlExporter f, int level) throws IOException {
        // Elements with any other name write nothing; they are only reported to the debug log.
        if(e != null && e.getName().equals("aml:annotation")) {
            Attributes attr = e.getAttributes();
            String type = (String) attr.getAttribute(AttributeNameSet.AML_TYPE);
            // Annotation types other than bookmark start and end are passed over without output.
            if (type.equals("Word.Bookmark.Start")) { //시작
                String name = (String) attr.getAttribute(AttributeNameSet.AML_NAME);
                Map map = new HashMap();
                map.put("name", name);
                // The level is ignored, and the tag is written with no indent.
                HtmlWriter.writeStartTagWithAttributes(w, "a", 0, map, false);
            } else if (type.equals("Word.Bookmark.End")) { //끝
                HtmlWriter.writeEndTag(w, "a", 0, false);
            }
        } else {
            // 여기 왔다면 필연적으로 잘못된 Element를 넘겨준것이다.!!
            if (DebugLog.enabled) {
                DebugLog.log(false, "잘못된 Element가 들어왔습니다.");
            }
        }
    }
}
