/*
 * Reads a CreativeExtension element as a generic tree. parse turns each child start tag into a
 * VASTElement holding its name, its attribute map and its content, using processNestedElement and
 * getContent, which call each other to reach deeper levels. Once the list is complete,
 * findLegacyProperties scans only the top-level entries for two known names and copies their
 * content, as strings, into fields. Content is a String for text, starting as the empty string
 * when there is none or it is only whitespace, or a List of VASTElement when child elements
 * follow.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CreativeExtension extends XppBase {
    private final static String TAG = "CreativeExtension";

    private final List<VASTElement> vastElementList = new ArrayList<>();
    private String brightcoveForeignKey;
    private String wrapperIDs;

    public CreativeExtension(XmlPullParser xpp) {
        super(xpp);
    }

    /**
     * Process any of the extended element names that are from the legacy format and kept for
     * backwards compatibility.
     */
    private void findLegacyProperties() {
        // Only top-level entries are examined. A later entry with the same name overwrites the
        // earlier value, and any other name is only logged as a warning. When an entry's content
        // is a list, toString gives the list's string form rather than its text.
        for (VASTElement vastElement : vastElementList) {
            switch (vastElement.getName()) {
                case "BrightcoveForeignKey":
                    brightcoveForeignKey = vastElement.getContent().toString();
                    break;
                case "WrapperIDs":
                    wrapperIDs = vastElement.getContent().toString();
                    break;
                default:
                    SentryLogcatAdapter.w(TAG, "Did not recognize element name:" + vastElement.getName());
                    break;
            }
        }
    }

    /**
     * Advances one event past the element's start tag and picks the content kind. Text is handled
     * first; after that comes either a run of child start tags, which makes the content a list, or
     * an end tag.
     */
    private Object getContent() throws XmlPullParserException {
        Object content = "";
        // Stays -1 if next() throws IOException, which is printed and swallowed. -1 matches none
        // of the branches below, so the warning path runs and content stays the empty string.
        int eventType = -1;

        try {
            eventType = xpp.next();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (eventType == XmlPullParser.TEXT) {
            // The VASTElement has internal text.
            if (!xpp.isWhitespace()) {
                content = xpp.getText();
            }

            // Moves past the text to the next element event, so the checks below see either a
            // child start tag or the end tag.
            eventType = getNextElementEvent();
        }

        if (eventType == XmlPullParser.START_TAG) {
            // VASTElement contains another element.
            List<VASTElement> nestedElements = new ArrayList<>();
            // The list replaces any text read above, so an element with both text and children
            // keeps only the children.
            content = nestedElements;

            while (eventType == XmlPullParser.START_TAG) {
                nestedElements.add(processNestedElement());

                eventType = getNextElementEvent();
            }
        } else if (eventType == XmlPullParser.END_TAG) {
            // This is a single element with no nested elements.
            finish(eventType, xpp.getName());
        } else {
            // Unexpected event; leave the content as it is.
            SentryLogcatAdapter.w(TAG, String.format(
                "Unexpected values received. Event type = %s , Name = %s", eventType, xpp.getName()));
        }

        return content;
    }

    private VASTElement processNestedElement() throws XmlPullParserException {
        VASTElement element;
        String elementName;
        // Attributes are copied as-is into a HashMap, so their names keep their case and the map's
        // iteration order is not the document order.
        Map<String, String> thisAttributeList = new HashMap<>();

        elementName = xpp.getName();

        for (int index = 0; index < xpp.getAttributeCount(); index++) {
            String attrName = xpp.getAttributeName(index);
            String attrValue = xpp.getAttributeValue(index);

            thisAttributeList.put(attrName, attrValue);
        }

        // Attributes are read before this call because getContent moves the parser off this
        // element's start tag.
        Object elementContent = getContent();

        element = new VASTElement(elementName, thisAttributeList, elementContent);

        return element;
    }

    public String getBrightcoveForeignKey() {
        return brightcoveForeignKey;
    }

    public List<VASTElement> getVastElementList() {
        return vastElementList;
    }

    public String getWrapperIDs() {
        return wrapperIDs;
    }

    @Override
    public void parse() throws XmlPullParserException {
        int eventType;

        eventType = getNextElementEvent();

        while (eventType == XmlPullParser.START_TAG) {
            // The list is final and only ever appended to, so a second parse call on the same
            // instance adds entries after the first set.
            vastElementList.add(processNestedElement());

            eventType = getNextElementEvent();
        }

        // Legacy fields are derived only after the whole top-level list has been built.
        findLegacyProperties();

        finish(eventType, "CreativeExtension");
    }
}
