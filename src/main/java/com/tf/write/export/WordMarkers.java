package com.tf.write.export;

/**
 * Common Word marker constants used when converting documents to Word files.
 */
public interface WordMarkers
{
    ///////////////////////////////////////////////
    // Markers.
    ///////////////////////////////////////////////

        /** The marker of Bookmark. */
        public String BOOKMARK = "Word.Bookmark";

        /** The start marker of Bookmark. */
        public String BOOKMARK_START = "Word.Bookmark.Start";

        /** The end marker of Bookmark. */
        public String BOOKMARK_END = "Word.Bookmark.End";

        /** The start marker of Comment. */
        public String COMMENT_START = "Word.Comment.Start";

        /** The end marker of Comment. */
        public String COMMENT_END = "Word.Comment.End";

        /** The marker of Comment. */
        public String COMMENT = "Word.Comment";
}
