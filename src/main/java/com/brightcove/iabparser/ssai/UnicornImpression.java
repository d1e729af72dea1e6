/*
 * Reads an impression element whose only attributes must be url followed by time, in that order.
 * It keeps both raw strings along with a URI and an int form. Any other attribute layout is only
 * logged, and finish still runs.
 */
package com.brightcove.iabparser.ssai;

import com.brightcove.iabparser.impl.XppBase;

import io.sentry.android.core.SentryLogcatAdapter;

import java.net.URI;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Handle the impression tag.
 */
public class UnicornImpression extends XppBase {

    private String url;
    private URI urlAsUri;
    private String time;
    private int timeAsInt;

    /**
     * Constructor.
     *
     * @param xpp Pull parser
     */
    public UnicornImpression(XmlPullParser xpp) {
        super(xpp);
    }

    public String getTime() {
        return time;
    }

    public int getTimeAsInt() {
        return timeAsInt;
    }

    public String getUrl() {
        return url;
    }

    public URI getUrlAsUri() {
        return urlAsUri;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        // Attribute order matters: time before url, a third attribute or a missing one all take
        // the else branch. In that case every field keeps its initial value, so the strings and
        // URI stay null and timeAsInt stays 0.
        if (xpp.getAttributeCount() == 2 &&
            xpp.getAttributeName(0).equals("url") &&
            xpp.getAttributeName(1).equals("time")) {
            url = xpp.getAttributeValue(0);
            // A null or empty url skips validation and leaves urlAsUri null.
            urlAsUri = (url != null && !url.isEmpty()) ? validateUri("UnicornImpression", url) : null;
            time = xpp.getAttributeValue(1);
            // A null or empty time gives -1 instead of being validated.
            timeAsInt = (time != null && !time.isEmpty()) ? validateInt("UnicornImpression", "time", time, true) : -1;
        } else {
            SentryLogcatAdapter.e(TAG, "There must be two, and only two attributes: \"url\" and \"time\".", null);
        }

        finish("Impression");
    }
}
