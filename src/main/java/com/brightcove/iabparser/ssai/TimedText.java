/*
 * Reads an element with languageCode and type attributes and keeps its text as the url, then
 * finishes on "item". Any other attribute goes to processUnexpectedAttribute.
 */
package com.brightcove.iabparser.ssai;

import com.brightcove.iabparser.impl.XppBase;

import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TimedText extends XppBase {
    private String languageCode;
    private String type;
    private String url;

    public TimedText(XmlPullParser xpp) {
        super(xpp);
        attributeNameList.addAll(Arrays.asList("languageCode", "type"));
    }

    public String getLanguageCode() {return languageCode;}
    public String getType()         {return type;}
    public String getUrl()          {return url;}

    @Override
    public final void parse() throws XmlPullParserException {
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            String attr  = xpp.getAttributeName(i);
            String value = xpp.getAttributeValue(i);
            // Names are matched case-sensitively without lower-casing, so "languagecode" is
            // treated as unexpected.
            if (attr.equals("languageCode"))
                languageCode = value;

            else if (attr.equals("type"))
                type = value;

            else
                processUnexpectedAttribute(attr);
        }

        // The attribute loop must come first, since after this step the parser is no longer on the
        // start tag.
        final int token = getNextTextEvent();

        url = getXppText();

        finish(token, "item");
    }
}
