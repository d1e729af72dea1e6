/*
 * Parses a Tracking element whose only content is its "event" attribute. Zero, extra or
 * differently named attributes all raise an exception, and the element is then closed with finish.
 */
package com.brightcove.iabparser.vmap;

import com.brightcove.iabparser.impl.XppBase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This class represents the &lt;Tracking&gt; element in the VMAP &lt;Ad&gt; document.
 *
 */
public class Tracking extends XppBase {
    private String event;

    public Tracking(XmlPullParser parser) {
        super(parser);
    }

    public String getEvent() {
        return event;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        // Both conditions are required, so an element with "event" plus another attribute is
        // rejected too.
        if (xpp.getAttributeCount() == 1 && xpp.getAttributeName(0).equals("event")) {
            event = xpp.getAttributeValue(0);
        } else {
            throwException("There must be one, and only one attribute: \"event\".", null);
        }

        finish("Tracking");
    }
}
