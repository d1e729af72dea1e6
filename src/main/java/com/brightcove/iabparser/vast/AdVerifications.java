package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Root container for AdVerification elements that encapsulate instructions
 * for executing verification scripts.
 */
public class AdVerifications extends XppBase {

    public static final String TAG = "AdVerifications";

    /**
     * Element <Verification>.
     * One or more Verification elements must be included
     * in the AdVerifications element.
     */
    private final List<Verification> verifications;

    /**
     * Constructor.
     *
     * @param xpp Pull parser
     */
    public AdVerifications(XmlPullParser xpp) {
        super(xpp);
        verifications = new ArrayList<>();
    }

    public List<Verification> getVerifications() {
        return verifications;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        // process inner elements
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            String name = xpp.getName();
            if ("Verification".equals(name)) {
                // Each Verification is appended in turn, so repeated Verification elements
                // accumulate in the list.
                processInlineElementList(name, Verification.class, verifications);
            } else {
                processUnexpectedElement(name);
            }
            eventType = getNextElementEvent();
        }

        // An empty container is only logged, not thrown, so ad playback continues even without
        // verification data.
        if (verifications.size() == 0) {
            SentryLogcatAdapter.e(TAG, "The AdVerifications element cannot be empty. Ad playback will not be affected. Open Measurement ad tracking may be affected.");
        }

        finish(eventType, TAG);
    }
}
