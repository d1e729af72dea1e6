/*
 * Parses an AdTagURI element by reading its text content and keeping both the raw string and, when
 * the text is non-empty, a URI produced by validateUri.
 */
package com.brightcove.iabparser.vmap;

import com.brightcove.iabparser.impl.XppBase;

import java.net.URI;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * It represents the &lt;AdTagURI&gt; element in the VMAP &lt;Ad&gt; document.
 *
 */
public class AdTagURI extends XppBase {
    private String text;
    private URI textAsUri;

    public AdTagURI(XmlPullParser parser) {
        super(parser);
    }

    public String getText() {
        return text;
    }

    public URI getTextAsUri() {
        return textAsUri;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        int eventType = getNextTextEvent();
        text = getXppText();
        // Empty text skips URI validation and leaves textAsUri null; getText still returns the
        // empty string.
        if (text.isEmpty()) {
            textAsUri = null;
        } else {
            textAsUri = validateUri("AdTagURI", text);
        }

        finish(eventType, "AdTagURI");
    }
}
