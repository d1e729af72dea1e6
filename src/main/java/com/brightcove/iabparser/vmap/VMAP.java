/*
 * Parses a whole VMAP document held as a string and keeps the raw XML. parse must be called on a
 * parser still at START_DOCUMENT. It checks that the root element is VMAP, reads the version
 * attribute, and then loops until END_DOCUMENT. Inside that loop, each AdBreak is parsed into the
 * shared list, Extensions is kept, the closing tag is passed to finish, and any other event type
 * throws.
 */
package com.brightcove.iabparser.vmap;

import com.brightcove.iabparser.common.Extensions;
import com.brightcove.iabparser.impl.XppBase;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This class represents the &lt;VMAP&gt; element in the VMAP document.
 *
 */
public class VMAP extends XppBase {
    private static final String TAG = VMAP.class.getSimpleName();

    private final List<AdBreak> adBreakList;

    private Extensions extensions;
    private String version;

    private final String vmapXml;

    /**
     * Constructs a new VMAP object for the supplied VMAP document.
     *
     * @param vmapXml A VMAP XML document string.
     */
    public VMAP(String vmapXml) throws XmlPullParserException {
        // The parser is built from the same string that is stored in vmapXml.
        super(getParser(vmapXml));
        adBreakList = new ArrayList<>();
        this.vmapXml = vmapXml;
    }

    public List<AdBreak> getAdBreakList() {
        return adBreakList;
    }

    public Extensions getExtensions() {
        return extensions;
    }

    public String getVersion() {
        return version;
    }

    public String getVmapXml() {
        return vmapXml;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        // A second call to parse on the same object fails here, because the parser has already
        // moved past the document start.
        if (xpp.getEventType() != XmlPullParser.START_DOCUMENT) {
            throwException("Document is not in start state.");
        }

        if (getNextElementEvent() == XmlPullParser.START_TAG) {
            String tagName = xpp.getName();
            if (!xpp.getName().equals("VMAP")) {
                throwException(String.format("Invalid <VMAP> document: did not start well. Expected <VMAP>, found: <%s>.", tagName));
            }
        } else {
            throwException("Invalid <VMAP> document: did not start well.");
        }

        // Every attribute of the root element is read; version may appear in any position.
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            String name = xpp.getAttributeName(i);
            String value = xpp.getAttributeValue(i);
            if (name.equals("version")) {
                version = value;
                // Only "1.0" and "1.0.1" pass. Any other version is recorded anyway, logged, and
                // rejected only in strict mode.
                if (!value.equals("1.0") && !value.equals("1.0.1")) {
                    String message = String.format("Unexpected version: %s", value);
                    SentryLogcatAdapter.w(TAG, message);
                    if (strict) {
                        throwException(message);
                    }
                }
            } else {
                processUnexpectedAttribute(name);
            }
        }

        // The loop exits only at END_DOCUMENT, so after finish handles the closing VMAP tag it
        // reads one more event.
        while (true) {
            int eventType = getNextElementEvent();
            if (eventType == XmlPullParser.END_DOCUMENT) {
                break;
            }

            switch (eventType) {
                case XmlPullParser.START_TAG:
                    String tagName = xpp.getName();
                    switch (tagName) {
                        case "Extensions":
                            extensions = getElement(tagName, Extensions.class, extensions);
                            break;
                        case "AdBreak":
                            // Each AdBreak is parsed as it is met and appended, so the list keeps
                            // document order.
                            processInlineElementList(tagName, AdBreak.class, adBreakList);
                            break;
                        default:
                            processUnexpectedElement(tagName);
                            break;
                    }
                    break;
                case XmlPullParser.END_TAG:
                    finish(eventType, "VMAP");
                    break;
                default:
                    // Any event other than a start or end tag aborts parsing, for example one that
                    // getNextElementEvent does not skip.
                    throwException("Unsupported parsing event encountered.");
                    break;
            }
        }
    }
}
