/*
 * Immutable holder of one creative's id, its ad id and its duration in microseconds.
 */
package com.brightcove.iabparser.vast;

/**
 * One creative of an ad break: its ids and its linear duration (zero for a non-linear creative).
 */
public class CreativeInfo {
    private final String id;
    private final String adId;
    private final long durationUs;

    public CreativeInfo(String id, String adId, long durationUs) {
        this.id = id;
        this.adId = adId;
        this.durationUs = durationUs;
    }

    public String getId() {
        return id;
    }

    public String getAdId() {
        return adId;
    }

    /**
     * @return the duration in milliseconds.
     */
    public int getDuration() {
        // Integer division truncates microseconds to whole milliseconds, so 15,500,900 µs gives
        // 15500 ms and anything under 1000 µs gives 0.
        return (int) (durationUs / 1000L);
    }

    public long getDurationUs() {
        return durationUs;
    }
}
