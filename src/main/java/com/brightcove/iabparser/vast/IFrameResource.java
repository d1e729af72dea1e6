/*
 * Defines the IFrameResource element type; parsing is inherited from BaseResource, and this class
 * supplies only its element name.
 */
package com.brightcove.iabparser.vast;

import org.xmlpull.v1.XmlPullParser;

/**
 * The &lt;IFrameResource&gt; element: the URI of a page shown in an iframe.
 */
public class IFrameResource extends BaseResource {
    public IFrameResource(XmlPullParser xpp) {
        super(xpp);
    }

    @Override
    public String getElementName() {
        return "IFrameResource";
    }
}
