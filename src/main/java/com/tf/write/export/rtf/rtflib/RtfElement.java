package com.tf.write.export.rtf.rtflib;

import java.io.IOException;
import java.io.Writer;
import java.util.Vector;

import com.tf.writefilter.rtf.RtfSerializable;

/**
 * RTF 양식에 맞추어 출력하게끔 설정하는 abstract class
 */

/*
RtfElement class explanation :

RtfElement는 문서의 구조적인 요소를 표현해주기 위하여 사용됩니다.

write 메소드가 writeBegin, writeContent, writeEnd 순서로 실제 writer에 write를 하게 됩니다.
개별 Element에서 다른 Element를 가질 경우에 RtfGroup을 상속하신 후,
그 Group 안에서 addChild로 Element들을 추가하실 수 있습니다.


RtfGroup methods :

addChild : group안에 Element새로 추가
getChild : index로부터 Element를 가져옴
getLastChild : 마지막 Element를 가져옴
removeChild : Element를 삭제

*/
public abstract class RtfElement implements RtfSerializable {
    private static final String NEWLINE = "\n";

    /**
     * Determines whether this object is closed.
     * 더 이상 child를 추가할 수 없는 상태인지를 나타낸다.
     */
    private boolean closed = false;

    /**
     * Writer to write attributes to.
     * 파일 출력을 위한 writer
     */
    protected Writer writer;

    /**
     * Parent group
     * Parent Element
     * 객체의 부모 객체
     */
    protected RtfGroup parent;

    /**
     * Relevant attributes associated with this element.
     * 해당 객체가 가지고 있는 속성..
     */
    final protected RtfAttributes attributes;
    
    /**
     * attribute key 목록들을 담는 Vector
     * -writing되는 값에 대한 순서를 힌트로 가지고 있습니다.
     */
    protected final Vector keywordOrders;
    
    /**
     * 해당 객체가 자신의 tag name으로 쓰여질지의 여부
     */
    private boolean writeName = true;
    
    /**
     * line 끝에 적당한 space를 처리해주기 위한 flag변수
     * (space를 과하게 넣어주는 것을 막는다.)
     */
    private boolean needsSpace = false;

    /**
     * Basic constructor for RtfElement.
     */
    public RtfElement(RtfGroup parent, Writer writer) {
        this(parent, writer, null);
    }

    public RtfElement(RtfGroup parent, Writer writer, RtfAttributes attr) {
        this.parent = parent;
        this.writer = writer;
        // A given attr object is shared, not copied, so changes made through either holder show in
        // both.
        attributes = (attr != null) ? attr : new RtfAttributes();

        // Registers with the parent during construction. If the parent is closed, it refuses this
        // element, but the parent field is still set.
        if (parent != null) {
            parent.addChild(this);
        }

        keywordOrders = new Vector();        
    }

    /**
     * 새로운 parent group으로 등록한다.
     */
    public void setParent(RtfGroup parent) {
        this.parent = parent;
    }
    
    // -------------------- State Variable Methods ------------------------------
    /**
     * Determines whether this object is closed.
     */
    public boolean isClosed() {
        return closed;
    }
    
    /**
     * Marks this object as closed.
     */
    public void close() {
        this.closed = true;
    }
    
    public RtfAttributes getAttributes() {
        return attributes;
    }
    
    // -------------------- Builder Methods -------------------------------
    /**
     * Builds this object and all its children.
     * RTF로서의 Write를 시작한다.
     */
    public void write() throws IOException {
        // Subclasses write in this fixed order: opening, then body, then closing.
        writeBegin();
        writeContent();
        writeEnd();
    }    
    
    /**
     * 시작태그를 write한다.
     */
    protected abstract void writeBegin() throws IOException;

    /**
     * 마지막 태그를 write한다.
     */
    protected abstract void writeEnd() throws IOException;
    
    /**
     * Builds actual body and content of the group.
     */
    protected abstract void writeContent() throws IOException;
    
    // ---------------- Utility Methods ------------------------------

    /**
     * Writes a { or a }.
     */
    public void writeBrace(boolean start) throws IOException {
        if (start) {
            writeRaw("{");
        } else {
            writeRaw("}");
        }

        // A brace already ends a control word, so no space is needed before the text that follows.
        needsSpace = false;
    }

    /**
     * Writes a \ command with no property (e.g., \par or \intbl).
     * 프로퍼티가 없는 command를 write한다.
     */
    public void writeControl(String command) throws IOException {
        writeRaw("\\" + command);
        // The next text must be set apart by a space. For example, \b then "bold" becomes "\b
        // bold"; without it the result would be read as the word "\bbold".
        needsSpace = true;
    }

