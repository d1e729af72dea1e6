package com.brightcove.iabparser.ssai;

import org.xmlpull.v1.XmlPullParser;

/**
 * A {@link BrightcoveSSAI} for the extension named by {@link #getExtensionName()}.
 * <p>
 * The class encapsulates the attributes parsed by its parent, including
 * {@link #getTtl()},
 * {@link #getContentUri()},
 * {@link #getPayloadLength()},
 * {@link #getContentLength()},
 * and {@link #getContentType()}.
 */
public class DynamicDeliverySSAI extends BrightcoveSSAI {
    public DynamicDeliverySSAI(XmlPullParser xpp) {
        super(xpp);
    }

    @Override
    public String getExtensionName() {
        // This is the element name passed to finish when parsing completes.
        return "Brightcove";
    }
}
