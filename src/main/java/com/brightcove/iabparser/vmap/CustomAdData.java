/*
 * Parses a CustomAdData element by storing its text content unchanged in uri, then closing the
 * element with finish.
 */
package com.brightcove.iabparser.vmap;

import com.brightcove.iabparser.impl.XppBase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * It represents the &lt;CustomAdData&gt; element in the VMAP &lt;Ad&gt; document.
 *
 */
public class CustomAdData extends XppBase {
    private String uri;

    public CustomAdData(XmlPullParser parser) {
        super(parser);
    }

    public String getUri() {
        return uri;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        int eventType = getNextTextEvent();
        uri = getXppText();

        finish(eventType, "CustomAdData");
    }
}
