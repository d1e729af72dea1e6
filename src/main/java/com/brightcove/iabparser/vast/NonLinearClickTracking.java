/*
 * Defines the NonLinearClickTracking element type; all parsing is inherited from BaseClick, and
 * this class supplies only its element name.
 */
package com.brightcove.iabparser.vast;

import org.xmlpull.v1.XmlPullParser;

/**
 * The &lt;NonLinearClickTracking&gt; element: an optional id and a URI body.
 */
public class NonLinearClickTracking extends BaseClick {
    public NonLinearClickTracking(XmlPullParser xpp) {
        super(xpp);
    }

    @Override
    public String getElementName() {
        return "NonLinearClickTracking";
    }
}
