/*
 * Parses one AdBreak element from the pull parser. It reads the attributes, checks that timeOffset
 * and breakType are present, and then reads the AdSource, Extensions and TrackingEvents children.
 * After that it validates the break type, converts timeOffset into microseconds, and builds a
 * CreativeInfo for every creative of every inline ad in the embedded VAST, summing their
 * durations. The order of these steps matters: creative processing reads the AdSource parsed from
 * the children, and the offset conversion needs the timeOffset attribute. The deprecated setters
 * and setTimeOffsetAsPosition rewrite timeOffsetUs after parsing.
 */
package com.brightcove.iabparser.vmap;

import com.brightcove.iabparser.common.Extensions;
import com.brightcove.iabparser.impl.XppBase;
import com.brightcove.iabparser.vast.Ad;
import com.brightcove.iabparser.vast.BaseAd;
import com.brightcove.iabparser.vast.Creative;
import com.brightcove.iabparser.vast.CreativeInfo;
import com.brightcove.iabparser.vast.Linear;
import com.brightcove.iabparser.vast.VAST;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * It represents the &lt;AdBreak&gt; element in the VMAP &lt;Ad&gt; document.
 *
 */
public class AdBreak extends XppBase {
    private static final String TAG = AdBreak.class.getSimpleName();

    /**
     * Millisecond value that getTimeOffsetAsPosition returns for an "end" or "100%" break, whose
     * microsecond offset is Long.MAX_VALUE.
     */
    public static final int POST_ROLL_TIME_OFFSET = Integer.MAX_VALUE - 1;
    public static final long POST_ROLL_TIME_OFFSET_US = Long.MAX_VALUE;

    private static final String BREAK_ID_ATTR = "breakId";
    private static final String BREAK_TYPE_ATTR = "breakType";
    private static final String ID_ATTR = "id";
    private static final String REPEAT_AFTER_ATTR = "repeatAfter";
    private static final String TIME_OFFSET_ATTR = "timeOffset";
    /**
     * Negative codes that validateTimeOffsetUs can yield in place of an offset: -1 and -2.
     * getErrorMessage turns each one into text for the log.
     */
    private static final long UNSUPPORTED = -1L;
    private static final long UNSUPPORTED_POSITION = UNSUPPORTED - 1;

    private String breakId;
    private String breakType;
    private String repeatAfter;
    private int duration;
    private int durationUs;
    private String timeOffset;
    private long timeOffsetUs;
    /**
     * Stays UNSUPPORTED until validateTimeOffsetUs runs during parse: POSITION for '#' offsets,
     * TIME for everything else.
     */
    private OffsetType offsetType = OffsetType.UNSUPPORTED;

    private AdSource adSource;
    private Extensions extensions;
    /**
     * Filled only by processCreatives, with one entry per creative, in document order.
     */
    private final List<CreativeInfo> creativeInfoList;
    private TrackingEvents trackingEvents;

    public enum Type {
        UNSUPPORTED, LINEAR, NONLINEAR, DISPLAY
    }

    public enum OffsetType {
        UNSUPPORTED, TIME, POSITION
    }

    public AdBreak(XmlPullParser parser) {
        super(parser);
        creativeInfoList = new ArrayList<>();
        // Only timeOffset and breakType are required. Both are also checked explicitly in parse.
        attributeNameList.addAll(Arrays.asList(TIME_OFFSET_ATTR, BREAK_TYPE_ATTR, BREAK_ID_ATTR, REPEAT_AFTER_ATTR));
        requiredAttributeNameList.addAll(Arrays.asList(TIME_OFFSET_ATTR, BREAK_TYPE_ATTR));
    }

    /**
     * Any code other than the two sentinels falls through to a generic message that includes the
     * number.
     */
    private static String getErrorMessage(long errorCode) {
        if (errorCode == UNSUPPORTED) {
            return "tbd";
        } else if (errorCode == UNSUPPORTED_POSITION) {
            return "Position notation is not supported yet.";
        } else {
            return "Unknown error code " + errorCode;
        }
    }

