/*
 * Builds drawings in a one-paragraph document, exports it with RtfWriter and checks the RTF text
 * for picture, shape, group, text-box and OLE object markup. Each test adds its drawings to the
 * shared paragraph, either as a picture from ExportExample.appendPicture or as a drawing run from
 * appendDrawing. Floating shapes are also registered with the document's image store. The test
 * then calls rtf() once, which closes the paragraph and runs the export. Assertions match exact
 * control-word sequences, so a change in the writer's word order fails them even when the RTF
 * stays valid.
 */
package com.tf.write.export;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.AutoShape;
import com.tf.drawing.ChildAnchor;
import com.tf.drawing.ContourPoint;
import com.tf.drawing.CropRect;
import com.tf.drawing.FillInfo;
import com.tf.drawing.GroupShape;
import com.tf.drawing.Picture;
import com.tf.drawing.util.ShapeTypes;
import com.tf.ole.compatibility.OleObject;
import com.tf.write.export.rtf.RtfWriter;
import com.tf.write.model.Attributes;
import com.tf.write.model.Element;
import com.tf.write.model.OleObjectInfo;
import com.tf.write.model.SectionProperty;
import com.tf.write.model.XML;
import com.tf.write.model.XMLDocument;
import com.tf.writefilter.drawing.DrawingLayout;
import com.tf.writefilter.drawing.DrawingPropertyKeys;
import com.tf.writefilter.drawing.PictureInfo;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.StringWriter;
import java.util.Hashtable;

import org.junit.Test;

public class RtfDrawingTest {
    /**
     * JUnit builds a new instance for each test, so every test starts from an empty document with
     * one section holding one paragraph.
     */
    private final XMLDocument doc = new XMLDocument();
    /**
     * Root, section and paragraph are chained through append, which returns the appended element.
     * Drawings and the closing newline go into this paragraph unless a test passes another parent.
     */
    private final Element paragraph = doc.getRootElement(0).append(new Element(doc, XML.Tag.SECTION, null))
            .append(new Element(doc, XML.Tag.PARAGRAPH, null));

    @Test
    public void inlinePicture() throws Exception {
        Picture picture = ExportExample.appendPicture(doc, paragraph, Color.RED, 600, 300);
        String rtf = rtf();
        assertTrue(rtf, rtf.contains("{\\*\\shppict{\\pict{\\*\\picprop\\shplid1"));
        assertTrue(rtf, rtf.contains("\\pngblip\\picwgoal600\\pichgoal300"));
        // The image bytes may be wrapped over several lines, so newlines are removed before
        // looking for the full hex dump followed by the closing braces of \pict and \shppict.
        assertTrue(rtf, rtf.replace("\n", "").contains(hex(picture.getImageInfo().getImage().getBytes()) + "}}"));
        // An inline picture carries its data in \pict only; the pib property is expected for the
        // floating picture below.
        assertFalse(rtf, rtf.contains("pib"));
    }

    @Test
    public void floatingPicture() throws Exception {
        AutoShape frame = new AutoShape(1, ShapeTypes.PICTURE_FRAME, new PictureInfo(new Rectangle(1440, 720, 1500, 1500)));
        frame.setProperty(DrawingPropertyKeys.LAYOUT, new DrawingLayout(1));
        // Four bytes are enough here: the test only checks that they appear as hex 89504e47 in the
        // pib property, not that they form a whole image.
        ImageData image = new ImageData(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, ImageData.PNG);
        frame.setImage(doc.getImageStore().addImage(image), image);
        // Floating shapes are registered with the image store as well as anchored in the text;
        // floatingRectangle shows that the z-order follows this registration order.
        doc.getImageStore().add(frame);
        appendDrawing(frame);
        String rtf = rtf();
        assertTrue(rtf, rtf.contains("{\\sp{\\sn pib}{\\sv{\\pict\\pngblip\n89504e47}}}"));
    }

    @Test
    public void croppedPicture() throws Exception {
        Picture picture = ExportExample.appendPicture(doc, paragraph, Color.RED, 600, 300);
        picture.getFill().setCrop(new CropRect(0, 0, 0.75, 0.5));
        String rtf = rtf();
        // the goal size is the whole image, the crop cuts it back to the shape's size
        assertTrue(rtf, rtf.contains("\\picwgoal800\\pichgoal600\\piccropt0\\piccropb300\\piccropl0\\piccropr200"));
        assertTrue(rtf, rtf.contains("{\\sp{\\sn cropFromRight}{\\sv 16384}}{\\sp{\\sn cropFromBottom}{\\sv 32768}}"));
    }

    @Test
    public void uncroppedPicture() throws Exception {
        ExportExample.appendPicture(doc, paragraph, Color.RED, 600, 300).getFill().setCrop(null);
        String rtf = rtf();
        assertTrue(rtf, rtf.contains("\\pngblip\\picwgoal600\\pichgoal300"));
        assertFalse(rtf, rtf.contains("piccrop"));
    }

