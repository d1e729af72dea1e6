/*
 * Reads a resource element's text body and, when it is non-empty, its URI form, labelling both
 * validation and finish with getElementName. parse is not final.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.net.URI;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class BaseResource extends XppBase {

    /**
     * Content of the resource itself.
     */
    private String text;

    private URI textAsUri;

    /**
     * Constructor.
     *
     * @param xpp Pull parser
     */
    public BaseResource(XmlPullParser xpp) {
        super(xpp);
    }

    public String getText() {
        return text;
    }

    public URI getTextAsUri() {
        return textAsUri;
    }

    @Override
    public void parse() throws XmlPullParserException {
        int eventType = getNextTextEvent();
        text = getXppText();
        // An empty body leaves textAsUri null rather than being validated as a URI.
        textAsUri = text.isEmpty() ? null : validateUri(getElementName(), text);

        finish(eventType, getElementName());
    }
}
