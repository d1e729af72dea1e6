/*
 * Reads the body of an InLine ad as a subclass of BaseAd. parse loops over the child start tags
 * and stores seven named children itself. Every other child goes to the base class's parse, called
 * with the name InLine. Survey is kept both as text and as the URI from validateUri. A known child
 * that appears again replaces its earlier value.
 */
package com.brightcove.iabparser.vast;

import java.net.URI;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class InLine extends BaseAd {
    private String adSystem;
    private String adTitle;
    private String description;
    private String advertiser;
    private String pricing;
    private String survey;
    private URI surveyAsUri;
    private AdVerifications adVerifications;

    public InLine(XmlPullParser xpp) {
        super(xpp);
    }

    /**
     * Overrides BaseAd's accessor, so callers using the base type get the AdSystem value read
     * here.
     */
    @Override
    public String getAdSystem() {
        return adSystem;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public AdVerifications getAdVerifications() {
        return adVerifications;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getDescription() {
        return description;
    }

    public String getPricing() {
        return pricing;
    }

    public String getSurvey() {
        return survey;
    }

    public URI getSurveyAsUri() {
        return surveyAsUri;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        int eventType = getNextElementEvent();
        String elementName;

        while (eventType == XmlPullParser.START_TAG) {
            elementName = xpp.getName();

            if (elementName.equals("AdSystem")) {
                adSystem = getElement(elementName, adSystem);
            } else if (elementName.equals("AdTitle")) {
                adTitle = getElement(elementName, adTitle);
            } else if (elementName.equals("Description")) {
                description = getElement(elementName, description);
            } else if (elementName.equals("Advertiser")) {
                advertiser = getElement(elementName, advertiser);
            } else if (elementName.equals("Pricing")) {
                pricing = getElement(elementName, pricing);
            } else if (elementName.equals("Survey")) {
                survey = getElement(elementName, survey);
                // The URI is rebuilt from each Survey child, so a later Survey replaces both
                // fields.
                surveyAsUri = validateUri("InLine", survey);
            } else if (elementName.equals("AdVerifications")) {
                // Uses the two-argument getElement, which takes no existing value, unlike the text
                // children above.
                adVerifications = getElement(elementName, AdVerifications.class);
            } else {
                // Other elements are handled by the base type.
                parse("InLine");
            }

            // After each child, whether read here or by the base class, the loop resumes at the
            // next element event. The first event that is not a start tag ends it and goes to
            // finish.
            eventType = getNextElementEvent();
        }

        finish(eventType, "InLine");
    }
}
