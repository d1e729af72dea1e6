package com.brightcove.iabparser.vmap;

import com.brightcove.iabparser.impl.XppBase;
import com.brightcove.iabparser.vast.VAST;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * It represents the &lt;VASTAdData&gt; element in the VMAP &lt;Ad&gt; document.
 *
 */
public class VASTAdData extends XppBase {
    private VAST vast;

    public VASTAdData(XmlPullParser parser) {
        super(parser);
    }

    public VAST getVAST() {
        return vast;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        int eventType = getNextElementEvent();
        // An empty element leaves vast null. Any child other than a single VAST element is
        // rejected.
        if (eventType == XmlPullParser.START_TAG) {
            String tagName = xpp.getName();
            if (tagName.equals("VAST")) {
                vast = getElement("VAST", VAST.class, vast);
            } else {
                throwException(String.format("Unexpected element: <%s>", tagName), null);
            }
            eventType = getNextElementEvent();
        }

        // The next event after a VAST child is read above so that finish sees the closing tag.
        finish(eventType, "VASTAdData");
    }
}
