/*
 * Reads the child elements of an ad source placeholder, keeping the text of the adSource and
 * durationMs children and passing any other child to processUnexpectedElement. Parsing ends at the
 * first event that is not a start tag, and that event is handed to finish with the element name. A
 * child that never appears leaves its field null, and toString prints it as "null".
 */
package com.brightcove.iabparser.ssai;

import com.brightcove.iabparser.impl.XppBase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AdSourcePlaceholder extends XppBase {
    public static final String TAG = "AdSourcePlaceholder";

    static final String VALUE_AD_SOURCE = "adSource";
    static final String VALUE_DURATION_MS = "durationMs";

    private Long durationMs;
    private String adSource;

    public AdSourcePlaceholder(XmlPullParser xpp) {
        super(xpp);
    }

    public String getAdSource() {
        return adSource;
    }

    public Long getDurationMs() {
        return durationMs;
    }

    @Override
    public void parse() throws XmlPullParserException {
        int token = getNextElementEvent();

        // Each pass handles one child. getNextElementEvent is called again only after the current
        // child has been consumed, so the loop moves through the children one after another.
        while (token == XmlPullParser.START_TAG) {
            String name = xpp.getName();

            switch (name) {
                case VALUE_AD_SOURCE:
                    adSource = getElement(VALUE_AD_SOURCE, adSource);
                    break;
                case VALUE_DURATION_MS:
                    // The child's value is turned into a Long through Long.valueOf, so durationMs
                    // is only set when this child is present.
                    durationMs = Long.valueOf(getElement(VALUE_DURATION_MS, durationMs));
                    break;
                default:
                    processUnexpectedElement(name);
            }

            token = getNextElementEvent();
        }

        finish(token, "AdSourcePlaceholder");
    }

    @Override
    public String toString() {
        return "AdSourcePlaceholder{" +
                "durationMs=" + durationMs +
                ", adSource='" + adSource + '\'' +
                '}';
    }
}
