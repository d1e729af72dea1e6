/*
 * Defines the ClickThrough element type; all parsing is inherited from BaseClick, and this class
 * supplies only its element name.
 */
package com.brightcove.iabparser.vast;

import org.xmlpull.v1.XmlPullParser;

/**
 * The &lt;ClickThrough&gt; element: an optional id and a URI body.
 */
public class ClickThrough extends BaseClick {
    public ClickThrough(XmlPullParser xpp) {
        super(xpp);
    }

    @Override
    public String getElementName() {
        return "ClickThrough";
    }
}
