package com.tf.write.export;

/**
 * A class to report a problem that occurred during export.
 */
public class ExportException extends Throwable
{
    /**
     * A Constructor
     */
    public ExportException()
    {
        // Because this class extends Throwable directly rather than Exception, it is a checked
        // type, and every method that throws it must declare it.
        super();
    }

    /**
     * A Constructor
     * @param s		A String
     */
    public ExportException(String s)
    {
        super(s);
    }

    /**
     * A Constructor
     * @param cause 	A Throwable
     */
    public ExportException(Throwable cause)
    {
        super(cause);
    }

    /**
     * A Constructor
     * @param s			A String
     * @param cause		A Throwable
     */
    public ExportException(String s, Throwable cause)
    {
        super(s, cause);
    }
}
