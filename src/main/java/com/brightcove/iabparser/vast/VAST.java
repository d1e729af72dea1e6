/*
 * Parses the root VAST element of an ad response into a version string and a list of Ad objects.
 * parseDocument is the entry point for a whole document. It requires a fresh parser at
 * START_DOCUMENT, checks that the root element is VAST, runs parse, and then requires
 * END_DOCUMENT. Calling parse on its own assumes the parser already sits on the VAST start tag.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This is the beginning of any VAST XML response. Everything is enveloped within the <code>VAST</code> element and the <code>version</code> attribute
 * specifies the schema version.
 *
 */
public class VAST extends XppBase {

    private final List<Ad> adList = new ArrayList<>();

    private String version;

    /**
     * Builds the pull parser from the XML string through the inherited getParser, which can throw
     * XmlPullParserException.
     */
    public VAST(String rawXml) throws XmlPullParserException {
        super(getParser(rawXml));
    }

    public VAST(XmlPullParser p) {
        super(p);
    }

    public List<Ad> getAdList() {
        return adList;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public final void parse() throws XmlPullParserException {

        String namespace;
        for (int i = 0; i < this.xpp.getAttributeCount(); i++) {
            namespace = this.xpp.getAttributeNamespace(i);
            String name = this.xpp.getAttributeName(i);
            String value = this.xpp.getAttributeValue(i);
            if (name.equals("version")) {
                version = value;
            } else if (this.xpp.getNamespace().equals(namespace)) {
                processUnexpectedAttribute(name);
            }
        }

        // Version problems are only logged, so parsing goes on for a missing version or any value
        // other than "3.0".
        if (version == null) {
            logSpecViolation("The <VAST> version=3.0 attribute is missing.");
        } else if (!version.equals("3.0")) {
            logSpecViolation(String.format("This implementation does not support version %s. Continuing anyway.", version));
        }

        int xppEvent = getNextElementEvent();
        while (xppEvent == XmlPullParser.START_TAG) {
            String elementName = this.xpp.getName();
            if (elementName.equals("Ad")) {
                // Each Ad child adds one new entry to adList, in document order.
                adList.add(getElement("Ad", Ad.class, null));
            } else {
                processUnexpectedElement(elementName);
            }

            xppEvent = getNextElementEvent();
        }

        finish(xppEvent, "VAST");
    }

    public void parseDocument() throws XmlPullParserException {

        String name;

        // The check needs an unused parser, because it must still be at the very start of the
        // document.
        if (this.xpp.getEventType() != XmlPullParser.START_DOCUMENT) {
            throwException("Document is not in start state.");
        }

        if (getNextElementEvent() == XmlPullParser.START_TAG) {
            name = this.xpp.getName();
            if (!this.xpp.getName().equals("VAST")) {
                throwException(String.format("Invalid <VAST> document: did not start well. Expected <VAST>, found: <%s>.", name));
            }
        } else {
            throwException("Invalid <VAST> document: did not start well.");
        }

        this.parse();

        // After the root element is parsed, the next element-level event must end the document, so
        // trailing content is rejected.
        if (getNextElementEvent() != XmlPullParser.END_DOCUMENT) {
            throwException("Document is not in end state.");
        }
    }
}
