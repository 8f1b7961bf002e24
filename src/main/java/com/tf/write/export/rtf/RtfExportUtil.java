/*
 * Turns document model values into RTF export structures through an RtfWriter: style indexes,
 * border groups, font table entries and charset names, plus small setters that put table widths
 * and flags into RtfAttributes. The style and font helpers first look up what the writer already
 * holds. The style helper builds a new style only when that lookup misses; writeFont adds a
 * descriptor to the font table on every call. Border and font helpers only fill attribute maps
 * with RTF control words; writing them out is left to the elements that own those maps.
 */
package com.tf.write.export.rtf;

import com.tf.common.font.FontFactory;
import com.tf.common.i18n.CharsetLookup;
import com.tf.write.debug.DebugLog;
import com.tf.write.export.ExportUtils;
import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.docarea.RtfDocAreaGroup;
import com.tf.write.export.rtf.rtflib.header.RtfFontDescriptor;
import com.tf.write.model.BorderProperties;
import com.tf.write.model.CharacterStyle;
import com.tf.write.model.XML;
import com.tf.writefilter.NumberUtil;
import com.tf.writefilter.rtf.RtfContainer;
import com.tf.writefilter.rtf.RtfSerializable;
import com.tf.writefilter.rtf.util.RtfValueFormatter;

import java.awt.Color;
import java.awt.Font;
import java.util.Locale;

/**
 * Export를 위해 필요한 유틸리티를 정의..
 */
public class RtfExportUtil implements RtfSerializable, RtfContainer {
    
    /**
     * attribute의 값이 Integer type이 아닌 경우 변형을 가하고 return한다.
     */
    public static int toInt(Object value) {
        // Any value that is neither Integer nor String, including null, yields 0; a String such as
        // "12" gives 12, and a non-numeric string throws NumberFormatException.
        int result = 0;
        
        if (value instanceof Integer) {
            result = ((Integer) value).intValue();
            
        } else if (value instanceof String) {
            result = Integer.parseInt((String) value);
        }
        
        return result;
    }
    
    
    public static int getStyleIndex(CharacterStyle fontStyle, RtfWriter rtfWriter){
        int result = -1;
        
        // A null style gives -1; otherwise the result is the position of the style's name in the
        // writer's style header.
        if(fontStyle == null){
            return result;
        }
        
        // The name goes through ExportUtils.fileName first, so both searches below use that
        // converted form.
        String styleName = ExportUtils.fileName(fontStyle.getName());
        result = rtfWriter.getStyleHeader().indexOf(styleName);
        
        // On a miss a StyleWriter builds the style's RTF group and the header is searched again;
        // the result stays -1 only if that second search also fails.
        if ( -1 == result) {
            StyleWriter styleWriter = new StyleWriter(rtfWriter);
            styleWriter.createRtfGroup(fontStyle);
            result = rtfWriter.getStyleHeader().indexOf(styleName);
        }
        
        return result;        
    }
    
