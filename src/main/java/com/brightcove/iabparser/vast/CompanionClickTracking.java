/*
 * Defines the CompanionClickTracking element type; all parsing is inherited from BaseClick, and
 * this class supplies only its element name.
 */
package com.brightcove.iabparser.vast;

import org.xmlpull.v1.XmlPullParser;

/**
 * The &lt;CompanionClickTracking&gt; element: an optional id and a URI body.
 */
public class CompanionClickTracking extends BaseClick {
    public CompanionClickTracking(XmlPullParser xpp) {
        super(xpp);
    }

    @Override
    public String getElementName() {
        return "CompanionClickTracking";
    }
}
