package com.tf.write;

import com.tf.writefilter.xmlmodel.XmlParser;

/**
 * Creates the filters' parsers. A parser class is loaded by name, so the
 * filter library is needed only when a parser is asked for.
 */
public class ParserFactory {
    /** The class of the RTF to WordprocessingML parser. */
    private static final String XML_PARSER = "com.tf.writefilter.xmlmodel.XmlParser";

    /**
     * Creates a parser that reads RTF and writes WordprocessingML.
     */
    @SuppressWarnings("deprecation")
    public static XmlParser createXmlParser()
            throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        // Loading by name keeps the filter library off the class path until this runs; a missing
        // library shows up here as ClassNotFoundException.
        return (XmlParser) Class.forName(XML_PARSER).newInstance();
    }
}