    /**
     * Takes the VAST from VASTData when present, and only otherwise from VASTAdData. Ads without
     * an InLine part add nothing. A creative with no Linear gets duration 0, so an inline ad with
     * a 15 s linear creative and a companion creative yields two entries: 15,000,000 µs and 0.
     */
    private void processCreatives() {
        VAST vast = null;
        AdSource adSource = getAdSource();
        if (adSource != null) {
            VASTData vastData = adSource.getVASTData();
            if (vastData != null) {
                vast = vastData.getVAST();
            } else {
                VASTAdData vastAdData = adSource.getVASTAdData();
                if (vastAdData != null) {
                    vast = vastAdData.getVAST();
                }
            }
        }
        if (vast != null) {
            for (Ad ad : vast.getAdList()) {
                BaseAd inLine = ad.getInLine();
                if (inLine != null) {
                    for (Creative creative : inLine.getCreatives()) {
                        Linear linear = creative.getLinear();
                        long durationUs = linear != null ? linear.getDurationUs() : 0L;
                        CreativeInfo creativeInfo = new CreativeInfo(creative.getId(), creative.getAdId(), durationUs);
                        creativeInfoList.add(creativeInfo);
                    }
                }
            }
        }
    }

    /**
     * Accepts "start", "0%", "end", "100%", a position starting with '#', or a duration.
     *
     * @return The offset in microseconds, or a negative error code.
     */
    private long validateTimeOffsetUs() throws XmlPullParserException {
        // Each branch sets offsetType as a side effect, so the value reported by getOffsetType
        // depends on this having run.
        long timeOffsetUs;
        if (timeOffset.equals("start") || timeOffset.equals("0%")) {
            timeOffsetUs = 0;
            offsetType = OffsetType.TIME;
        } else if (timeOffset.equals("end") || timeOffset.equals("100%")) {
            // Long.MAX_VALUE marks a post-roll; setEndPosition can later replace it with a real
            // end time.
            timeOffsetUs = Long.MAX_VALUE;
            offsetType = OffsetType.TIME;
        } else if (timeOffset.startsWith("#")) {
            timeOffsetUs = validatePosition(timeOffset);
            offsetType = OffsetType.POSITION;
        } else {
            timeOffsetUs = validateDurationUs(TAG, TIME_OFFSET_ATTR, timeOffset);
            offsetType = OffsetType.TIME;
        }
        // Any negative result is treated as an error. In non-strict mode it is only logged and the
        // negative value is still returned and stored, which makes getTimeOffsetAsPosition return
        // -1.
        if (timeOffsetUs < 0) {
            String message = String.format(
                    "Invalid 'timeOffset' value: %s. %s",
                    timeOffset,
                    getErrorMessage(timeOffsetUs)
            );
            SentryLogcatAdapter.w(TAG, message);
            if (strict) {
                throwException(message);
            }
        }
        return timeOffsetUs;
    }

    public AdSource getAdSource() {
        return adSource;
    }

    public String getBreakId() {
        return breakId;
    }

    public String getBreakType() {
        return breakType;
    }

    public List<CreativeInfo> getCreativeInfoList() {
        return creativeInfoList;
    }

    public int getDuration() {
        return duration;
    }

    public int getDurationUs() {
        return durationUs;
    }

    public Extensions getExtensions() {
        return extensions;
    }

    public OffsetType getOffsetType() {
        return offsetType;
    }

    public String getRepeatAfter() {
        return repeatAfter;
    }

    public String getTimeOffset() {
        return timeOffset;
    }

    /**
     * Converts microseconds to milliseconds by integer division. For example, 10,500,000 µs gives
     * 10500, and a post-roll gives POST_ROLL_TIME_OFFSET.
     */
    public int getTimeOffsetAsPosition() {
        if (timeOffsetUs == Long.MAX_VALUE) {
            return POST_ROLL_TIME_OFFSET;
        } else if (timeOffsetUs < 0L) {
            return -1; // An invalid value.
        } else {
            return (int) (timeOffsetUs / 1000L);
        }
    }

    public long getTimeOffsetUs() {
        return timeOffsetUs;
    }

