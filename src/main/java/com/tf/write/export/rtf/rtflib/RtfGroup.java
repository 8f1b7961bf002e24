package com.tf.write.export.rtf.rtflib;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedList;

import com.tf.writefilter.DebugLog;

/**
 * 개별 RtfElement를 묶어서 처리하는 group class
 * 묶음 단위의 element instance들과 그 element들의 parent를 선언한다.
 */

public abstract class RtfGroup extends RtfElement {
    /**
     * 현재 그룹이 가진 child element(RtfElement)의 list
     */
    protected LinkedList children;
    
    protected RtfElement lastChild = null;

    /**
     * Creates an empty RtfGroup.
     */
    public RtfGroup(RtfGroup parent, Writer writer) {
        this(parent, writer, null);
    }

    public RtfGroup(RtfGroup parent, Writer writer, RtfAttributes attr) {
        super(parent, writer, attr);
        children = new LinkedList();
    }    
    
    // ----------------- Tree Navigation -------------------- //

    /**
     * Adds a Rtf Child to a Rtf Parent.  Note RtfElement and this class maintain
     * parent-child link thru this method.
     * 
     */
    public void addChild(RtfElement elem) {
        // A closed group does not add the element; it reports the refusal through DebugLog.check
        // instead.
        if(isClosed()){
        	DebugLog.check(false, "이미 closed된 상태이므로 child를 추가할수 없습니다.", true);
        }else{
	        children.add(elem);
	        lastChild = elem;
        }
    }

    public int childCount() {
        return children.size();
    }

    public RtfElement getChild(int i) {
        return (RtfElement) children.get(i);
    }
    
    public RtfElement getLastChild(){
        if(childCount() > 0){
            return getChild(childCount() - 1);
        }
        
        return null;
    }

    public void removeChild(RtfElement elem) {
        // Removes the first child equal to elem, if there is one.
        children.remove(elem);
    }
    

    /**
     * children의 정보를 writing한다.
     */
    protected void writeChildren() throws IOException{
        RtfElement child = null;
        Iterator iter = children.iterator();

        while(iter.hasNext()){
            child = (RtfElement) iter.next();
            // Each child is given this group's writer before writing, so children always write
            // where the group writes, in the order they were added.
            child.writer = writer;
            child.write();
        }
    }
}
