/*
 * Parses a VAST Linear element from a pull parser sitting on its start tag. It reads the
 * skipoffset attribute first, then walks the child elements, filling the icon, media file and
 * tracking lists and the single-valued children. After the loop it converts the Duration text and
 * then rescales the skip offset against that duration, so those two steps must stay in that order.
 * Spec problems such as a missing Duration are logged rather than thrown, and the getters return
 * only defaults until parse() has run.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * The Linear Element contains all the information the video player needs to process a Pre-Roll,
 * Mid-Roll, or Post-Roll linear video ad as well as any icon overlays that need to be displayed
 * onscreen during the ad.
 * 
 */
public class Linear extends XppBase {

    private static final int ZERO_PERCENT = 0;

    /**
     * Upper bound of that percentage range, and also the divisor used to turn a percentage into a
     * share of the duration.
     */
    private static final int ONE_HUNDRED_PERCENT = 100;

    private AdParameters adParameters;

    private CreativeExtensions creativeExtensions;

    private String duration;
    /**
     * Stays 0 when no Duration element was found, because it is only assigned when duration is
     * non-null.
     */
    private long durationUs;

    private final List<Icon> icons = new ArrayList<>();

    private String skipoffset;
    /**
     * -1 means the skipoffset attribute was absent. Otherwise it holds the result of
     * validateDurationUs, which may later be rescaled as a percentage.
     */
    private long skipOffsetUs;

    private List<Tracking> trackingEvents = new ArrayList<>();

    private List<MediaFile> mediaFiles = new ArrayList<>();

    private VideoClicks videoClicks;

    public Linear(XmlPullParser p) {
        super(p);
    }

    public AdParameters getAdParameters() {
        return adParameters;
    }

    public CreativeExtensions getCreativeExtensions() {
        return creativeExtensions;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Divides by 1000 and truncates to int. For example, 30,000,000 gives 30000 and 1,999 gives 1.
     */
    public int getDurationAsPosition() {
        return (int) (durationUs / 1000);
    }

    public long getDurationUs() {
        return durationUs;
    }

    public List<Icon> getIcons() {
        return icons;
    }

    public List<MediaFile> getMediaFiles() {
        return mediaFiles;
    }

    public long getSkipOffsetUs() {
        return skipOffsetUs;
    }

    public String getSkipoffset() {
        return skipoffset;
    }

    /**
     * The -1 sentinel is checked explicitly because integer division would turn -1 into 0 and hide
     * the "no skip offset" case.
     */
    public int getSkipoffsetAsPosition() {
        return (skipOffsetUs == -1) ? -1 : (int) (skipOffsetUs / 1000);
    }

    public List<Tracking> getTrackingEvents() {
        return trackingEvents;
    }

    public VideoClicks getVideoClicks() {
        return videoClicks;
    }

    @Override
    public final void parse() throws XmlPullParserException {

        for (int i = 0; i < this.xpp.getAttributeCount(); i++) {
            String name = this.xpp.getAttributeName(i);
            String value = this.xpp.getAttributeValue(i);
            switch (name) {
                case "skipoffset":
                    skipoffset = value;
                    break;
                default:
                    processUnexpectedAttribute(name);
            }
        }

        // Converted before any children are read. Duration is not known yet here, so any
        // percentage scaling has to wait until after the loop.
        skipOffsetUs = (skipoffset != null) ? validateDurationUs("Linear", "skipoffset", skipoffset) : -1;

        // Tracks whether the MediaFiles wrapper appeared at all, separately from the list size.
        // This lets an absent wrapper be told apart from an empty one.
        boolean mediaFilesXppEncountered = false;

        int xppEvent = getNextElementEvent();
        // The loop stops at the first event that is not a start tag, and that event is handed to
        // finish.
        while (xppEvent == XmlPullParser.START_TAG) {
            String elementName = this.xpp.getName();
            switch (elementName) {

                case "Icons":
                    processWrappedElementList(elementName, "Icon", Icon.class, icons);
                    break;

                case "Duration":
                    duration = getElement(elementName, duration);
                    break;

                case "MediaFiles":
                    processWrappedElementList(elementName, "MediaFile", MediaFile.class,
                            mediaFiles);
                    mediaFilesXppEncountered = true;
                    break;

                case "AdParameters":
                    adParameters = getElement(elementName, AdParameters.class, adParameters);
                    break;

                case "CreativeExtensions":
                    creativeExtensions = getElement(elementName, CreativeExtensions.class,
                            creativeExtensions);
                    break;

                case "TrackingEvents":
                    processWrappedElementList(elementName, "Tracking", Tracking.class, trackingEvents);
                    break;

                case "VideoClicks":
                    videoClicks = getElement(elementName, VideoClicks.class, videoClicks);
                    break;

                default:
                    processUnexpectedElement(elementName);
                    break;
            }

            xppEvent = getNextElementEvent();
        }

        // Duration text is collected inside the loop but converted only here, once all children
        // have been seen.
        if (duration != null) {
            durationUs = validateDurationUs("Linear", "duration", duration);
        } else {
            logSpecViolation("<Duration> element was expected, but not found.");
        }

        // Offsets from 0 to 100 inclusive are scaled as a percentage of durationUs. For example,
        // 25 with durationUs 30,000,000 gives 25 * 30,000,000 / 100 = 7,500,000. The -1 sentinel
        // is outside the range, and without Duration any in-range offset becomes 0.
        if (skipOffsetUs >= ZERO_PERCENT && skipOffsetUs <= ONE_HUNDRED_PERCENT) {
            skipOffsetUs = skipOffsetUs * durationUs / ONE_HUNDRED_PERCENT;
        }

        // Logs a violation only when the wrapper was present but held no MediaFile children. A
        // Linear without MediaFiles logs nothing here.
        if (mediaFilesXppEncountered && mediaFiles.size() == 0) {
            logSpecViolation("At least one <MediaFile> element was expected, none were found.");
        }

        finish(xppEvent, "Linear");
    }
}
