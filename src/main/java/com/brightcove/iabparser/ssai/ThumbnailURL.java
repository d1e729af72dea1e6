/*
 * Reads a thumbnail element: its type, width, height and bandwidth attributes first, then its text
 * as the url, and finishes on "thumbnailURL". A numeric attribute that is present but not an
 * integer becomes -1. One that is absent keeps the int default of 0.
 */
package com.brightcove.iabparser.ssai;

import com.brightcove.iabparser.impl.XppBase;

import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ThumbnailURL extends XppBase {
    public final static String TAG = "thumbnailURL";

    private final static String TYPE = "type";
    private final static String WIDTH = "width";
    private final static String HEIGHT = "height";
    private final static String BANDWIDTH = "bandwidth";

    private String type;
    private int width;
    private int height;
    private int bandwidth;
    private String url;

    public ThumbnailURL(XmlPullParser xpp) {
        super(xpp);
        attributeNameList.addAll(Arrays.asList(TYPE, WIDTH, HEIGHT, BANDWIDTH));
    }

    public int getBandwidth() {
        return bandwidth;
    }

    public int getHeight() {
        return height;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Returns -1 for null or non-integer text. For example, "720" gives 720, while "720p" or ""
     * gives -1.
     */
    private int getIntegerValue(String string) {
        int intValue;
        try {
            intValue = Integer.parseInt(string);
        } catch (NumberFormatException | NullPointerException e) {
            intValue = -1;
        }

        return intValue;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            // Lower-casing lets "Width" or "BANDWIDTH" match the lower-case constants.
            // processUnexpectedAttribute receives the lower-cased name.
            final String attr = xpp.getAttributeName(i).toLowerCase();
            final String value = xpp.getAttributeValue(i);

            switch (attr) {
                case TYPE:
                    type = value;
                    break;
                case WIDTH:
                    width = getIntegerValue(value);
                    break;
                case HEIGHT:
                    height = getIntegerValue(value);
                    break;
                case BANDWIDTH:
                    bandwidth = getIntegerValue(value);
                    break;
                default:
                    processUnexpectedAttribute(attr);
            }
        }

        // Attributes have to be read before this step, because XmlPullParser exposes attributes
        // only while it is positioned on the start tag.
        final int token = getNextTextEvent();

        url = getXppText();

        finish(token, "thumbnailURL");
    }
}