    /**
     * A null border gives null; otherwise a new group whose attributes carry width, spacing,
     * color, frame, shadow and line-style keywords.
     */
    public static RtfDocAreaGroup buildBorder(BorderProperties border, RtfWriter rtfWriter) {
        if (border == null) {
            return null;
        }
        RtfDocAreaGroup brdrGroup = new RtfDocAreaGroup(rtfWriter.getWriter());
        RtfAttributes brdrAttrs = brdrGroup.getAttributes();

        int style = border.lineStyle; // int
        int width = border.width; // int
        int space = border.space; // int
        Color color = border.color; // Color
        boolean frame = border.frame; // boolean
        boolean shadow = border.shadow; // boolean

        // The stored width is scaled by 2.5 and truncated, e.g. width 4 gives brdrw10 and width 3
        // gives brdrw7.
        brdrAttrs.setInt("brdrw", (int)(width * 2.5));

        if (space > 0) {
            brdrAttrs.setInt("brsp", (int) NumberUtil.convert(2, space, 0));
        }

        // Black is left implicit; any other color is looked up in the writer's color table by RGB
        // and referenced by index. color must not be null here.
        if (!color.equals(Color.BLACK)) {
            brdrAttrs.setInt("brdrcf",  rtfWriter.getColorTable().getColorIndex(color.getRGB()));
        }

        if (frame) {
            brdrAttrs.setNull("brdrframe");
        }

        if (shadow) {
            brdrAttrs.setNull("brdrsh");
        }

        // The switch runs after the other keywords are set, so styles 0 and 65535 call clear() and
        // discard them all, leaving only brdrnone.
        switch(style){
        case 0: brdrAttrs.clear(); brdrAttrs.setNull("brdrnone"); break;
        case 1: brdrAttrs.setNull("brdrs"); break;
        case 2: brdrAttrs.setNull("brdrth"); break;
        case 3: brdrAttrs.setNull("brdrdb"); break;
        case 4: brdrAttrs.setNull("brdrdot"); break;
        case 5: brdrAttrs.setNull("brdrdash"); break;
        case 6: brdrAttrs.setNull("brdrdashd"); break;
        case 7: brdrAttrs.setNull("brdrdashdd"); break;
        case 8: brdrAttrs.setNull("brdrtriple"); break;
        case 9: brdrAttrs.setNull("brdrtnthsg"); break;
        case 10: brdrAttrs.setNull("brdrthtnsg"); break;
        case 11: brdrAttrs.setNull("brdrtnthtnsg"); break;
        case 12: brdrAttrs.setNull("brdrtnthmg"); break;
        case 13: brdrAttrs.setNull("brdrthtnmg"); break;
        case 14: brdrAttrs.setNull("brdrtnthtnmg"); break;
        case 15: brdrAttrs.setNull("brdrtnthlg"); break;
        case 16: brdrAttrs.setNull("brdrthtnlg"); break;
        case 17: brdrAttrs.setNull("brdrtnthtnlg"); break;
        case 18: brdrAttrs.setNull("brdrwavy"); break;
        case 19: brdrAttrs.setNull("brdrwavydb"); break;
        case 20: brdrAttrs.setNull("brdrdashsm"); break;
        case 21: brdrAttrs.setNull("brdrdashdotstr"); break;
        case 22: brdrAttrs.setNull("brdremboss"); break;
        case 23: brdrAttrs.setNull("brdrengrave"); break;
        case 24: brdrAttrs.setNull("brdroutset"); break;
        case 25: brdrAttrs.setNull("brdrinset"); break;
        case 65535: brdrAttrs.clear(); brdrAttrs.setNull("brdrnone"); break;
        default:
            // 26 ~ 189 : art border (brdrart 1 ~ 164)
            if(26 <= style && style <= 189){
            	brdrAttrs.setInt("brdrart", style - 25);
            }else if(DebugLog.enabled){
                System.err.println("Invalid border style!!!!! (style number : " + style + ")");
            }
            break;
        }

        return brdrGroup;
    }
    
    /**
     * Null arguments give -1; otherwise the index the font table returns for this font, also
     * stored as the descriptor's f keyword.
     */
    public final static int writeFont(String fontName, RtfWriter rtfWriter) {
        if (fontName == null || rtfWriter == null) {
            return -1;
        }

        int result = -1;
        // A style registered under \FONT\ plus the font name, when present, supplies face name,
        // charset, family and pitch; without it charset comes from CharsetLookup and face name and
        // family from an AWT font.
        CharacterStyle fontStyle = rtfWriter.getStyleManager().getStyle(
                "\\FONT\\" + fontName);
        
        RtfFontDescriptor rtfFont = new RtfFontDescriptor(rtfWriter.getWriter());
        RtfAttributes attribs = rtfFont.getAttributes();
        
        rtfFont.setFontName(fontName);
        // The descriptor is added before its attributes are filled because the f keyword needs the
        // index addFont returns.
        result = rtfWriter.getFontTable().addFont(rtfFont);
        attribs.setInt("f", result);

        int charset = -1;
        String font = null;
        String fontFamily = null;
        String fontPitch = null;

        if (fontStyle == null) {
            charset = CharsetLookup.getCharset(fontName);
            Font awtFont = FontFactory.createFont(fontName, Font.PLAIN, 10f);
            font = awtFont.getFontName(Locale.US);
            fontFamily = awtFont.getFamily();

        } else {
            font = (String) fontStyle.getAttribute(XML.Tag.FONT_NAME);
            String charsetStr = (String) fontStyle.getAttribute(XML.Tag.FONT_CHARSET);
            if (charsetStr != null) {
                // The style holds the charset as hexadecimal text, so "80" becomes 128; non-hex
                // text throws NumberFormatException.
                charset = Integer.parseInt(charsetStr, 16);
            } else {
                charset = CharsetLookup.getCharset(fontName);
            }
            fontFamily = (String) fontStyle.getAttribute(XML.Tag.FONT_FAMILY);
            fontPitch = (String) fontStyle.getAttribute(XML.Tag.FONT_PITCH);
        }

        if (font != null) {
            rtfFont.setFaceName(font);
        }
        
        if(charset != -1){
            attribs.setInt("fcharset", charset);
        }
        
        // Each recognised family name adds its keyword, e.g. Roman gives froman; comparison is
        // case-sensitive and an unknown name adds nothing.
        if (fontFamily != null){
            if(fontFamily.equals("Nil"))
                attribs.setNull("fnil");
            else if(fontFamily.equals("Roman"))
                attribs.setNull("froman");
            else if(fontFamily.equals("Swiss"))
                attribs.setNull("fswiss");
            else if(fontFamily.equals("Modern"))
                attribs.setNull("fmodern");
            else if(fontFamily.equals("Script"))
                attribs.setNull("fscript");
            else if(fontFamily.equals("Decorative"))
                attribs.setNull("fdecor");
            else if(fontFamily.equals("Tech"))
                attribs.setNull("ftech");
            else if(fontFamily.equals("Bidi"))
                attribs.setNull("fbidi");
        }
        
        // default, fixed and variable map to fprq 0, 1 and 2; any other text leaves fprq unset.
        if(fontPitch != null){
            if(fontPitch.equals("default"))
                attribs.setInt("fprq", 0);
            else if(fontPitch.equals("fixed"))
                attribs.setInt("fprq", 1);
            else if(fontPitch.equals("variable"))
                attribs.setInt("fprq", 2);
        }  
        
        return result;
    }
    