    @Test
    public void contourAndFillSize() throws Exception {
        Picture picture = ExportExample.appendPicture(doc, paragraph, Color.RED, 600, 300);
        picture.setProperty(Picture.PICTURE, new com.tf.drawing.PictureInfo() {
            public ContourPoint[] getContour() {
                // One contour point, black at position 0.5, which the assertion expects as 0 and
                // 0.5 × 65536 = 32768 in fillShadeColors.
                return new ContourPoint[] {new ContourPoint(Color.BLACK, 0.5)};
            }
        });
        picture.setProperty(Picture.FILL, new FillInfo() {
            public int getFillWidth() {
                return 1000;
            }

            public int getFillHeight() {
                return 20;
            }
        });
        String rtf = rtf();
        // positions in 16.16 fixed point, the fill size in EMU
        assertTrue(rtf, rtf.contains("{\\sp{\\sn fillShadeColors}{\\sv 8;1;(0,32768)}}"));
        // Each fill unit scales by 12700: 1000 × 12700 = 12700000 and 20 × 12700 = 254000.
        assertTrue(rtf, rtf.contains("{\\sp{\\sn fillWidth}{\\sv 12700000}}"));
        assertTrue(rtf, rtf.contains("{\\sp{\\sn fillHeight}{\\sv 254000}}"));
    }

    @Test
    public void floatingRectangle() throws Exception {
        // an inline picture first: the shapes after it are not taken for shapes in a text box
        ExportExample.appendPicture(doc, paragraph, Color.RED, 600, 300);
        // Registered first in the image store, so it gets \shpz0 even though its run follows
        // front's run in the text.
        AutoShape back = rectangle(2, new PictureInfo(new Rectangle(1440, 720, 2880, 1440)));
        doc.getImageStore().add(back);
        AutoShape front = rectangle(7, new PictureInfo(new Rectangle(2880, 1440, 1440, 720)));
        doc.getImageStore().add(front);
        appendDrawing(front);
        appendDrawing(back);
        String rtf = rtf();
        // The expected edges are left 1440, top 720, bottom 720 + 1440 = 2160 and right 1440 +
        // 2880 = 4320.
        assertTrue(rtf, rtf.contains("{\\shp{\\*\\shpinst\\shpleft1440\\shptop720\\shpbottom2160\\shpright4320"));
        assertTrue(rtf, rtf.contains("{\\sp{\\sn shapeType}{\\sv 1}}"));
        // the order is the drawings' order, not the text's
        assertTrue(rtf, rtf.matches("(?s).*\\\\shplid7\\\\shpfhdr0[^{]*\\\\shpz1\\{.*"));
        assertTrue(rtf, rtf.matches("(?s).*\\\\shplid2\\\\shpfhdr0[^{]*\\\\shpz0\\{.*"));
        // Colors are written as red + green × 256 + blue × 65536: yellow (255, 255, 0) gives 65535
        // and blue (0, 0, 255) gives 16711680.
        assertTrue(rtf, rtf.contains("{\\sp{\\sn fillColor}{\\sv 65535}}"));
        assertTrue(rtf, rtf.contains("{\\sp{\\sn lineColor}{\\sv 16711680}}"));
    }

    @Test
    public void groupOfTwoShapes() throws Exception {
        GroupShape group = new GroupShape(1, new PictureInfo(new Rectangle(1440, 720, 2880, 1440)));
        doc.getImageStore().add(group);
        // The member shapes' runs go into a text-box paragraph under the element that follows the
        // group's run, the same layout the textBox test uses for real text.
        Element members = appendDrawing(group).append(new Element(doc, XML.Tag.TEXT_BOX, null))
                .append(new Element(doc, XML.Tag.PARAGRAPH, null));
        for (int i = 0; i < 2; i++) {
            // Each child sits in a 1000 × 1000 child space: shape 2 at (0, 0) and shape 3 at (500,
            // 500), both 500 wide and high.
            AutoShape shape = rectangle(2 + i, new ChildAnchor(new Rectangle(i * 500, i * 500, 500, 500),
                    new Rectangle(0, 0, 1000, 1000)));
            group.add(shape);
            appendDrawing(members, shape);
        }
        String rtf = rtf();
        assertTrue(rtf, rtf.contains("{\\shpgrp{\\*\\shpinst\\shpleft1440\\shptop720\\shpbottom2160\\shpright4320"));
        assertTrue(rtf, rtf.contains("{\\sp{\\sn groupRight}{\\sv 4320}}"));
        // the shapes stand in the group's instance, one after the other, with no text
        assertTrue(rtf, rtf.contains("{\\shp{\\*\\shpinst\\shplid2{\\sp"));
        assertTrue(rtf, rtf.contains("}}}}{\\shp{\\*\\shpinst\\shplid3{\\sp"));
        assertFalse(rtf, rtf.contains("shptxt"));
        // For shape 3 the child space maps onto the group's 2880 × 1440 rectangle at (1440, 720).
        // Left: 1440 + 500/1000 × 2880 = 2880. Right: 1440 + 2880 = 4320. Top: 720 + 500/1000 ×
        // 1440 = 1440.
        assertTrue(rtf, rtf.contains("{\\sp{\\sn relLeft}{\\sv 2880}}{\\sp{\\sn relRight}{\\sv 4320}}{\\sp{\\sn relTop}{\\sv 1440}}"));
    }