    public TrackingEvents getTrackingEvents() {
        return trackingEvents;
    }

    public Type getTypeAsEnum() {
        // Upper-cases with Locale.US so that "linear" maps to LINEAR under any device locale. A
        // value that names no constant makes Enum.valueOf throw IllegalArgumentException.
        return Enum.valueOf(Type.class, breakType.toUpperCase(Locale.US));
    }

    @Override
    public final void parse() throws XmlPullParserException {
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            String attributeName = xpp.getAttributeName(i);
            String attributeValue = xpp.getAttributeValue(i);
            // Attributes are matched by exact, case-sensitive name; any other name goes to
            // processUnexpectedAttribute.
            switch (attributeName) {
                // Both 'breakId' and 'id' set the break id.
                case BREAK_ID_ATTR:
                case ID_ATTR:
                    breakId = attributeValue;
                    break;
                case BREAK_TYPE_ATTR:
                    breakType = attributeValue;
                    break;
                case REPEAT_AFTER_ATTR:
                    repeatAfter = attributeValue;
                    break;
                case TIME_OFFSET_ATTR:
                    timeOffset = attributeValue;
                    break;
                default:
                    processUnexpectedAttribute(attributeName);
                    break;
            }
        }

        // The check runs after the whole loop, so attribute order does not matter.
        HashMap<String, String> requiredAttrs = new HashMap<>();
        requiredAttrs.put(TIME_OFFSET_ATTR, timeOffset);
        requiredAttrs.put(BREAK_TYPE_ATTR, breakType);
        checkRequiredAttributes(requiredAttrs);

        int eventType = getNextElementEvent();
        // Reading stops at the first event that is not a start tag, normally the closing AdBreak
        // tag, which is then passed to finish.
        while (eventType == XmlPullParser.START_TAG) {
            String tagName = xpp.getName();
            switch (tagName) {
                case "AdSource":
                    adSource = getElement(tagName, AdSource.class, adSource);
                    break;
                case "Extensions":
                    extensions = getElement(tagName, Extensions.class, extensions);
                    break;
                case "TrackingEvents":
                    trackingEvents = getElement(tagName, TrackingEvents.class, trackingEvents);
                    break;
                default:
                    processUnexpectedElement(tagName);
                    break;
            }

            eventType = getNextElementEvent();
        }

        // Runs only after the children are read, because processCreatives needs adSource and the
        // type check needs breakType.
        validateType(TAG, getTypeAsEnum(), breakType);
        timeOffsetUs = validateTimeOffsetUs();
        processCreatives();

        // The totals start from zero on a freshly parsed object. Each creative's microsecond
        // duration is narrowed to int before it is added.
        for (CreativeInfo creativeInfo : creativeInfoList) {
            duration += creativeInfo.getDuration();
            durationUs += (int) creativeInfo.getDurationUs();
        }

        finish(eventType, TAG);
    }

    @Deprecated
    public void setEndPosition(int endPositionMs) {
        // Only affects "end"/"100%" offsets. For example, 60000 ms turns Long.MAX_VALUE into
        // 60,000,000 µs.
        if (timeOffset.equals("end") || timeOffset.equals("100%")) {
            timeOffsetUs = endPositionMs * 1000L;
        }
    }

    /**
     * Adds the start position to absolute offsets. Relative offsets, such as "end", are left unchanged.
     *
     * @param startPositionMs The new start position.
     */
    @Deprecated
    public void setStartPosition(int startPositionMs) {
        // The start position is added on every call, so a second call shifts the offset again. For
        // example, with start 5000 ms and an offset of 10,000,000 µs, the result is 15,000,000 µs.
        if (!timeOffset.equals("start") && !timeOffset.equals("0%")
                && !timeOffset.equals("end") && !timeOffset.equals("100%")) {
            timeOffsetUs = startPositionMs * 1000L + timeOffsetUs;
        }
    }

    public void setTimeOffsetAsPosition(int position) {
        // Overwrites the offset whatever offsetType is. Multiplying by 1000L keeps the arithmetic
        // in long.
        timeOffsetUs = position * 1000L;
    }
}