    /**
     * 주어진 font의 fcharset에 해당하는 charset 문자열을 return한다.
     *  색인값이 없는 경우는 null을 return한다. 
     */
    public static String getFontCharset(int fontIndex, RtfWriter rtfWriter){
        // The index is one returned by writeFont; a missing font or a font without fcharset yields
        // null, and the DebugLog checks report these only when logging is enabled.
        RtfFontDescriptor rtfFont = rtfWriter.getFontTable().getFont(fontIndex);
        if(DebugLog.enabled){
            DebugLog.log(rtfFont != null, "해당 인덱스의 폰트가 존재하지 않습니다.. (index : " + fontIndex + ")");
        }
        
        if(rtfFont != null){
            RtfAttributes rtfAttr = rtfFont.getAttributes();
            // fcharset is read as an Integer, the type writeFont stores through setInt, and
            // RtfValueFormatter turns it into an encoding name.
            Integer charset = (Integer)rtfAttr.getValue("fcharset");
            if(DebugLog.enabled){
                DebugLog.log(charset != null, "폰트 정보에 fcharset 정보가 없습니다... (font : " + rtfFont.getValue() + ")");
            }
            
            if(charset != null)
                return RtfValueFormatter.toEncoding(charset);
        }
        
        return null;
    }
    
    /**
     * table 속성 중에서도 table의 너비 단위에 대해 설정한다.
     */
    public static void setTableWidth(RtfAttributes tblAttrs, Object cellWidth, int widthType){
        // widthType picks the stored code: 0 stays 0, 1 becomes 2, 2 becomes 3 and 3 becomes 1.
        // Any other type leaves tblAttrs unchanged and prints an error with a stack trace only
        // when RtfDebug is enabled.
        switch(widthType){
            case 0 :
                tblAttrs.setInt(cellWidth, 0);
                break;
            case 1 :
                tblAttrs.setInt(cellWidth, 2);
                break;
            case 2 :
                tblAttrs.setInt(cellWidth, 3);
                break;
            case 3 :
                tblAttrs.setInt(cellWidth, 1);
            	break;
            default:
                if(RtfDebug.enabled){
                    RtfDebug.printError("invalid table width type : " + widthType);
                }
                break;
        }
    }
    
    /**
     * boolean 값에 따라 1 또는 0의 int 값으로 설정한다.
     */
    public static void setBooleanProp(RtfAttributes attr, boolean b, Object id){
        // The key is always present afterwards, holding 1 for true and 0 for false, unlike
        // toggleBooleanProp below.
        if(b)
            attr.setInt(id, 1);
        else
            attr.setInt(id, 0);
    }
    
    /**
     * boolean 값이 true면 setNull, false면 해당 key를 제거한다.
     */
    public static void toggleBooleanProp(RtfAttributes attr, boolean b, Object id){
        // Here presence alone carries the flag: true stores the key with a null value, which
        // RtfElement writes as a bare keyword, and false removes it so nothing is written.
        if(b)
            attr.setNull(id);
        else{
            attr.removeKey(id);
        }
    }
}
