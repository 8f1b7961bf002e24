package com.tf.write.export;

import com.tf.write.debug.DebugLog;
import com.tf.write.model.CharacterBuffer;

/**
 * The Utility class for export
 */
public class ExportUtils
{
	/** The fullwidth backslash character */
	public static final char	FULLWIDTH_BACKSLASH = 0xFF3C;

    /**
     * Returns the part of a name after its last backslash.
     * @param name	A file name
     * @return		A file name
     */
    public static final String fileName(String name)
    {
        // Only backslashes split the name, so forward slashes are kept. For example "a\\b\\c.doc"
        // gives "c.doc", and a name without a backslash comes back unchanged. A null name throws.
        if (name.lastIndexOf('\\') != -1)
        {
            name = name.substring(name.lastIndexOf('\\') + 1);
        }
        return name;
    }

    /**
     * Casts an object to a boolean.
     * @param obj	An object
     * @return		A boolean
     */
    public static boolean asBoolean(Object obj)
    {
        if (DebugLog.enabled)
        {
            DebugLog.log(obj instanceof Boolean, "Argument obj is not a instance of Boolean!!");
        }
        // The check above only logs. A non-Boolean still fails here with ClassCastException, and
        // null fails with NullPointerException.
        return ((Boolean)obj).booleanValue();
    }

    /**
     * Casts an object to an int.
     * @param obj	An object
     * @return		An int
     */
    public static int asInt(Object obj)
    {
        if (DebugLog.enabled)
        {
            DebugLog.log(obj instanceof Integer, "Argument obj is not a instance of Boolean!!");
        }
        return ((Integer)obj).intValue();
    }

	/**
	 * Checks whether the buffer holds only the fullwidth backslash.
	 * @param buffer The CharacterBuffer
	 * @return boolean Whether the value is the fullwidth backslash character
	 */
	public static boolean isBackslash(CharacterBuffer buffer)
	{
		// Any buffer of two or more characters fails, even one that starts with the fullwidth
		// backslash.
		if (buffer.length != 1)
		{
			return false;
		}
		return (buffer.first() == FULLWIDTH_BACKSLASH);
	}
}
