/*
 * Holds RTF control words as keys mapped to their values in a HashMap, where a null value marks a
 * keyword written without a parameter. Values are added with typed setters, merged from another
 * instance with copyFrom, selected with filterKeys and compared by contents with equals. Key
 * iteration follows HashMap order, not insertion order.
 */
package com.tf.write.export.rtf.rtflib;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Stores rtf attributes as key/value pairs.
 */

public class RtfAttributes extends RtfKeyMatcher {

    /**
     * Keys may map to null, so getValue cannot tell a missing key from a parameterless one; hasKey
     * makes that distinction.
     */
    private HashMap attributes;

    public RtfAttributes() {
        attributes = new HashMap();
    }
    
    /**
     * Set/overrides attributes of this element from attr
     *
     * @param attr
     */
    public void copyFrom(RtfAttributes attr) {
        // Entries from attr overwrite same-named keys here; only null, Integer, String and
        // RtfElement values are copied, so other objects stored with setObject are skipped.
        Object key = null;
        Object val = null;
        for (Iterator i = attr.keyIterator(); i.hasNext();) {
            key = i.next();
            val = attr.getValue(key);

            if (val == null) {
                setNull(key);
            } else if (val instanceof Integer) {
                setInt(key, ((Integer) (attr.getValue(key))).intValue());
            } else if (val instanceof String) {
                setString(key, (String) val);
            } else if (val instanceof RtfElement) {
                setElement(key, (RtfElement) val);
            }

        }
    }

    // ----------------- Putting Values ------------------------
    public void setNull(Object key) {
        attributes.put(key, null);
    }

    public void setInt(Object key, int val) {
        attributes.put(key, new Integer(val));
    }

    public void setString(Object key, String val) {
        attributes.put(key, val);
    }

    public void setElement(Object key, RtfElement val) {
        attributes.put(key, val);
    }

    public void setObject(Object key, Object val) {
        attributes.put(key, val);
    }

    /**
     * Removes attribute stored in key.
     */
    public void removeKey(Object key) {
        attributes.remove(key);
    }

    /**
     * Removes all attributes.
     */
    public void clear() {
        // A fresh map replaces the old one, so an iterator taken from keyIterator before clear
        // keeps walking the old entries.
        attributes = new HashMap();
    }

    // ---------------------- Getting Values ------------------------
    public Object getValue(Object key) {
        return attributes.get(key);
    }

    public RtfAttributes filterKeys(Object filterExpr) {
        RtfAttributes retVal = new RtfAttributes();

        Object key = null;

        for (Iterator i = attributes.keySet().iterator(); i.hasNext();) {
            key = i.next();
            // Whether a key matches is decided by containsKeyword from RtfKeyMatcher; matching
            // values are placed by reference into the new instance.
            if (containsKeyword(filterExpr, key)) {
                retVal.setObject(key, attributes.get(key));
            }
        }

        return retVal;
    }

    // ----------------------- Key Search Methods -------------------------
    /**
     * Gets Iterator for keys in this attribute.
     */
    public Iterator keyIterator() {
        return attributes.keySet().iterator();
    }

    /**
     * 해당 키값이 포함된 데이타가 존재하는가여부
     */
    public boolean hasKey(Object key) {
        return attributes.containsKey(key);
    }
    
    /**
     * 총 keyword 의 개수를 return 한다.
     */
    public int size(){
        return attributes.size();
    }
    
    public boolean equals(Object obj){
        if(obj == null || !(obj instanceof RtfAttributes))
            return false;
        
        RtfAttributes comp = (RtfAttributes)obj;
        
        // With equal sizes, finding every key of this instance in comp with an equal value, or
        // null on both sides, means both hold the same entries.
        if(size() != comp.size())
            return false;
        
        Object key, val, compVal;
        Iterator keyItr = keyIterator();
        
        while(keyItr.hasNext()){
            key = keyItr.next();
            val = getValue(key);
            
            if(comp.hasKey(key)){
                compVal = comp.getValue(key);
                if(val != null){
                    if(!val.equals(compVal))
                        return false;
                }else{
                    if(compVal != null)
                        return false;
                }
            }else{
                return false;
            }
        }
        
        return true;
    }
}
