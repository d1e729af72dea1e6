/*
 * Reads an Impression element: an optional id attribute, with any other attribute passed to
 * processUnexpectedAttribute, then the element's text, kept as a string and, when non-empty, also
 * as a URI.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.net.URI;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Impression extends XppBase {
    private String id;
    private String text;
    private URI textAsUri;

    public Impression(XmlPullParser xpp) {
        super(xpp);
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public URI getTextAsUri() {
        return textAsUri;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        // Process attributes.
        for (int index = 0; index < xpp.getAttributeCount(); index++) {
            String attrName = xpp.getAttributeName(index);
            String attrValue = xpp.getAttributeValue(index);

            if (attrName.equals("id")) {
                id = attrValue;
            } else {
                processUnexpectedAttribute(attrName);
            }
        }

        // This event, the one returned by getNextTextEvent, is the one handed to finish below.
        int eventType = getNextTextEvent();

        text = getXppText();
        // Empty text gives a null URI without calling validateUri. isEmpty is called directly, so
        // getXppText must not return null here.
        textAsUri = text.isEmpty() ? null : validateUri("Impression", text);

        finish(eventType, "Impression");
    }
}
