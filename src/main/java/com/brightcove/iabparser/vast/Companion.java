/*
 * Parses a VAST Companion element. Its attributes are stored as raw strings plus int forms, and
 * width and height are required. A loop over the children then builds resources, the click-through
 * URL, click-tracking and tracking lists, ad parameters and creative extensions. StaticResource,
 * IFrameResource and HTMLResource are registered as one union group named "resource", and each is
 * read through getElementUnion under that group. Create the object with a parser, call parse once,
 * then read the getters. Unlike TimingData, any unknown child throws instead of being passed to
 * processUnexpectedElement.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A companion ad.
 */
public class Companion extends XppBase {

    private AdParameters adParameters;

    private String adSlotId;

    private String altText;

    private String apiFramework;

    /**
     * Created in the constructor and appended to once per CompanionClickTracking sibling, so it is
     * never null.
     */
    private List<CompanionClickTracking> companionClickTrackingList;

    private String companionClickThrough;

    private URI companionClickThroughAsUri;

    private CreativeExtensions creativeExtensions;

    /**
     * Raw attribute text; it stays null when the attribute is absent.
     */
    private String expandedHeight;

    /**
     * Holds 0 until the matching attribute is seen, because int fields start at zero. The same
     * applies to the other int forms here.
     */
    private int expandedHeightAsInt;

    private String expandedWidth;

    private int expandedWidthAsInt;

    private HTMLResource htmlResource;

    private IFrameResource iFrameResource;

    /**
     * Optional unique identifier of the companion ad.
     */
    private String id;

    private StaticResource staticResource;

    /**
     * Filled from the Tracking children of a TrackingEvents wrapper.
     */
    private List<Tracking> trackingEvents;

    private String width;

    private int widthAsInt;

    private String height;

    private int heightAsInt;

    private String assetHeight;

    private int assetHeightAsInt;

    private String assetWidth;

    private int assetWidthAsInt;

    /**
     * Constructor.
     *
     * @param xpp Pull parser
     */
    public Companion(XmlPullParser xpp) {
        super(xpp);

        companionClickTrackingList = new ArrayList<>();
        trackingEvents = new ArrayList<>();
    }

    /**
     * elementName labels the validateInt calls. Unknown attributes are passed to
     * processUnexpectedAttribute.
     */
    private void processAttributes(String elementName) throws XmlPullParserException {
        // process attributes
        int numAttrs = xpp.getAttributeCount();
        for (int i = 0; i < numAttrs; ++i) {
            String attrName = xpp.getAttributeName(i);
            String attrValue = xpp.getAttributeValue(i);
            if (attrName.equals("id")) {
                id = attrValue;
            } else if (attrName.equals("width")) {
                width = attrValue;
                // width and height pass true to validateInt, while assetWidth, assetHeight,
                // expandedWidth and expandedHeight pass false. Only width and height are later
                // listed in checkRequiredAttributes.
                widthAsInt = validateInt(elementName, attrName, attrValue, true);
            } else if (attrName.equals("height")) {
                height = attrValue;
                heightAsInt = validateInt(elementName, attrName, attrValue, true);
            } else if (attrName.equals("assetWidth")) {
                assetWidth = attrValue;
                assetWidthAsInt = validateInt(elementName, attrName, attrValue, false);
            } else if (attrName.equals("assetHeight")) {
                assetHeight = attrValue;
                assetHeightAsInt = validateInt(elementName, attrName, attrValue, false);
            } else if (attrName.equals("expandedWidth")) {
                expandedWidth = attrValue;
                expandedWidthAsInt = validateInt(elementName, attrName, attrValue, false);
            } else if (attrName.equals("expandedHeight")) {
                expandedHeight = attrValue;
                expandedHeightAsInt = validateInt(elementName, attrName, attrValue, false);
            } else if (attrName.equals("adSlotId")) {
                adSlotId = attrValue;
            } else if (attrName.equals("apiFramework")) {
                apiFramework = attrValue;
            } else {
                processUnexpectedAttribute(attrName);
            }
        }
    }

    public AdParameters getAdParameters() {
        return adParameters;
    }

