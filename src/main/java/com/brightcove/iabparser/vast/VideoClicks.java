/*
 * Parses a VAST VideoClicks element. ClickTracking and CustomClick children are appended to their
 * lists in document order, a single ClickThrough child is kept, and any other child is reported as
 * unexpected while the loop continues.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The <code>VideoClicks</code> element specifies a clickable URI as well as URIs to be pinged should the clickable region be clicked.
 *
 */
public class VideoClicks extends XppBase {

    private ClickThrough clickThrough;

    /**
     * Final and created at construction, so it is never null and stays empty when no ClickTracking
     * child exists.
     */
    private final List<ClickTracking> clickTrackingList = new ArrayList<>();

    private final List<CustomClick> customClick = new ArrayList<>();

    public VideoClicks(XmlPullParser p) {
        super(p);
    }

    public ClickThrough getClickThrough() {
        return clickThrough;
    }

    public List<ClickTracking> getClickTrackingList() {
        return clickTrackingList;
    }

    public List<CustomClick> getCustomClick() {
        return customClick;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        String name;
        int xppEvent = getNextElementEvent();
        // The loop ends at the first event that is not a start tag, and that event is passed to
        // finish.
        while (xppEvent == XmlPullParser.START_TAG) {
            name = this.xpp.getName();
            switch (name) {
                case "ClickTracking":
                    processInlineElementList(name, ClickTracking.class, clickTrackingList);
                    break;
                case "CustomClick":
                    processInlineElementList(name, CustomClick.class, customClick);
                    break;
                case "ClickThrough":
                    this.clickThrough = getElement(name, ClickThrough.class, clickThrough);
                    break;
                default:
                    processUnexpectedElement(name);
                    break;
            }
            xppEvent = getNextElementEvent();
        }
        finish(xppEvent, "VideoClicks");
    }
}
