package com.tf.write.viewer.ui;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that reports the bytes read so far to a progress listener.
 * The bytes available when it is made count as the whole stream; reading them
 * moves the progress from one percentage to another.
 */
public class ProgressInputStream extends FilterInputStream {
    private final ProgressListener listener;
    private int count;

    /**
     * @param start the percentage at the start of the stream
     * @param end the percentage at its end
     */
    public ProgressInputStream(InputStream in, ProgressListener listener, int start, int end)
            throws IOException {
        super(in);
        this.listener = listener;
        // available() is read once, here, and taken as the whole size. Byte counts from 0 to it
        // map onto percentages from start to end.
        listener.setRange(0, in.available(), start, end - start);
    }

    public int read() throws IOException {
        int b = super.read();
        // At end of stream read() gives -1, which adds nothing.
        if (b >= 0) {
            advance(1);
        }
        return b;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        int n = super.read(b, off, len);
        // n may be 0, or -1 at the end. Only bytes actually read count.
        if (n > 0) {
            advance(n);
        }
        return n;
    }

    private void advance(int n) {
        count += n;
        listener.setProgress(count);
    }
}
