/*
 * Parses a VAST NonLinearAds element by walking its children. A TrackingEvents wrapper fills the
 * tracking list, each NonLinear child is parsed and appended, and anything else is reported as
 * unexpected without stopping the loop.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The <code>NonLinearAds</code> element supports all non-linear ad types including
 * transparent overlays and a leaner banner ad at the bottom of the video
 * 
 */
public class NonLinearAds extends XppBase {

    /**
     * Final and created at construction, so it is never null and is empty when there are no
     * NonLinear children.
     */
    private final List<NonLinear> nonLinearList = new ArrayList<>();

    private final List<Tracking> trackingEvents = new ArrayList<>();

    public NonLinearAds(XmlPullParser p) {
        super(p);
    }

    public List<NonLinear> getNonLinearList() {
        return nonLinearList;
    }

    public List<Tracking> getTrackingEvents() {
        return trackingEvents;
    }

    @Override
    public final void parse() throws XmlPullParserException {

        int xppEvent = getNextElementEvent();

        // The loop ends at the first event that is not a start tag, and that event is handed to
        // finish.
        while (xppEvent == XmlPullParser.START_TAG) {
            String elementName = xpp.getName();
            if (elementName.equals("TrackingEvents")) {
                processWrappedElementList(elementName, "Tracking", Tracking.class, trackingEvents);
            } else if (elementName.equals("NonLinear")) {
                // NonLinear elements appear as direct siblings with no wrapper, so each occurrence
                // goes through this inline list call.
                processInlineElementList(elementName, NonLinear.class, nonLinearList);
            } else {
                processUnexpectedElement(elementName);
            }

            xppEvent = getNextElementEvent();
        }

        finish(xppEvent, "NonLinearAds");
    }
}
