/*
 * Captures the text body of an AdParameters element and its optional xmlEncoded attribute. Both
 * are kept as raw strings; no decoding is done here.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parameters used for the ad.
 */
public class AdParameters extends XppBase {

    /** Parameter itself */
    private String text;

    /**
     * Whether text is XML-encoded.
     */
    private String xmlEncoded;

    /**
     * Constructor.
     *
     * @param xpp Pull parser
     */
    public AdParameters(XmlPullParser xpp) {
        super(xpp);
    }

    public String getText() {
        return text;
    }

    public String getXmlEncoded() {
        return xmlEncoded;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        // process attributes
        final int numAttrs = xpp.getAttributeCount();
        // Any attribute other than xmlEncoded is passed to processUnexpectedAttribute.
        for (int i = 0; i < numAttrs; ++i) {
            String attrName = xpp.getAttributeName(i);
            String attrValue = xpp.getAttributeValue(i);
            if (attrName.equals("xmlEncoded")) {
                xmlEncoded = attrValue;
            } else {
                processUnexpectedAttribute(attrName);
            }
        }

        // The event reached while reading the text is passed on to finish, so the element is
        // completed from that position.
        int eventType = getNextTextEvent();
        text = getXppText();

        finish(eventType, "AdParameters");
    }

}
