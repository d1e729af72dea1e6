/*
 * Reads an Icon element. parse first runs processAttributes, which keeps each known attribute as
 * its raw string and, for duration, offset, width and height, also as a validated number. It then
 * passes program, width, height, xPosition and yPosition to checkRequiredAttributes and walks the
 * child start tags. One of three resource kinds fills iconResource, IconClicks fills iconClicks,
 * and IconViewTracking yields both its text and a URI form. The event that ends the loop goes to
 * finish with the name Icon.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Icon extends XppBase {
    private static final String ATTR_API_FRAMEWORK = "apiFramework";
    private static final String ATTR_DURATION = "duration";
    private static final String ATTR_HEIGHT = "height";
    private static final String ATTR_OFFSET = "offset";
    private static final String ATTR_PROGRAM = "program";
    private static final String ATTR_WIDTH = "width";
    private static final String ATTR_XPOSITION = "xPosition";
    private static final String ATTR_YPOSITION = "yPosition";

    private static final String ELEMENT_HTML_RESOURCE = "HTMLResource";
    private static final String ELEMENT_ICON_CLICKS = "IconClicks";
    private static final String ELEMENT_ICON_VIEW_TRACKING = "IconViewTracking";
    private static final String ELEMENT_IFRAME_RESOURCE = "IFrameResource";
    private static final String ELEMENT_NAME = "Icon";
    private static final String ELEMENT_STATIC_RESOURCE = "StaticResource";

    private String apiFramework;
    private String duration;
    /**
     * Microseconds returned by validateDurationUs; it stays 0 when the duration attribute is
     * absent.
     */
    private long durationUs;
    private String height;
    /**
     * Stays 0 when no height attribute is present; widthAsInt behaves the same way.
     */
    private int heightAsInt;
    private String program;
    private String width;
    private int widthAsInt;
    private String xPosition;
    private String yPosition;
    private String offset;
    private long offsetUs;

    /**
     * Holds whichever resource child came last. HTMLResource, IFrameResource and StaticResource
     * all write this one field, so a later one replaces an earlier one.
     */
    private BaseResource iconResource;
    private IconClicks iconClicks;
    private String iconViewTracking;
    private URI iconViewTrackingAsUri;

    public Icon(XmlPullParser xpp) {
        super(xpp);
    }

    private void processAttributes() throws XmlPullParserException {
        for (int index = 0; index < xpp.getAttributeCount(); index++) {
            String attrName = xpp.getAttributeName(index);
            String attrValue = xpp.getAttributeValue(index);

            switch (attrName) {
                case ATTR_API_FRAMEWORK:
                    apiFramework = attrValue;
                    break;
                case ATTR_DURATION:
                    duration = attrValue;
                    // validateDurationUs receives the element name, the attribute name and the
                    // text, and returns microseconds. The raw string is kept as well for
                    // getDuration.
                    durationUs = validateDurationUs(ELEMENT_NAME, attrName, duration);
                    break;
                case ATTR_HEIGHT:
                    height = attrValue;
                    heightAsInt = validateInt(ELEMENT_NAME, attrName, height, true);
                    break;
                case ATTR_PROGRAM:
                    program = attrValue;
                    break;
                case ATTR_WIDTH:
                    width = attrValue;
                    widthAsInt = validateInt(ELEMENT_NAME, attrName, width, true);
                    break;
                case ATTR_XPOSITION:
                    xPosition = attrValue;
                    break;
                case ATTR_YPOSITION:
                    yPosition = attrValue;
                    break;
                case ATTR_OFFSET:
                    offset = attrValue;
                    offsetUs = validateDurationUs(ELEMENT_NAME, attrName, offset);
                    break;
                default:
                    processUnexpectedAttribute(attrName);
                    break;
            }
        }
    }

    public String getApiFramework() {
        return apiFramework;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Converts microseconds to milliseconds by integer division, then casts to int. For example,
     * 15500000 gives 15500, and any sub-millisecond remainder such as the 999 in 1999 is dropped.
     */
    public int getDurationAsInt() {
        return (int) (durationUs / 1000);
    }

    public long getDurationUs() {
        return durationUs;
    }

    public String getHeight() {
        return height;
    }

    public int getHeightAsInt() {
        return heightAsInt;
    }

    public IconClicks getIconClicks() {
        return iconClicks;
    }

    public BaseResource getIconResource() {
        return iconResource;
    }

    public String getIconViewTracking() {
        return iconViewTracking;
    }

    public URI getIconViewTrackingAsUri() {
        return iconViewTrackingAsUri;
    }

    public String getOffset() {
        return offset;
    }

    /**
     * Same millisecond conversion as getDurationAsInt, applied to offsetUs.
     */
    public int getOffsetAsInt() {
        return (int) (offsetUs / 1000);
    }

    public long getOffsetUs() {
        return offsetUs;
    }

    public String getProgram() {
        return program;
    }

    public String getWidth() {
        return width;
    }

    public int getWidthAsInt() {
        return widthAsInt;
    }

    public String getxPosition() {
        return xPosition;
    }

    public String getyPosition() {
        return yPosition;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        processAttributes();

        Map<String, String> attributes = new HashMap<>();

        // Only these five attributes go to checkRequiredAttributes; apiFramework, duration and
        // offset are not checked. Any of the five that was absent goes into the map as a null
        // value.
        attributes.put(ATTR_PROGRAM, program);
        attributes.put(ATTR_WIDTH, width);
        attributes.put(ATTR_HEIGHT, height);
        attributes.put(ATTR_XPOSITION, xPosition);
        attributes.put(ATTR_YPOSITION, yPosition);

        checkRequiredAttributes(attributes);

        int eventType = getNextElementEvent();
        String elementName;

        while (eventType == XmlPullParser.START_TAG) {
            elementName = xpp.getName();

            switch (elementName) {
                case ELEMENT_HTML_RESOURCE:
                    // Resource children pass null as the third argument, whereas the IconClicks
                    // case passes the current iconClicks field.
                    iconResource = getElement(elementName, HTMLResource.class, null);
                    break;
                case ELEMENT_ICON_CLICKS:
                    iconClicks = getElement(elementName, IconClicks.class, iconClicks);
                    break;
                case ELEMENT_ICON_VIEW_TRACKING:
                    iconViewTracking = getElement(elementName, iconViewTracking);
                    // The text and its URI are taken from the same element, so a later
                    // IconViewTracking replaces both together.
                    iconViewTrackingAsUri = validateUri(ELEMENT_NAME, iconViewTracking);
                    break;
                case ELEMENT_IFRAME_RESOURCE:
                    iconResource = getElement(elementName, IFrameResource.class, null);
                    break;
                case ELEMENT_STATIC_RESOURCE:
                    iconResource = getElement(elementName, StaticResource.class, null);
                    break;
                default:
                    // Unknown child elements go to throwException, while unknown attributes are
                    // passed to processUnexpectedAttribute.
                    throwException(String.format("Unexpected element encountered: <%s>", elementName));
                    break;
            }

            eventType = getNextElementEvent();
        }

        finish(eventType, "Icon");
    }
}
