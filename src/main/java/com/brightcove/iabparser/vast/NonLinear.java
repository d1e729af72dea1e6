/*
 * Parses a VAST NonLinear element in two phases. First, processAttributes copies every attribute
 * and, for the size attributes and minSuggestedDuration, also stores a converted value. Then parse
 * checks that width and height are present and walks the child elements. Click-through text is
 * validated as a URI, click-tracking entries build up in a list, and the three resource kinds go
 * through the "resource" union. Unlike the sibling parsers, an unknown child element raises an
 * exception instead of being reported and skipped.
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
 * The <code>NonLinear</code> element supports all non-linear ad types including transparent overlays
 * and a leaner banner ad at the bottom of the video.
 * 
 */
public class NonLinear extends XppBase {

    /**
     * Filled by processInlineElementList, one call for each NonLinearClickTracking child in
     * document order.
     */
    private final List<NonLinearClickTracking> nonLinearClickTrackingList = new ArrayList<>();

    private AdParameters adParameters;

    private String apiFramework;

    private String expandedHeight;
    /**
     * Each *AsInt field stays 0 when its attribute is absent; otherwise it holds the validateInt
     * result for the raw string stored beside it.
     */
    private int expandedHeightAsInt;

    private String expandedWidth;
    private int expandedWidthAsInt;

    private HTMLResource htmlResource;

    private IFrameResource iFrameResource;

    private String height;
    private int heightAsInt;

    private String id;

    private String maintainAspectRatio;

    private String minSuggestedDuration;
    /**
     * Stays 0 when the attribute is absent, so getMinSuggestedDurationAsPosition then returns 0.
     */
    private long minSuggestedDurationUs;

    private String nonLinearClickThrough;
    private URI nonLinearClickThroughAsUri;

    private String scalable;

    private StaticResource staticResource;

    private String width;
    private int widthAsInt;

    public NonLinear(XmlPullParser p) {
        super(p);
    }

    private List<NonLinearClickTracking> getNonLinearClickTrackingList() {
        return nonLinearClickTrackingList;
    }

    /**
     * Must run while the parser is on the NonLinear start tag, because attributes are read by
     * index from the current event.
     */
    private void processAttributes(final String entityName) throws XmlPullParserException {
        String name;
        String value;
        for (int i = 0; i < this.xpp.getAttributeCount(); i++) {
            name = this.xpp.getAttributeName(i);
            value = this.xpp.getAttributeValue(i);
            switch (name) {
                case "id":
                    id = value;
                    break;

                // The raw string and its integer form are stored together, so callers can use
                // either one.
                case "width":
                    width = value;
                    widthAsInt = validateInt(entityName, name, value, true);
                    break;

                case "height":
                    height = value;
                    heightAsInt = validateInt(entityName, name, value, true);
                    break;

                case "expandedWidth":
                    expandedWidth = value;
                    expandedWidthAsInt = validateInt(entityName, name, value, false);
                    break;

                case "expandedHeight":
                    expandedHeight = value;
                    expandedHeightAsInt = validateInt(entityName, name, value, false);
                    break;

                case "apiFramework":
                    apiFramework = value;
                    break;

                case "scalable":
                    scalable = value;
                    break;

                case "maintainAspectRatio":
                    maintainAspectRatio = value;
                    break;

                case "minSuggestedDuration":
                    minSuggestedDuration = value;
                    if (value != null) {
                        minSuggestedDurationUs = validateDurationUs(
                                entityName, "minSuggestedDuration", value);
                    }
                    break;

                default:
                    // No break follows because this is the last case in the switch.
                    processUnexpectedAttribute(name);

            }
        }
    }

    public AdParameters getAdParameters() {
        return adParameters;
    }

    public String getApiFramework() {
        return apiFramework;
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

    public String getMaintainAspectRatio() {
        return maintainAspectRatio;
    }

    public String getMinSuggestedDuration() {
        return minSuggestedDuration;
    }

    /**
     * Truncating division by 1000. For example, 15,500,000 gives 15500 and 999 gives 0.
     */
    public int getMinSuggestedDurationAsPosition() {
        return (int) (minSuggestedDurationUs / 1000);
    }

    public long getMinSuggestedDurationUs() {
        return minSuggestedDurationUs;
    }

    public String getNonLinearClickThrough() {
        return nonLinearClickThrough;
    }

    public URI getNonLinearClickThroughAsUri() {
        return nonLinearClickThroughAsUri;
    }

    public String getScalable() {
        return scalable;
    }

    public StaticResource getStaticResource() {
        return staticResource;
    }

    public String getWidth() {
        return width;
    }

    public int getWidthAsInt() {
        return widthAsInt;
    }

    @Override
    public final void parse() throws XmlPullParserException {

        final String entityName = "NonLinear";
        // Attributes are read first because the required-attribute check below reads the fields
        // that processAttributes sets.
        processAttributes(entityName);

        // A missing width or height is put into the map with a null value, so both keys are always
        // present for checkRequiredAttributes.
        HashMap<String, String> requiredAttributes = new HashMap<>();
        requiredAttributes.put("width", width);
        requiredAttributes.put("height", height);
        checkRequiredAttributes(requiredAttributes);

        // Groups the three resource elements under the union "resource" so getElementUnion can
        // enforce how they combine. The names registered here must match the case labels below,
        // including "HTMLResource".
        registerUnionElements("resource", "StaticResource", "IFrameResource", "HTMLResource");

        String name;
        int xppEvent = getNextElementEvent();

        // The loop stops at the first event that is not a start tag, and that event is passed to
        // finish.
        while (xppEvent == XmlPullParser.START_TAG) {
            name = this.xpp.getName();

            switch (name) {

                case "NonLinearClickThrough":
                    nonLinearClickThrough = getElement(name, nonLinearClickThrough);
                    // The URI is derived from the raw text just stored, so both fields always
                    // describe the same child element.
                    nonLinearClickThroughAsUri = validateUri(entityName, nonLinearClickThrough);
                    break;

                case "NonLinearClickTracking":
                    // Repeated NonLinearClickTracking siblings each pass through here, adding to
                    // the same list.
                    processInlineElementList(name, NonLinearClickTracking.class, getNonLinearClickTrackingList());
                    break;

                case "StaticResource":
                    // All three resource cases use the union name "resource", which must match the
                    // one registered above.
                    staticResource = getElementUnion("resource", name, StaticResource.class);
                    break;

                case "IFrameResource":
                    iFrameResource = getElementUnion("resource", name, IFrameResource.class);
                    break;

                case "HTMLResource":
                    htmlResource = getElementUnion("resource", name, HTMLResource.class);
                    break;

                default:
                    // This aborts the whole NonLinear parse, so a new child element type has to be
                    // given its own case here.
                    throwException(String.format("Unexpected element encountered: <%s>", name));
                    break;
            }

            xppEvent = getNextElementEvent();
        }

        finish(xppEvent, "NonLinear");
    }
}
