package com.tf.write.export.rtf.rtflib;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import com.tf.common.i18n.LocaleUtil;

/**
 * Provides means to escape text in a rtf file.
 */
public class RtfTextEscaper {

    /**
     * Maps unicode character to rtf command.
     * Rtf 에서 제공되는 특수 문자에 대한 명령어 mapping.
     */
    private Map escapeMap;

    /**
     * Escaper instance.
     */
    private static final RtfTextEscaper instance = new RtfTextEscaper();
    
    /**
     * 기본 charset정보를 담고있는 변수.
     */
    private static final String defaultCharset = LocaleUtil.getEncoding(LocaleUtil.getDefaultLocale());

    /**
     * default constructor
     */
    private RtfTextEscaper() {
        escapeMap = new HashMap();

        escapeMap.put(new Character('\t'), "\\tab");
        escapeMap.put(new Character('\u2018'), "\\lquote");
        escapeMap.put(new Character('\u2019'), "\\rquote");
        escapeMap.put(new Character('\u201c'), "\\ldblquote");
        escapeMap.put(new Character('\u201d'), "\\rdblquote");
        escapeMap.put(new Character('\u2014'), "\\emdash");
        escapeMap.put(new Character('\u2013'), "\\endash");
        escapeMap.put(new Character('\u2003'), "\\emspace");
        escapeMap.put(new Character('\u2022'), "\\bullet");

        escapeMap.put(new Character('\\'), "\\|");
        escapeMap.put(new Character('\u00a0'), "\\~");
        escapeMap.put(new Character('\u200c'), "\\zwbo");
        escapeMap.put(new Character('\u200d'), "\\zwnbo");

        // maps characters that should be escaped
        escapeMap.put(new Character('\\'), "\\\\");
        escapeMap.put(new Character('{'), "\\{");
        escapeMap.put(new Character('}'), "\\}");
    }

    /**
     * Gets instance of RtfTextEscaper.
     */
    public static RtfTextEscaper getInstance() {
        return instance;
    }

    /**
     * Escapes text in a rtf string. Text is escaped so the escaped text
     * will appear the same as actual text.  Current text will be escaped
     * using the default charset.
     */
    public String escape(String text) {
    	// The default charset comes from the default locale and is fixed once, when this class
    	// loads.
    	return escapeWithCharset(text, defaultCharset);
    }

	/**
     * Escapes text in a rtf string. Text is escaped so the escaped text
     * will appear the same as actual text.
     * <P>
     * The charset parameter takes in a Java charset.
     */
    public String escapeWithCharset(String text, String charset) {
        // Null text returns null; empty text returns an empty string.
        if (text == null) {
            return null;
        }

        String retVal = new String();
        Character currentChar;
        String escaped = null;
        
        for (int i = 0; i < text.length(); i++) {
            currentChar = new Character(text.charAt(i));
            escaped = (String) escapeMap.get(currentChar);

            if (escaped != null) {
                retVal += escaped;
                // A control word ending in a letter needs a space after it. Without one, "\tab"
                // followed by "x" would be read as "\tabx".
                if (Character.isLetter(retVal.charAt(retVal.length() - 1))) {
                    retVal += " ";
                }
            } else if (currentChar.charValue() > 127) {
                // Only characters above 127 reach here. If the charset name is not supported, the
                // character is left out of the result.
                try {
                    escaped = escapeBytes(currentChar.charValue(), charset);
                    if (escaped.equals("\\'3f")) {
                        retVal += escapeUnicode(currentChar.charValue());
                    } else {
                        retVal += escaped;                        
                    }
                } catch (UnsupportedEncodingException e) {
                	
                }
            } else {
                retVal += currentChar.charValue();
            }
        }

        return retVal;
    }

    /**
     * Escapes a unicode character into the form \\uNNNN\\'3f
     */
    public static String escapeUnicode(char currentChar) {
        short chVal = (short) currentChar;

        if (currentChar > 127) {
            return "\\u" + chVal + "\\'3f";
        } else {
            return Character.toString(currentChar);
        }
    }

    /**
     * Escapes character bytes according to bytes encoding.
     */
    public static String escapeBytes(char currentChar, String charset)
    throws UnsupportedEncodingException {
        byte[] bytes = null;
        int intVal;
        String retVal = "";

        if (charset != null) {
            bytes = Character.toString(currentChar).getBytes(charset);
        } else {
            // With no charset, the platform default encoding is used.
            bytes = Character.toString(currentChar).getBytes();
        }

        // Masking with 0xff turns the signed byte into 0 to 255 before hex formatting. Only the
        // first two bytes are written.
        intVal = bytes[0] & 0xff;
        retVal += "\\'" + Integer.toHexString(intVal);

        if (bytes.length > 1) {
            intVal = bytes[1] & 0xff;
            retVal += "\\'" + Integer.toHexString(intVal);
        }

        return retVal;
    }
}
