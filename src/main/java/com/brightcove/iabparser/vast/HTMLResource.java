/*
 * Reports HTMLResource as its element name and leaves all parsing to BaseResource. parse is
 * overridden only to mark it final.
 */
package com.brightcove.iabparser.vast;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HTMLResource extends BaseResource {
    public HTMLResource(XmlPullParser xpp) {
        super(xpp);
    }

    @Override
    public String getElementName() {
        return "HTMLResource";
    }

    @Override
    public final void parse() throws XmlPullParserException {
        super.parse();
    }
}
