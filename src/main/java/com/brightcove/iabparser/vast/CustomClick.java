/*
 * Specialises BaseClick only by reporting CustomClick as its element name; all parsing comes from
 * the base class.
 */
package com.brightcove.iabparser.vast;

import org.xmlpull.v1.XmlPullParser;

public class CustomClick extends BaseClick {
    public CustomClick(XmlPullParser xpp) {
        super(xpp);
    }

    @Override
    public String getElementName() {
        return "CustomClick";
    }
}
