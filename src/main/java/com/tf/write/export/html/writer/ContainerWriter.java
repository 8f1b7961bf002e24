package com.tf.write.export.html.writer;

import com.tf.write.export.html.HtmlExporter;
import com.tf.write.model.Element;

import java.io.IOException;
import java.io.Writer;

/**
 * 독자적인 엘리먼트 없이 하위에 존재하는 lead entity 를 추상화 하는 container entities 를 출력할 때 사용합니다.
 *
 */
public class ContainerWriter extends ElementWriter {
	public void writeElement(Element element, Writer writer, HtmlExporter exporter, int indent) throws IOException {
		// Children are written at indent 0, so the indent passed in is not carried down to them.
		writeChildren(element, writer, exporter, 0);
	}
}
