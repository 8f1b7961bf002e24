package com.tf.write.export.html.writer;

import com.tf.write.debug.DebugLog;
import com.tf.write.export.html.HtmlExporter;
import com.tf.write.model.Element;
import com.tf.writefilter.html.HtmlConstants;

import java.io.IOException;
import java.io.Writer;

/**
 * Element를 HTML Format으로 바꿔주는 클래스들의 부모 클래스
 */
public abstract class ElementWriter implements HtmlConstants {

	/** element 타입별로 HTML Format을 만들어 writer안에 써주는 메소드 */
	public abstract void writeElement(Element e, Writer w, HtmlExporter f,
			int level) throws IOException;

	/** element의 자식들에 대해서 HTML Format을 만들어 스트림에 써주는 메소드 */
	protected void writeChildren(Element e, Writer w, HtmlExporter f, int level)
			throws IOException {
		// These checks run only with debug logging on; otherwise a null or leaf element is not
		// rejected here.
		if (DebugLog.enabled) {
			DebugLog.log(e != null, "cannot write HTML"
					+ " format of children, because e is null!!");
			DebugLog.log(!e.isLeaf(), "cannot write HTML"
					+ " format of children, because e is leaf element!!");
		}
		// 스트림으로 출력합니다.
		int length = e.getElementCount();
		for (int index = 0; index < length; index++) {
			Element childElement = e.getElement(index);
			// Children the exporter does not export are skipped; the rest go to their own writer
			// at the same level.
			if (f.isExportable(childElement)) {
				f.writerFor(childElement).writeElement(childElement, w, f, level);
			}
		}
	}
}
