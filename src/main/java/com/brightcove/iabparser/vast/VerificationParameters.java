/*
 * Captures the raw text content of a VerificationParameters element as one string, including CDATA
 * and entity references. parse never throws: any failure is logged through SentryLogcatAdapter and
 * swallowed.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import io.sentry.android.core.SentryLogcatAdapter;

import org.xmlpull.v1.XmlPullParser;

public class VerificationParameters extends XppBase {

    public static final String TAG = "VerificationParameters";
    private String text;

    public VerificationParameters(final XmlPullParser xmlPullParser) {
        super(xmlPullParser);
        // Starts as an empty string, so getText never returns null even if parse fails before the
        // text is assigned.
        text = "";
    }

    public String getText() {
        return text;
    }

    @Override
    public final void parse() {
        try {
            this.xpp.getName();

            StringBuilder sb = new StringBuilder();

            // nextToken is used rather than next so that CDATA sections and entity references are
            // reported as their own token types and can be matched below.
            int eventType = this.xpp.nextToken();
            // Collects text, CDATA and entity references up to the first END_TAG; other tokens are skipped.
            while (eventType != XmlPullParser.END_TAG) {
                if (eventType == XmlPullParser.CDSECT || eventType == XmlPullParser.TEXT
                        || eventType == XmlPullParser.ENTITY_REF) {
                    sb.append(this.xpp.getText());
                }

                eventType = this.xpp.nextToken();
            }
            this.text = sb.toString();
            finish(eventType, TAG);
        } catch (Exception e) {
            // On failure, log the error; the text keeps its previous value.
            SentryLogcatAdapter.e(TAG, "Invalid VerificationParameters element.", e);
        }
    }
}
