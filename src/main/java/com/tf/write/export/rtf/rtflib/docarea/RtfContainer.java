package com.tf.write.export.rtf.rtflib.docarea;

/**
 * A handler element of the document area that can be closed and take tables.
 */
public interface RtfContainer {

    /** Takes no more children. */
    void close();

    /** Adds a new table at the end and returns it. */
    RtfTableArea createTable();

    /** Called after a run was added. */
    void refresh();
}
