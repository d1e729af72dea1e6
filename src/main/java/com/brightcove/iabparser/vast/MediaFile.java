/*
 * Parses a VAST MediaFile element. It copies the known attributes as raw strings, reports unknown
 * ones, checks that delivery, type, width and height were supplied, then reads the element's text
 * as the media URI. No attribute is converted or range-checked here, so callers get each value
 * exactly as it appeared in the XML.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.net.URI;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The <code>MediaFile</code> element provides the URI to the media file and media file properties.
 *
 */
public class MediaFile extends XppBase {

    private String id;
    private String delivery;
    private String type;
    private String height;
    private String width;
    private String bitRate;
    private String maintainAspectRatio;
    private String maxBitRate;
    private String minBitRate;
    private String scalable;
    private String apiFramework;
    private String codec;
    private String text;
    /**
     * Null when the element text is empty; otherwise it holds the result of validateUri on that
     * text.
     */
    private URI textAsUri;

    public MediaFile(XmlPullParser p) {
        super(p);
    }

    public String getApiFramework() {
        return apiFramework;
    }

    public String getBitRate() {
        return bitRate;
    }

    public String getCodec() {
        return codec;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getMaintainAspectRatio() {
        return maintainAspectRatio;
    }

    public String getMaxBitRate() {
        return maxBitRate;
    }

    public String getMinBitRate() {
        return minBitRate;
    }

    public String getScalable() {
        return scalable;
    }

    public String getText() {
        return text;
    }

    public URI getTextAsUri() {
        return textAsUri;
    }

    public String getType() {
        return type;
    }

    public String getWidth() {
        return width;
    }

    @Override
    public final void parse() throws XmlPullParserException {

        for (int i = 0; i < this.xpp.getAttributeCount(); i++) {
            String attrName = this.xpp.getAttributeName(i);
            String attrValue = this.xpp.getAttributeValue(i);
            // Names are matched case-sensitively, and the expected spellings are "bitrate",
            // "maxBitrate" and "minBitrate". An attribute spelled "bitRate" would therefore go to
            // processUnexpectedAttribute rather than into bitRate.
            switch (attrName) {
                case "id":
                    this.id = attrValue;
                    break;
                case "delivery":
                    this.delivery = attrValue;
                    break;
                case "type":
                    this.type = attrValue;
                    break;
                case "height":
                    this.height = attrValue;
                    break;
                case "width":
                    this.width = attrValue;
                    break;
                case "bitrate":
                    this.bitRate = attrValue;
                    break;
                case "maintainAspectRatio":
                    this.maintainAspectRatio = attrValue;
                    break;
                case "maxBitrate":
                    this.maxBitRate = attrValue;
                    break;
                case "minBitrate":
                    this.minBitRate = attrValue;
                    break;
                case "scalable":
                    this.scalable = attrValue;
                    break;
                case "apiFramework":
                    this.apiFramework = attrValue;
                    break;
                case "codec":
                    this.codec = attrValue;
                    break;
                default:
                    processUnexpectedAttribute(attrName);
                    break;
            }
        }

        // Built after the loop so it reflects the attributes whatever order they came in. Each
        // required name is always present as a key, with a null value when its attribute was
        // missing.
        HashMap<String, String> requiredAttributes = new HashMap<>();
        requiredAttributes.put("delivery", this.delivery);
        requiredAttributes.put("type", this.type);
        requiredAttributes.put("width", this.width);
        requiredAttributes.put("height", this.height);
        checkRequiredAttributes(requiredAttributes);

        // Moves to the element's text content. The event returned here is the one later given to
        // finish.
        int elementType = getNextTextEvent();

        // The assignment and the test are combined, so text keeps the raw string even when it is
        // empty. A MediaFile with no URI text ends with text "" and textAsUri null.
        if (!(this.text = getXppText()).isEmpty()) {
            this.textAsUri = validateUri("MediaFile", this.text);
        } else {
            this.textAsUri = null;
        }

        finish(elementType, "MediaFile");
    }
}
