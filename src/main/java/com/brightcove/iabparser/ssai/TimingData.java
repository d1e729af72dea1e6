/*
 * Parses the children of a timing element into typed fields that describe the position within an
 * ad break, and fills in defaults for anything that was absent. Create it with a pull parser, call
 * parse once and then read the getters; until parse runs, every getter returns null. Children may
 * come in any order, and unknown names are passed to processUnexpectedElement. After the loop, a
 * missing number becomes UNSPECIFIED (-1), a missing ad source becomes an empty string and a
 * missing segment type becomes UNSUPPORTED.
 */
package com.brightcove.iabparser.ssai;

import com.brightcove.iabparser.impl.XppBase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TimingData extends XppBase {

    /**
     * Sentinel for a numeric child that did not appear. It is kept as an Integer so that
     * longValue() can supply the same -1 to the Long fields.
     */
    public static final Integer UNSPECIFIED = -1;
    public static final String TAG = "TimingData";

    /**
     * These are compile-time constants, which lets them serve as case labels in the String switch
     * in parse.
     */
    static final String VALUE_AD_BREAK_DURATION_MS = "adBreakDurationMs";
    static final String VALUE_AD_BREAK_REMAINING_MS = "adBreakRemainingMs";
    static final String VALUE_AD_INDEX = "adIndex";
    static final String VALUE_AD_REMAINING_MS = "adRemainingMs";
    static final String VALUE_CURRENT_AD_SOURCE = "currentAdSource";
    static final String VALUE_SEGMENT_TYPE = "segmentType";
    static final String VALUE_TOTAL_PLAYABLE_ADS = "totalPlayableAds";

    public enum SegmentType {

        UNSUPPORTED("unsupported"),
        AD("ad"),
        SLATE("slate");

        private final String value;

        SegmentType(String value) {
            this.value = value;
        }

        /**
         * Matching ignores case, so "AD" and "Ad" both give AD. Unknown text such as "midroll",
         * and null (equalsIgnoreCase(null) is false), fall through to UNSUPPORTED.
         */
        public static SegmentType fromString(String value) {
            for (SegmentType segmentType : SegmentType.values()) {
                if (segmentType.getValue().equalsIgnoreCase(value)) {
                    return segmentType;
                }
            }
            return UNSUPPORTED;
        }

        public String getValue() {
            return value;
        }
    }

    public TimingData(XmlPullParser parser) {
        super(parser);
    }

    /**
     * These fields stay null until parse, which replaces each remaining null with a default.
     */
    private Long adBreakDurationMs;
    private Long adBreakRemainingMs;
    private Integer totalPlayableAds;
    private Long adRemainingMs;
    private Integer adIndex;
    private String currentAdSource;
    private SegmentType segmentType;

    public Long getAdBreakDurationMs() {
        return adBreakDurationMs;
    }

    public Long getAdBreakRemainingMs() {
        return adBreakRemainingMs;
    }

    public Integer getAdIndex() {
        return adIndex;
    }

    public Long getAdRemainingMs() {
        return adRemainingMs;
    }

    public String getCurrentAdSource() {
        return currentAdSource;
    }

    public SegmentType getSegmentType() {
        return segmentType;
    }

    public Integer getTotalPlayableAds() {
        return totalPlayableAds;
    }

    @Override
    public void parse() throws XmlPullParserException {
        int eventType = getNextElementEvent();
        // The first event that is not a start tag ends the loop, and that same event is handed to
        // finish.
        while (eventType == XmlPullParser.START_TAG) {
            String elementName = xpp.getName();
            switch (elementName) {
                case VALUE_SEGMENT_TYPE: segmentType = SegmentType.fromString(getElement(VALUE_SEGMENT_TYPE, segmentType)); break;
                case VALUE_TOTAL_PLAYABLE_ADS: totalPlayableAds = Integer.valueOf(getElement(VALUE_TOTAL_PLAYABLE_ADS, totalPlayableAds)); break;
                case VALUE_AD_INDEX: adIndex = Integer.valueOf(getElement(VALUE_AD_INDEX, adIndex)); break;
                case VALUE_CURRENT_AD_SOURCE: currentAdSource = getElement(VALUE_CURRENT_AD_SOURCE, currentAdSource); break;
                case VALUE_AD_BREAK_DURATION_MS: adBreakDurationMs = Long.valueOf(getElement(VALUE_AD_BREAK_DURATION_MS, adBreakDurationMs)); break;
                case VALUE_AD_BREAK_REMAINING_MS: adBreakRemainingMs = Long.valueOf(getElement(VALUE_AD_BREAK_REMAINING_MS, adBreakRemainingMs)); break;
                case VALUE_AD_REMAINING_MS: adRemainingMs = Long.valueOf(getElement(VALUE_AD_REMAINING_MS, adRemainingMs)); break;
                default: processUnexpectedElement(elementName);
            }
            eventType = getNextElementEvent();
        }

        // The type is null only when no segmentType child was seen. It is defaulted before
        // validateType so that validation always receives a value.
        if (null == segmentType) {
           segmentType = SegmentType.UNSUPPORTED;
        }
        validateType(VALUE_SEGMENT_TYPE, segmentType);
        // For example, a missing adBreakDurationMs becomes -1L, because UNSPECIFIED.longValue()
        // widens the Integer sentinel to match the Long field.
        adBreakDurationMs = verifyNotNullOrDefault(adBreakDurationMs, UNSPECIFIED.longValue());
        adBreakRemainingMs = verifyNotNullOrDefault(adBreakRemainingMs, UNSPECIFIED.longValue());
        totalPlayableAds = verifyNotNullOrDefault(totalPlayableAds, UNSPECIFIED);
        adRemainingMs = verifyNotNullOrDefault(adRemainingMs, UNSPECIFIED.longValue());
        adIndex = verifyNotNullOrDefault(adIndex, UNSPECIFIED);
        currentAdSource = verifyNotNullOrDefault(currentAdSource, "");

        // Receives the non-start-tag event that ended the child loop.
        finish(eventType, TAG);
    }

}
