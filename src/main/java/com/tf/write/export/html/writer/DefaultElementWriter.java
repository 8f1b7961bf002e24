package com.tf.write.export.html.writer;

import com.tf.write.export.html.HtmlExporter;
import com.tf.write.model.Element;

import java.io.IOException;
import java.io.Writer;

/**
 * 그냥 자식 Element들만 출력하는 기본 클래스
 */
public class DefaultElementWriter extends ElementWriter {
	/**
	 * No tag of its own is written; only the children produce output.
	 */
	public void writeElement(Element e, Writer w, HtmlExporter f, int level)
			throws IOException {
		// 자식 Element들을 출력합니다.
		super.writeChildren(e, w, f, level);
	}
}
