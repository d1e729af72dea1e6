/*
 * Parses a Tracking element: it reads the event attribute and the optional offset attribute,
 * requires event, then lets BaseResource parse the rest.
 */
package com.brightcove.iabparser.vast;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The &lt;Tracking&gt; element of a VAST creative: the URI to call when its required event happens, and for the
 * progress event the offset at which it happens.
 */
public class Tracking extends BaseResource {
    private String event;
    /**
     * Null when the attribute is absent; kept as the raw string, not parsed into a time.
     */
    private String offset;

    public Tracking(XmlPullParser xpp) {
        super(xpp);
    }

    public String getEvent() {
        return event;
    }

    public String getOffset() {
        return offset;
    }

    @Override
    public String getElementName() {
        return "Tracking";
    }

    @Override
    public final void parse() throws XmlPullParserException {
        // Read before super.parse(), while the parser sits on the start tag where XmlPullParser
        // reports attributes; unknown attributes go to processUnexpectedAttribute.
        for (int i = 0; i < xpp.getAttributeCount(); ++i) {
            String attrName = xpp.getAttributeName(i);
            if (attrName.equals("event")) {
                event = xpp.getAttributeValue(i);
            } else if (attrName.equals("offset")) {
                offset = xpp.getAttributeValue(i);
            } else {
                processUnexpectedAttribute(attrName);
            }
        }
        // Only the presence of the event value is checked, not its content.
        if (event == null) {
            throwRequiredAttributeException("event");
        }
        super.parse();
    }
}
