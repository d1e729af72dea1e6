/*
 * Parses a CompanionAds element from an XmlPullParser: first its attributes, then its child
 * elements until the parser stops returning start tags, passing each Companion child to
 * processInlineElementList.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The &lt;CompanionAds&gt; element: the companion ads shown beside a creative, with its optional required
 * attribute ("all", "any" or "none").
 */
public class CompanionAds extends XppBase {

    /**
     * Filled by parse(); the getter hands out this same list, not a copy.
     */
    private final List<Companion> companionList = new ArrayList<>();

    /**
     * Null when the attribute is absent; its value is stored as given, without being checked.
     */
    private String required;

    public CompanionAds(XmlPullParser p) {
        super(p);
    }

    public List<Companion> getCompanionList() {
        return companionList;
    }

    public String getRequired() {
        return required;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        // Attributes are read first, while the parser sits on the start tag where XmlPullParser
        // reports them; any attribute other than required goes to processUnexpectedAttribute.
        for (int i = 0; i < xpp.getAttributeCount(); ++i) {
            String attrName = xpp.getAttributeName(i);
            if (attrName.equals("required")) {
                required = xpp.getAttributeValue(i);
            } else {
                processUnexpectedAttribute(attrName);
            }
        }

        int xppEvent = getNextElementEvent();

        while (xppEvent == XmlPullParser.START_TAG) {
            String elementName = xpp.getName();
            if (elementName.equals("Companion")) {
                processInlineElementList(elementName, Companion.class, companionList);
            } else {
                processUnexpectedElement(elementName);
            }

            xppEvent = getNextElementEvent();
        }

        finish(xppEvent, "CompanionAds");
    }
}
