/*
 * Reads a CreativeExtensions wrapper by looping over its child start tags. Each CreativeExtension
 * child is passed to processInlineElementList along with the creativeExtensions list, which the
 * getter returns as is. Any other child name goes to processUnexpectedElement, and the event that
 * stops the loop is passed to finish with the wrapper's name.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CreativeExtensions extends XppBase {
    private final List<CreativeExtension> creativeExtensions = new ArrayList<>();

    public CreativeExtensions(XmlPullParser xpp) {
        super(xpp);
    }

    public List<CreativeExtension> getCreativeExtensions() {
        return creativeExtensions;
    }

    @Override
    public void parse() throws XmlPullParserException {
        // Process elements.
        int eventType = getNextElementEvent();
        String elementName;

        while (eventType == XmlPullParser.START_TAG) {
            elementName = xpp.getName();

            // Exact, case-sensitive match, so a child spelled creativeExtension is treated as
            // unexpected.
            if (elementName.equals("CreativeExtension")) {
                processInlineElementList("CreativeExtension", CreativeExtension.class,
                        creativeExtensions);
            } else {
                processUnexpectedElement(elementName);
            }

            eventType = getNextElementEvent();
        }

        finish(eventType, "CreativeExtensions");
    }
}