    public void writeStarControl(String command) throws IOException {
        writeRaw("\\*\\" + command);
        needsSpace = true;
    }
    
    /**
     * 개행을 처리한다.
     */    
    public void writeNewline() throws IOException{
        writeRaw(NEWLINE);
        needsSpace = false;
    }
    
    /**
     * 문자열(text)을 주어진 charset으로 escape하여 write한다.
     */
    protected void writeControlValue(String text, String charset) throws IOException {
        // The pending space is put in front of the text before escaping, and then cleared.
        writeRaw(RtfTextEscaper.getInstance().escapeWithCharset(prefixSpace(text), charset));
        needsSpace = false;
    }
    
    /**
     * writing 문자열(text)을 write한다.
     * 
     * @param text
     * @throws IOException
     */
    protected void writeControlText(String text) throws IOException {
        writeRaw(RtfTextEscaper.getInstance().escape(prefixSpace(text)));
        needsSpace = false;
    }
    
    /**
     * needsSpace인 경우 문자열 앞에 ' '를 붙여준다.
     */
    private String prefixSpace(String orgStr){
        if(needsSpace){
            return " " + orgStr;
        }else{
            return orgStr;
        }
    }
    
    /**
     * Builds the attributes stored in this element, in the key order
     * given by the lists added with addKeywordOrder.
     * 
     * 해당 group이 가지고 있는 명령어을 rtf에 맞게끔 write한다.
     */
    public void writeAttributes() throws IOException {
        if (attributes == null) {
            return;
        }

        // Only keys listed in keywordOrders are written, in list order. A key set but not listed
        // is never written, and a key listed twice is written twice.
        Vector vect = null;
        Object key = null;

        // key 목록을 순서대로 가지고옴.
        for (int i = 0; i < keywordOrders.size(); i++) {
            vect = (Vector) keywordOrders.get(i);
            for (int j = 0; j < vect.size(); j++) {
            	key = vect.get(j);
            	
                if (attributes.hasKey(key)){
                    writeEntry(key, attributes.getValue(key));
                }
            }
        }
    }

    /**
     * Writes an RTF entry given an attribute.
     * 해당 key의 값을 토대로 writeEntry 처리.
     */
    protected void writeEntry(Object key, Object value) throws IOException {
        if (value == null) {
            // A null value writes the bare keyword, e.g. "\intbl".
            writeControl(key.toString());
        } else if (value instanceof Integer || value instanceof Long) {
            // A number is joined to the keyword, e.g. "fs" with 24 gives "\fs24".
            writeControl(key.toString() + value.toString());
        } else if (value instanceof String) {
            // A string value becomes its own group, e.g. "{\title Report}".
            writeBrace(true);
            writeControl(key.toString());
            writeControlText((String) value);
            writeBrace(false);
        } else if (value instanceof RtfElement) {
        	// The keyword is written here only when the element does not write its own name. The
        	// element is handed this writer before it writes.
        	if(!((RtfElement) value).isWriteName()){
        		writeControl(key.toString());
        	}
            ((RtfElement) value).writer = this.writer;
            ((RtfElement) value).write();
        }
    }
    
    private void writeLineBreak() throws IOException{
        writeRaw(NEWLINE);
    }    
    
    /**
     * writer must be set before writing; write() and writeChildren pass the writer down to nested
     * elements.
     */
    public void writeRaw(String rawText) throws IOException {
        writer.write(rawText);
    }

    
    /**
     * attribute 정보를 정렬할때 필요한 vector 추가 (sub class 사용 목적)
     */
    protected void addKeywordOrder(Vector list){
    	keywordOrders.add(list);
    }
    
    /**
     * WriteName 여부를 설정함.
     */
    protected void setWriteName(boolean b){
    	writeName = b;
    }
    
    /**
     * Name을 쓸지에 대한 여부.
     */
    protected boolean isWriteName(){
    	return writeName;
    }
    
    /**
     * parent 를 return 한다. RtfGroup
     * 
     */
    public RtfGroup getParent(){
    	return parent;
    }
    
	/**
	 * 명령어를 다음 형태로 write한다.
     * {\command
     *  value
	 * }
	 * 
	 * @throws IOException 
	 */
	protected void writeControlGroup(String command, String value) throws IOException{
		// Same layout as a String value in writeEntry: opening brace, control word, escaped text,
		// closing brace.
		writeBrace(true);
		writeControl(command);
		writeControlText(value);
		writeBrace(false);
	}
}
