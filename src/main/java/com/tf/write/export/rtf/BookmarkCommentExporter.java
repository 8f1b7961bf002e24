/*
 * Turns bookmark and comment marker elements into RTF bookmark and annotation objects, added to
 * the writer's current text container. createRtfElement picks the path from the prefix of the
 * element's TAG. A bookmark start is kept in the writer by id, so a later end marker with the same
 * id can copy its name and mark both as paired. Annotation markers are matched on the exact tag,
 * and each annotation created gets the element's ID. The group, attribute and process hooks do
 * nothing, so all output comes from createRtfElement.
 */
package com.tf.write.export.rtf;

import com.tf.write.export.ExportException;
import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.docarea.RtfAnnotation;
import com.tf.write.export.rtf.rtflib.docarea.RtfBookmark;
import com.tf.write.export.rtf.rtflib.docarea.RtfTextContainer;
import com.tf.write.model.AttributeKeys;
import com.tf.write.model.Attributes;
import com.tf.write.model.Element;

/**
 * bookmark와 annotation을 rtf로 변환한다.
 */
public class BookmarkCommentExporter extends AbstractRtfExporter {

    private final static String BOOKMARK_TAG = "Word.Bookmark";

    /**
     * COMMENT_START_TAG and COMMENT_END_TAG both begin with COMMENT_TAG, so createRtfElement sends
     * all three to exportComment, which then tells them apart exactly.
     */
    private final static String COMMENT_START_TAG = "Word.Comment.Start";

    private final static String COMMENT_END_TAG = "Word.Comment.End";

    private final static String COMMENT_TAG = "Word.Comment";

    //===================================================================//
    // Constructors
    //===================================================================//

    public BookmarkCommentExporter (RtfWriter rtfWriter) {
        super (rtfWriter);
    }

    public BookmarkCommentExporter (RtfWriter rtfWriter, RtfAttributes attr) {
        super (rtfWriter, attr);
    }

    //===================================================================//
    // Implements Methods
    //===================================================================//

    public RtfAttributes createRtfGroup (Attributes attributes) {
        // No attribute group is built for these markers; callers get null.
        return null;
    }

    /*
     * @see AbstractRtfExporter#convertAttribute 
     */
    public boolean convertAttribute (Object attribute, Object attributeValue) {
        return false;
    }

    /*
     * @see AbstractRtfExporter#process()
     */
    public void process () {
    }

    //---------------------------------------------------------------------//
    // create element to export
    //---------------------------------------------------------------------//

    public RtfElement createRtfElement (Element bookmarkElement) throws ExportException {

        // send to element
        String elementTag = (String) bookmarkElement.getAttributes().getAttribute(AttributeKeys.TAG);

        // TAG must be a String and is matched by prefix, so Start and End suffixes still select a
        // path; a tag with neither prefix gives null, not an exception.
        if (elementTag.startsWith (BOOKMARK_TAG)) {
            return exportBookmark (bookmarkElement, elementTag);
        } else if (elementTag.startsWith (COMMENT_TAG)) {
            return exportComment (bookmarkElement, elementTag);
        } else {
            return null;
        }
    }

    /**
     * exporting bookmark. with bookmark id.
     */
    private RtfBookmark exportBookmark(Element bookmarkElement, String elementTag) throws ExportException {

        RtfBookmark bookmarkWriter = null;
        // Markers can only go into a text container; any other current handler ends the export
        // with ExportException.
        RtfElement local = writer.getCurrentHandler ();

        if (local instanceof RtfTextContainer) {
            RtfTextContainer localRtfElement = (RtfTextContainer) local;
            Attributes bookMarkAttrs = bookmarkElement.getAttributes();
            // The id links a start marker to its end marker through the writer's start table.
            int bookmarkID = RtfExportUtil.toInt(bookMarkAttrs.getAttribute(AttributeKeys.ID));

            // A bookmark tag ending in neither Start nor End creates nothing and returns null.
            if (elementTag.endsWith ("Start")) {

                bookmarkWriter = localRtfElement.newBookmark (0);
                bookmarkWriter.setName ((String) bookMarkAttrs.getAttribute (AttributeKeys.NAME));

                // remember the start so that the end tag with the same id can be paired with it.
                writer.putBookmarkStart (bookmarkID, bookmarkWriter);
            } else if (elementTag.endsWith ("End")) {

                RtfBookmark startBookmark = writer.getBookmarkStart (bookmarkID);

                // An end marker with no recorded start for its id is dropped: no bookmark is
                // created and null is returned.
                if (startBookmark != null) {
                    RtfBookmark endBookmarkWriter = localRtfElement.newBookmark (1);

                    // The end takes the start's name, so the NAME attribute is read only from
                    // start elements.
                    endBookmarkWriter.setName (startBookmark.getName ());
                    startBookmark.setPaired (true);
                    endBookmarkWriter.setPaired (true);
                    bookmarkWriter = endBookmarkWriter;
                }
            }
        } else
            throw new ExportException ("Top element can not add bookmark.");
        return bookmarkWriter;
    }

    private RtfAnnotation exportComment(Element bookmarkElement, String elementTag) throws ExportException {

        RtfElement local = writer.getCurrentHandler ();
        RtfAnnotation annotWriter = null;

        if (local instanceof RtfTextContainer) {

            RtfTextContainer localRtfElement = (RtfTextContainer) local;
            Attributes annotAttrs = bookmarkElement.getAttributes();

            // Unlike the prefix test in createRtfElement, this match is exact; any other
            // Word.Comment tag returns null before an annotation is created.
            if (elementTag.equals (COMMENT_START_TAG)) {
                annotWriter = localRtfElement.newAnnotation (0);
            } else if (elementTag.equals (COMMENT_END_TAG)) {
                annotWriter = localRtfElement.newAnnotation (1);
            } else if (elementTag.equals (COMMENT_TAG)) {
                annotWriter = localRtfElement.newAnnotation (2);
                // Only the comment body carries an author and an initial; a null or empty initial
                // leaves the initial unset, otherwise only its first character is kept.
                annotWriter.setAuthor ((String) annotAttrs.getAttribute (AttributeKeys.AUTHOR));
                String initial = (String) annotAttrs.getAttribute (AttributeKeys.INITIAL);
                if (initial != null && initial.length () > 0)
                    annotWriter.setInitial (initial.charAt(0));
            } else
                return null;

            // Each of the three annotation kinds gets the element's ID string.
            annotWriter.setId ((String) annotAttrs.getAttribute (AttributeKeys.ID)); // annot ID

        } else
            throw new ExportException ("Top element can not add memo.");
        return annotWriter;
    }
}
