/*
 * Shared parser for click elements. It reads an optional id attribute, then takes the text body as
 * a URL string and its URI form. getElementName supplies the label used both for URI validation
 * and for finish, and parse is final, so subclasses differ only in that name.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.net.URI;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class BaseClick extends XppBase {

    protected String id;

    protected String text;

    protected URI textAsUri;

    public BaseClick(XmlPullParser xpp) {
        super(xpp);
    }

    /**
     * Optional identifier
     */
    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public URI getTextAsUri() {
        return textAsUri;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        // process attributes
        int numAttrs = xpp.getAttributeCount();
        for (int i = 0; i < numAttrs; ++i) {
            String attrName = xpp.getAttributeName(i);
            String attrValue = xpp.getAttributeValue(i);
            if (attrName.equals("id")) {
                id = attrValue;
            } else {
                processUnexpectedAttribute(attrName);
            }
        }

        // process inner contents and create objects accordingly
        int eventType = getNextTextEvent();
        text = getXppText();
        // Empty text leaves textAsUri null and skips validation; this relies on getXppText
        // returning a non-null string.
        textAsUri = text.isEmpty() ? null : validateUri(getElementName(), text);

        // Uses the event reached while reading the text to complete the element.
        finish(eventType, getElementName());
    }

}
