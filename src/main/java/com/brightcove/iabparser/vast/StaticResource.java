/*
 * Parses a StaticResource element: it reads the attributes, insists on creativeType, then hands
 * the rest to BaseResource's parse.
 */
package com.brightcove.iabparser.vast;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The &lt;StaticResource&gt; element: the URI of a static file, with its required creativeType (a MIME type).
 */
public class StaticResource extends BaseResource {
    /**
     * Set by parse() and stored as given, with no check of the MIME type.
     */
    private String creativeType;

    public StaticResource(XmlPullParser xpp) {
        super(xpp);
    }

    public String getCreativeType() {
        return creativeType;
    }

    @Override
    public String getElementName() {
        return "StaticResource";
    }

    @Override
    public final void parse() throws XmlPullParserException {
        // Attributes are read before super.parse(), while the parser is on the start tag where
        // XmlPullParser reports them; any other attribute goes to processUnexpectedAttribute.
        for (int i = 0; i < xpp.getAttributeCount(); ++i) {
            String attrName = xpp.getAttributeName(i);
            if (attrName.equals("creativeType")) {
                creativeType = xpp.getAttributeValue(i);
            } else {
                processUnexpectedAttribute(attrName);
            }
        }
        if (creativeType == null) {
            throwRequiredAttributeException("creativeType");
        }
        super.parse();
    }
}
