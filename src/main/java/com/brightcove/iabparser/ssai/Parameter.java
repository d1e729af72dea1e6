package com.brightcove.iabparser.ssai;

import com.brightcove.iabparser.impl.XppBase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An XppBase extension that is responsible for parsing the 'parameter' elements of an
 * InLine manifest.
 * <p>
 * This element has 2 attributes,
 * key, and value.
 *
 * @see RequestParameters
 */
public class Parameter extends XppBase {
    public Parameter(XmlPullParser xpp) {
        super(xpp);
    }

    /**
     * A string value that is the name of the key of the pair.
     */
    private String key;

    /**
     * The second value of the pair is the {@link #value}
     */
    private String value;

    /**
     * @return the name of this instance's {@link #key} value, if it was set.
     */
    public String getKey() {
        return key;
    }

    /**
     * @return the String value of {@link #value}, if it was set.
     */
    public String getValue() {
        return value;
    }

    /**
     * Parse attributes.
     *
     * @throws XmlPullParserException if an attribute that was already set is found again.
     */
    @Override
    public final void parse() throws XmlPullParserException {
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            String attrName = xpp.getAttributeName(i);
            String attrValue = xpp.getAttributeValue(i);

            // A second key or value attribute on the same element throws before anything is
            // overwritten.
            if ((attrName.equals("key") && key != null)
                    || (attrName.equals("value") && value != null)) {
                // The message shows the current pair and the new attribute name and value.
                this.throwException(String.format("Attribute overwrite exception. Current: key=%s, value=%s; New: key=%s, value=%s", key, value, attrName, attrValue));
            }

            if (attrName.equals("key")) {
                key = attrValue;
            } else if (attrName.equals("value")) {
                value = attrValue;
            } else {
                // Attributes other than key and value are reported but do not stop parsing.
                processUnexpectedAttribute(attrName);
            }
        }

        finish("parameter");
    }
}
