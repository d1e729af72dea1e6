/*
 * A BrightcoveSSAI variant that differs only in reporting the extension name "unicornOnce"; all
 * parsing is inherited.
 */
package com.brightcove.iabparser.ssai;

import org.xmlpull.v1.XmlPullParser;

public class UnicornOnce extends BrightcoveSSAI {

    /**
     * Constructor.
     *
     * @param xpp Pull parser
     */
    public UnicornOnce(XmlPullParser xpp) {
        super(xpp);
    }

    @Override
    public String getExtensionName() {
        return "unicornOnce";
    }
}
