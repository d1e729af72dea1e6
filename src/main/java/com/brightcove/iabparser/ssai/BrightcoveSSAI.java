/*
 * Base class for SSAI extension elements whose data comes only from attributes. The constructor
 * registers the six attribute names in attributeNameList. parse copies each matching attribute
 * into a string field, derives the microsecond lengths from the two length strings, and then calls
 * finish with the subclass's getExtensionName. A subclass only has to supply that name. Each
 * deprecated lower-case getter returns the same value as its camelCase counterpart.
 */
package com.brightcove.iabparser.ssai;

import com.brightcove.iabparser.impl.XppBase;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class BrightcoveSSAI extends XppBase {

    private final static String TAG = BrightcoveSSAI.class.getSimpleName();

    private final static String TTL = "ttl";
    private final static String CONTENT_URI = "contenturi";
    private final static String CONTENT_LENGTH = "contentlength";
    private final static String PAYLOAD_LENGTH = "payloadlength";
    private final static String CONTEXT_ID = "contextid";
    private final static String CONTENT_TYPE = "contenttype";

    private String contentUri;
    private String payloadLength;
    /**
     * Set only by parse. It holds Long.MAX_VALUE when payloadLength is absent or matches no
     * supported format.
     */
    private long payloadLengthUs;
    private String contextId;
    private String contentLength;
    private long contentLengthUs;
    private String contentType;
    protected String ttl;

    public BrightcoveSSAI(XmlPullParser xpp) {
        super(xpp);
        attributeNameList.addAll(Arrays.asList(TTL, CONTENT_URI, CONTENT_LENGTH, PAYLOAD_LENGTH, CONTEXT_ID, CONTENT_TYPE));
    }

    /**
     * Used as the element name passed to finish at the end of parse.
     */
    public abstract String getExtensionName();

    public String getTtl() {
        return ttl;
    }

    public String getContentUri() {
        return contentUri;
    }

    @Deprecated
    public String getContenturi() {
        return getContentUri();
    }

    public String getPayloadLength() {
        return payloadLength;
    }

    public long getPayloadLengthUs() {
        return payloadLengthUs;
    }

    @Deprecated
    public String getPayloadlength() {
        return getPayloadLength();
    }


    public String getContextId() {
        return contextId;
    }

    @Deprecated
    public String getContextid() {
        return getContextId();
    }

    public String getContentLength() {
        return contentLength;
    }

    public long getContentLengthUs() {
        return contentLengthUs;
    }

    public String getContentType() {
        return contentType;
    }

    @Deprecated
    public String getContenttype() {
        return getContentType();
    }

    public int getContentlengthAsPosition() {
        // Microseconds are divided down to milliseconds, so 12,345,600 µs gives 12345. The
        // unknown-length sentinel Long.MAX_VALUE maps to -1.
        return contentLengthUs == Long.MAX_VALUE ? -1 : (int) (contentLengthUs / 1000L);
    }

    @Override
    public final void parse() throws XmlPullParserException {
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            String attrName = xpp.getAttributeName(i);
            String attrValue = xpp.getAttributeValue(i);

            // Attribute names are compared case-sensitively with the lower-case constants, so an
            // attribute named "contentURI" goes to processUnexpectedAttribute.
            switch (attrName) {
                case TTL:
                    ttl = attrValue;
                    break;
                case CONTENT_URI:
                    contentUri = attrValue;
                    break;
                case CONTENT_LENGTH:
                    contentLength = attrValue;
                    break;
                case PAYLOAD_LENGTH:
                    payloadLength = attrValue;
                    break;
                case CONTEXT_ID:
                    contextId = attrValue;
                    break;
                case CONTENT_TYPE:
                    contentType = attrValue;
                    break;
                default:
                    processUnexpectedAttribute(attrName);
            }
        }

        // The lengths are derived after the loop so they use the final attribute values. They are
        // computed even when an attribute was absent, which gives Long.MAX_VALUE.
        this.contentLengthUs = calculateLengthUs(this.contentLength);
        this.payloadLengthUs = calculateLengthUs(this.payloadLength);

        finish(getExtensionName());
    }

    /**
     * Duration to microseconds.
     *
     * @param duration String
     * @return long Duration in microseconds.
     * <pre>
     *     Supported formats, where [] =
     *         one or more digits:
     *         [].(0000)
     *         [].(000)
     *         []
     *
     *    Any other duration format will leave the duration
     *    at the default value.
     *  </pre>
     */
    private long calculateLengthUs(String duration) {
        // Long.MAX_VALUE marks an unknown length. It is kept for null, empty and unmatched input.
        long result = Long.MAX_VALUE;
        if (duration != null && duration.length() > 0) {
            try {
                // With four fraction digits, where matches() needs the whole string, "12.3456"
                // gives 12 × 1,000,000 + 3456 × 100 = 12,345,600 µs.
                Pattern tenthMillisecondPattern = Pattern.compile("(\\d+)\\.(\\d{4})");
                Matcher tenthMillisecondMatcher = tenthMillisecondPattern.matcher(duration);
                if (tenthMillisecondMatcher.matches()) {
                    long seconds = Long.parseLong(tenthMillisecondMatcher.group(1)) * 1000000;
                    long tenthMilliseconds = Long.parseLong(tenthMillisecondMatcher.group(2)) * 100;
                    result = seconds + tenthMilliseconds;
                } else {
                    // With three fraction digits, "12.345" gives 12,000,000 + 345 × 1000 =
                    // 12,345,000 µs.
                    Pattern millisecondPattern = Pattern.compile("(\\d+)\\.(\\d{3})");
                    Matcher millisecondMatcher = millisecondPattern.matcher(duration);
                    if (millisecondMatcher.matches()) {
                        long seconds = Long.parseLong(millisecondMatcher.group(1)) * 1000000;
                        long milliseconds = Long.parseLong(millisecondMatcher.group(2)) * 1000;
                        result = seconds + milliseconds;
                    } else {
                        Pattern secondPattern = Pattern.compile("(\\d+)");
                        Matcher secondMatcher = secondPattern.matcher(duration);
                        // lookingAt only needs leading digits. So "15.5" or "15s" both give
                        // 15,000,000 µs, while a string that does not start with a digit keeps the
                        // sentinel.
                        if (secondMatcher.lookingAt()) {
                            result = Long.parseLong(secondMatcher.group(1)) * 1000000;
                        }
                    }
                }
            } catch (Exception e) {
                // Long.parseLong throws on a digit run beyond the long range. The warning is
                // logged and the sentinel is still returned.
                SentryLogcatAdapter.w(TAG, "There was a problem parsing the string duration " + duration, e);
            }
        }
        return result;
    }
}
