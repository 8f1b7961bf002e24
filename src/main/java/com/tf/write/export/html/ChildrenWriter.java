/*
 * Emits no markup for the element itself; each child the exporter marks exportable goes to its own
 * writer at the same level.
 */
package com.tf.write.export.html;

import com.tf.write.export.html.writer.ElementWriter;
import com.tf.write.model.Element;

import java.io.IOException;
import java.io.Writer;

class ChildrenWriter extends ElementWriter {
	ChildrenWriter() {
	}

	public void writeElement(Element e, Writer w, HtmlExporter f, int level)
			throws IOException {
		// 자식 Element들을 출력
		super.writeChildren(e, w, f, level);
	}
}
