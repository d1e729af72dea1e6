/*
 * Parses a TrackingEvents element by collecting each Tracking child, in document order, into a
 * list that the constructor creates. Any other child goes to processUnexpectedElement. The loop
 * ends at the first event that is not a start tag, and that event is handed to finish.
 */
package com.brightcove.iabparser.vmap;

import com.brightcove.iabparser.impl.XppBase;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This class represents the &lt;TrackingEvents&gt; element in the VMAP &lt;Ad&gt; document.
 * It contains a list of {@code Tracking} elements.
 *
 */
public class TrackingEvents extends XppBase {
    private final List<Tracking> trackingEvents;

    public TrackingEvents(XmlPullParser parser) {
        super(parser);
        trackingEvents = new ArrayList<>();
    }

    public List<Tracking> getTrackingEvents() {
        return trackingEvents;
    }

    @Override
    public final void parse() throws XmlPullParserException {

        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            String tagName = xpp.getName();
            switch (tagName) {
                case "Tracking":
                    // processInlineElementList parses the child and appends it to the shared list,
                    // so repeated Tracking elements accumulate.
                    processInlineElementList(tagName, Tracking.class, trackingEvents);
                    break;
                default:
                    processUnexpectedElement(tagName);
                    break;
            }

            eventType = getNextElementEvent();
        }

        finish(eventType, "TrackingEvents");
    }
}
