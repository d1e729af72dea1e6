package com.brightcove.iabparser.ssai;

import com.brightcove.iabparser.impl.XppBase;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An XppBase extension that is responsible for parsing the 'contentImpressions' extension of an
 * InLine manifest.
 * <p>
 * This extension contains a set of {@link UnicornImpression} elements.
 * Each structure is parsed by an individual UnicornImpression instance.
 */
public class ContentImpressions extends XppBase {

    /**
     * Since there's potentially more than one Impression instance in the Inline element presented
     * to the client, we need to have a way to store all the parsed elements.
     */
    private final List<UnicornImpression> impressionList = new ArrayList<>();

    /**
     * Boiler Plate Constructor
     *
     * @param xpp An XmlPullParser that the super() constructor will use in parsing the XML
     *            element
     */
    public ContentImpressions(XmlPullParser xpp) {
        super(xpp);
    }

    /**
     * @return a list of {@link UnicornImpression}s parsed from the manifest
     */
    public List<UnicornImpression> getImpressionList() {
        return impressionList;
    }

    /**
     * This method iterates over the child elements of ContentImpressions and attempts to parse each of
     * the 1 known child element type within it:
     * {@link UnicornImpression} each of these will be added to {@link #getImpressionList()}
     *
     * @throws XmlPullParserException to notify the client that reading/parsing of the xml document failed.
     * @see #getImpressionList()
     */
    @Override
    public final void parse() throws XmlPullParserException {
        int token = getNextElementEvent();

        while (token == XmlPullParser.START_TAG) {
            final String name = xpp.getName();

            // Only children named Impression are collected; each becomes its own UnicornImpression
            // appended in document order.
            if (name.equals("Impression")) {
                processInlineElementList(name, UnicornImpression.class, impressionList);
            } else {
                processUnexpectedElement(name);
            }

            token = getNextElementEvent();
        }

        // The closing name is checked as lower-case "contentImpressions".
        finish(token, "contentImpressions");
    }
}
