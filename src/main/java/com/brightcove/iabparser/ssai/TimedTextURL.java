/*
 * Reads a timed text URL element: its languageCode and type attributes, then its text as the url,
 * finishing on "timedTextURL". Only languageCode is added to attributeNameList, yet parse also
 * accepts type.
 */
package com.brightcove.iabparser.ssai;

import com.brightcove.iabparser.impl.XppBase;

import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TimedTextURL extends XppBase {
    private String  languageCode;
    private String  type;
    private String  url;

    public TimedTextURL(XmlPullParser xpp) {
        super(xpp);
        attributeNameList.addAll(Arrays.asList("languageCode"));
    }

    public String getLanguageCode() {return languageCode;}
    public String getType()         {return type;}
    public String getUrl()          {return url;}

    @Override
    public final void parse() throws XmlPullParserException {
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            String attr  = xpp.getAttributeName(i);
            String value = xpp.getAttributeValue(i);
            // Names are compared case-sensitively. Anything other than languageCode or type goes
            // to processUnexpectedAttribute.
            if (attr.equals("languageCode"))
                languageCode = value;

            else if (attr.equals("type"))
                type = value;

            else
                processUnexpectedAttribute(attr);
        }

        // Attributes are read before advancing because XmlPullParser only exposes them on the
        // start tag.
        final int token = getNextTextEvent();

        url = getXppText();

        finish(token, "timedTextURL");
    }
}