    @Test
    public void textBox() throws Exception {
        AutoShape box = rectangle(1, new PictureInfo(new Rectangle(1440, 720, 2880, 1440)));
        doc.getImageStore().add(box);
        Element text = appendDrawing(box).append(new Element(doc, XML.Tag.TEXT_BOX, null))
                .append(new Element(doc, XML.Tag.PARAGRAPH, null));
        // The text ends with a newline, so the box's paragraph closes with \par before the shape's
        // closing braces.
        doc.appendText(text.append(new Element(doc, XML.Tag.RUN, null)), "Boxed text\n");
        String rtf = rtf();
        assertTrue(rtf, rtf.matches("(?s).*\\{\\\\shptxt\\s*\\\\pard.*Boxed text.*\\\\par\\s*\\}\\}\\}.*"));
    }

    @Test
    public void embeddedObject() throws Exception {
        // The picture goes inside an OBJECT_INFO element, whose ObjectInfos table links the
        // picture's OLE id to the object stored in the image store.
        Element objectInfo = paragraph.append(new Element(doc, XML.Tag.OBJECT_INFO, null));
        Picture picture = ExportExample.appendPicture(doc, objectInfo, Color.GREEN, 600, 300);
        // The OLE id 9, the table key 9L and the store name "_9" are chosen to match one another;
        // the picture's image also serves as the object's presentation.
        picture.setOleId(9);
        doc.getImageStore().putOleObject("_9", new OleObject("Package", new byte[] {1, 2, 3, (byte) 0xfe},
                picture.getImageInfo().getImage()));
        Hashtable<Long, OleObjectInfo> infos = new Hashtable<>();
        infos.put(9L, new OleObjectInfo(0, "_9"));
        objectInfo.getAttributes().addAttribute("ObjectInfos", infos);
        String rtf = rtf();
        // an OLE1 stream: version 0x0501, embedded, the class name, empty topic and item, the native bytes
        assertTrue(rtf, rtf.contains("{\\object\\objemb{\\*\\objdata\n01050000" + "02000000" + "08000000" + "5061636b61676500"
                + "00000000" + "00000000" + "04000000" + "010203fe}"));
        assertTrue(rtf, rtf.contains("{\\result{\\*\\shppict{\\pict{\\*\\picprop\\shplid1"));
        assertTrue(rtf, rtf.replace("\n", "").contains(hex(picture.getImageInfo().getImage().getBytes()) + "}}}}"));
    }

    /**
     * A floating rectangle with layout 1, yellow fill and blue line. The anchor is either a
     * PictureInfo with page coordinates or a ChildAnchor inside a group.
     */
    private static AutoShape rectangle(long id, Object anchor) {
        AutoShape shape = new AutoShape(id, ShapeTypes.RECTANGLE, anchor);
        shape.setProperty(DrawingPropertyKeys.LAYOUT, new DrawingLayout(1));
        shape.setFillColor(Color.YELLOW);
        shape.setLineColor(Color.BLUE);
        return shape;
    }

    /** Appends a run of the drawing and the element that follows it; returns that element. */
    private Element appendDrawing(Picture drawing) {
        return appendDrawing(paragraph, drawing);
    }

    /**
     * Marks the run as a drawing run, with runtype 2 and the shape under SectionProperty.DRAWING,
     * holding one object replacement character. Tests hang a text box on the returned
     * IGNORED_ELEMENT.
     */
    private Element appendDrawing(Element parent, Picture drawing) {
        Attributes attrs = new Attributes();
        attrs.addAttribute("runtype", Integer.valueOf(2));
        attrs.addAttribute(SectionProperty.DRAWING, drawing);
        doc.appendText(parent.append(new Element(doc, XML.Tag.RUN, attrs)), "\uFFFC");
        return parent.append(new Element(doc, XML.Tag.IGNORED_ELEMENT, null));
    }

    private String rtf() throws Exception {
        // Ends the shared paragraph with its newline run before exporting. This changes the
        // document, so each test calls it once, after all drawings are added.
        doc.appendText(paragraph.append(new Element(doc, XML.Tag.RUN, null)), "\n");
        StringWriter out = new StringWriter();
        new RtfWriter(out, doc).export();
        return out.toString();
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Formatter maps a negative byte to its unsigned value, so 0x89 prints as 89, always
            // as two lowercase digits.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
