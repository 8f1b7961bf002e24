package com.tf.write.export.rtf;

import com.tf.write.export.ExportException;
import com.tf.write.export.rtf.rtflib.docarea.RtfField;

import java.util.Hashtable;
import java.util.Stack;

/**
 *  This class is used for maintaining the rtf generation state.
 */
class RtfState {
	
	/** The writer this state belongs to. */
	private final RtfWriter writer;

	/** The field stack for managing fields as LIFO. */
	private Stack fieldStack;

	/** The data map, keyed by name. */
	private Hashtable dataMap;
	
	/** Counter for generating Ids. */
	private int idCounter;

	/** Creates a new state for the given writer. */
	private RtfState(RtfWriter writer) {
		// The field stack and data map are created lazily, so every accessor has to handle null.
		this.writer = writer;
		this.idCounter = 0;
	}

	/** Pushes a new field onto the stack. */
	private void pushField(RtfField field) {
		if (fieldStack == null) {
			fieldStack = new Stack();
		}
		fieldStack.push(field);
	}

	/** Pops the top-most field from the stack. */
	private RtfField popField() throws ExportException {
		if (fieldStack == null || fieldStack.size() == 0) {
			// Popping an empty stack throws, while peekField returns null for the same state.
			throw new ExportException("Open field does not exist.");
		}
		return (RtfField) fieldStack.pop();
	}

	/** Returns the top-most field but does not modify the stack in any way. */
	private RtfField peekField() {
		if (fieldStack == null || fieldStack.size() == 0) {
			return null;
		}
		return (RtfField) fieldStack.peek();
	}

	/** Returns true if there is at least one field on the stack. */
	private boolean hasFields() {
		if (fieldStack == null || fieldStack.size() == 0) {
			return false;
		}
		else {
			return true;
		}
	}

	/** Returns the field count of the stack. */
	private int fieldCount() {
		if (fieldStack == null) {
			return 0;
		}
		else {
			return fieldStack.size();
		}
	}


	/** Adds a new instance to the data map. */
	private void putData(String keyName, byte[] data) {
		if (dataMap == null) {
			dataMap = new Hashtable();
		}
		// Hashtable rejects a null key or null data with NullPointerException. A repeated key
		// replaces the earlier data.
		dataMap.put(keyName, data);
	}

	/** Returns the data for the key or null if the key does not exist. */
	private byte[] getData(String keyName) {
		if (dataMap == null) {
			return null;
		}
		return (byte[]) dataMap.get(keyName);
	}
	
	/** Retrieves the next free int ID counter. */
	private String nextIdString() {
		// This is a post-increment, so the first id is "0", then "1", and so on. Each state keeps
		// its own counter.
		return Integer.toString(idCounter++);
	}

	/** Creates a new state for the given writer; the tag is not used. */
	RtfState(RtfWriter writer, Object tag) {
		// The tag argument is ignored; this only makes the private constructor reachable.
		this(writer);
	}

	/** Checks if there is at least one field on the stack. */
	static boolean hasFields(RtfState rtfState) {
		// These static wrappers are the package's way into the private instance methods, and each
		// one only delegates.
		return rtfState.hasFields();
	}

	/** Returns the field count of the stack. */
	static int fieldCount(RtfState rtfState) {
		return rtfState.fieldCount();
	}

	/** Retrieves the next free int ID counter. */
	static String nextIdString(RtfState rtfState) {
		return rtfState.nextIdString();
	}

	/** Pushes a new field onto the stack. */
	static void pushField(RtfState rtfState, RtfField field) {
		rtfState.pushField(field);
	}

	/** Pops the top-most field from the stack. */
	static RtfField popField(RtfState rtfState) throws ExportException {
		return rtfState.popField();
	}

	/** Returns the top-most field but does not modify the stack in any way. */
	static RtfField peekField(RtfState rtfState) {
		return rtfState.peekField();
	}


	/** Adds a new instance to the data map. */
	static void putData(RtfState rtfState, String keyName, byte[] data) {
		rtfState.putData(keyName, data);
	}

	/** Returns the data for the key or null if the key does not exist. */
	static byte[] getData(RtfState rtfState, String keyName) {
		return rtfState.getData(keyName);
	}
}
