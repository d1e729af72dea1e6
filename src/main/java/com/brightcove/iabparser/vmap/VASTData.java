/*
 * Parses a VASTData element that may wrap a single VAST child. A child with any other name raises
 * an exception, and with no child at all vast stays null. The event after the child is read before
 * finish is called.
 */
package com.brightcove.iabparser.vmap;

import com.brightcove.iabparser.impl.XppBase;
import com.brightcove.iabparser.vast.VAST;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * It represents the &lt;VASTData&gt; element in the VMAP &lt;Ad&gt; document.
 *
 */
public class VASTData extends XppBase {
    private VAST vast;

    public VASTData(XmlPullParser parser) {
        super(parser);
    }

    public VAST getVAST() {
        return vast;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        int eventType = getNextElementEvent();
        if (eventType == XmlPullParser.START_TAG) {
            String tagName = xpp.getName();
            if (tagName.equals("VAST")) {
                vast = getElement("VAST", VAST.class, vast);
            } else {
                throwException(String.format("Unexpected element: <%s>", tagName), null);
            }
            // Advances past the parsed VAST child so that finish receives the event that closes
            // VASTData.
            eventType = getNextElementEvent();
        }

        finish(eventType, "VASTData");
    }
}
