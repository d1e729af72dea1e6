/*
 * Reads an IconClicks element by looping over its children. A single IconClickThrough is kept as
 * text plus URI, and each IconClickTracking is appended to two parallel lists. The tracking lists
 * stay the same length and index-aligned because each entry is added to both or to neither. Other
 * child names go to throwException, and the event that ends the loop is passed to finish.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IconClicks extends XppBase {
    private static final String ELEMENT_ICON_CLICK_THROUGH = "IconClickThrough";
    private static final String ELEMENT_ICON_CLICK_TRACKING = "IconClickTracking";
    private static final String ELEMENT_NAME = "IconClicks";

    private String iconClickThrough;
    private URI iconClickThroughAsUri;
    private final List<String> iconClickTrackingList = new ArrayList<>();
    private final List<URI> iconClickTrackingAsUriList = new ArrayList<>();

    public IconClicks(XmlPullParser xpp) {
        super(xpp);
    }

    public String getIconClickThrough() {
        return iconClickThrough;
    }

    public URI getIconClickThroughAsUri() {
        return iconClickThroughAsUri;
    }

    public List<URI> getIconClickTrackingAsUriList() {
        return iconClickTrackingAsUriList;
    }

    public List<String> getIconClickTrackingList() {
        return iconClickTrackingList;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        int eventType = getNextElementEvent();
        String elementName;

        while (eventType == XmlPullParser.START_TAG) {
            elementName = xpp.getName();

            switch (elementName) {
                case ELEMENT_ICON_CLICK_THROUGH:
                    // A repeated IconClickThrough replaces the earlier value in both the text
                    // field and the URI field.
                    iconClickThrough = getElement(elementName, iconClickThrough);
                    iconClickThroughAsUri = validateUri(ELEMENT_NAME, iconClickThrough);
                    break;
                case ELEMENT_ICON_CLICK_TRACKING:
                    // The (Object) cast selects the getElement overload whose second parameter is
                    // Object, passing null as that argument.
                    String iconClickTracking = getElement(elementName, (Object) null);
                    URI trackingAsUri = validateUri(ELEMENT_NAME, iconClickTracking);

                    // An entry is kept only when both the text and its URI are non-null. Whenever
                    // validateUri returns null, that tracking URL is added to neither list.
                    if (iconClickTracking != null && trackingAsUri != null) {
                        iconClickTrackingList.add(iconClickTracking);
                        iconClickTrackingAsUriList.add(trackingAsUri);
                    }
                    break;
                default:
                    throwException(String.format("Unexpected element encountered: <%s>", elementName));
                    break;
            }

            eventType = getNextElementEvent();
        }

        finish(eventType, "IconClicks");
    }
}