    public String getAdSlotId() {
        return adSlotId;
    }

    public String getAltText() {
        return altText;
    }

    public String getApiFramework() {
        return apiFramework;
    }

    public String getAssetHeight() {
        return assetHeight;
    }

    public int getAssetHeightAsInt() {
        return assetHeightAsInt;
    }

    public String getAssetWidth() {
        return assetWidth;
    }

    public int getAssetWidthAsInt() {
        return assetWidthAsInt;
    }

    public String getCompanionClickThrough() {
        return companionClickThrough;
    }

    public URI getCompanionClickThroughAsUri() {
        return companionClickThroughAsUri;
    }

    public List<CompanionClickTracking> getCompanionClickTrackingList() {
        return companionClickTrackingList;
    }

    public CreativeExtensions getCreativeExtensions() {
        return creativeExtensions;
    }

    public String getExpandedHeight() {
        return expandedHeight;
    }

    public int getExpandedHeightAsInt() {
        return expandedHeightAsInt;
    }

    public String getExpandedWidth() {
        return expandedWidth;
    }

    public int getExpandedWidthAsInt() {
        return expandedWidthAsInt;
    }

    public String getHeight() {
        return height;
    }

    public int getHeightAsInt() {
        return heightAsInt;
    }

    public HTMLResource getHtmlResource() {
        return htmlResource;
    }

    public IFrameResource getIFrameResource() {
        return iFrameResource;
    }

    public String getId() {
        return id;
    }

    public StaticResource getStaticResource() {
        return staticResource;
    }

    public List<Tracking> getTrackingEvents() {
        return trackingEvents;
    }

    public String getWidth() {
        return width;
    }

    public int getWidthAsInt() {
        return widthAsInt;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        // This literal labels URI validation, attribute validation and finish.
        String element = "Companion";
        processAttributes(element);

        // check validation
        HashMap<String, String> requiredAttributes = new HashMap<>();
        requiredAttributes.put("width", width);
        requiredAttributes.put("height", height);
        checkRequiredAttributes(requiredAttributes);

        // Only one of the resource elements may be present
        registerUnionElements(
                "resource",
                "StaticResource",
                "IFrameResource",
                "HTMLResource");

        // process inner contents and create objects accordingly
        int eventType = getNextElementEvent();
        // The first event that is not a start tag ends the loop and is passed to finish.
        while (eventType == XmlPullParser.START_TAG) {
            String name = xpp.getName();
            if (name.equals("StaticResource")) {
                // Each resource type keeps its own field, but all three share the "resource"
                // group.
                staticResource = getElementUnion("resource", name, StaticResource.class);
            } else if (name.equals("IFrameResource")) {
                iFrameResource = getElementUnion("resource", name, IFrameResource.class);
            } else if (name.equals("HTMLResource")) {
                htmlResource = getElementUnion("resource", name, HTMLResource.class);
            } else if (name.equals("CreativeExtensions")) {
                creativeExtensions = getElement(name, CreativeExtensions.class, creativeExtensions);
            } else if (name.equals("CompanionClickThrough")) {
                companionClickThrough = getElement(name, companionClickThrough);
                // The click-through text is validated as a URI under the label "Companion".
                companionClickThroughAsUri = validateUri(element, companionClickThrough);
            } else if (name.equals("CompanionClickTracking")) {
                // Inline list: each CompanionClickTracking sibling adds one entry.
                processInlineElementList(name, CompanionClickTracking.class, companionClickTrackingList);
            } else if (name.equals("AltText")) {
                altText = getElement(name, altText);
            } else if (name.equals("AdParameters")) {
                adParameters = getElement(name, AdParameters.class, adParameters);
            } else if (name.equals("TrackingEvents")) {
                // Wrapped list: the Tracking elements inside TrackingEvents go into
                // trackingEvents.
                processWrappedElementList(name, "Tracking", Tracking.class, trackingEvents);
            } else {
                // Any child not matched above throws an exception.
                throwException(String.format("Unexpected element encountered: <%s>", name));
            }
            eventType = getNextElementEvent();
        }

        finish(eventType, element);
    }

}
