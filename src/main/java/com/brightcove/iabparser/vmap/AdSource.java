/*
 * Parses an AdSource element: four optional string attributes plus a required id, then its
 * ad-carrying children. VASTData, VASTAdData, AdTagURI and CustomAdData are each read through
 * getElementUnion under the union name "ad". Before finishing, the derived getType result is
 * validated. The boolean and enum accessors interpret the raw attribute strings on each call.
 */
package com.brightcove.iabparser.vmap;

import com.brightcove.iabparser.impl.XppBase;

import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * It represents the &lt;AdSource&gt; element in the VMAP &lt;Ad&gt; document.
 *
 */
public class AdSource extends XppBase {

    public enum TemplateType {
        VAST, VAST1, VAST2, VAST3;

        /**
         * Uses the argument, not the receiver, and matches the trailing digit of its name. VAST2
         * gives "2", and plain VAST falls back to "0".
         */
        public String getVersion(TemplateType templateType) {
            String version = "0";
            for (String v : new String[]{"1", "2", "3"}) {
                if (templateType.name().endsWith(v)) {
                    version = v;
                    break;
                }
            }
            return version;
        }
    }

    public enum Type {
        UNSUPPORTED, VAST_DATA, AD_TAG_URI, CUSTOM_AD_DATA
    }

    private String allowMultipleAds;
    private String followRedirects;
    private String id;
    private String templateType;

    private AdTagURI adTagURI;
    private CustomAdData customAdData;
    private VASTAdData vastAdData;
    private VASTData vastData;

    public AdSource(XmlPullParser parser) {
        super(parser);
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case, so a missing attribute
     * (null) reads as false.
     */
    public boolean allowMultipleAds() {
        return Boolean.parseBoolean(allowMultipleAds);
    }

    public boolean followRedirects() {
        return Boolean.parseBoolean(followRedirects);
    }

    public AdTagURI getAdTagURI() {
        return adTagURI;
    }

    public String getAllowMultipleAds() {
        return allowMultipleAds;
    }

    public CustomAdData getCustomAdData() {
        return customAdData;
    }

    public String getFollowRedirects() {
        return followRedirects;
    }

    public String getId() {
        return id;
    }

    public String getTemplateType() {
        return templateType;
    }

    public Type getType() {
        // Checks vastData, then adTagURI, then customAdData, and the first one present decides the
        // type. When none is present the type is UNSUPPORTED.
        Type adSourceType = Type.UNSUPPORTED;
        if (vastData != null) {
            adSourceType = Type.VAST_DATA;
        } else if (adTagURI != null) {
            adSourceType = Type.AD_TAG_URI;
        } else if (customAdData != null) {
            adSourceType = Type.CUSTOM_AD_DATA;
        }
        return adSourceType;
    }

    public VASTAdData getVASTAdData() {
        return vastAdData;
    }

    public VASTData getVASTData() {
        return vastData;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            String attributeName = xpp.getAttributeName(i);
            String attributeValue = xpp.getAttributeValue(i);
            if (attributeName.equals("id")) {
                id = attributeValue;
            } else if (attributeName.equals("allowMultipleAds")) {
                allowMultipleAds = attributeValue;
            } else if (attributeName.equals("followRedirects")) {
                followRedirects = attributeValue;
            } else if (attributeName.equals("templateType")) {
                templateType = attributeValue;
            } else {
                processUnexpectedAttribute(attributeName);
            }
        }

        // Checked only after the whole attribute loop, so id may appear in any position.
        if (id == null) {
            throwException("Missing attribute: 'id'", null);
        }

        // Declares the union before the child loop, because each getElementUnion call below names
        // it.
        registerUnionElements("ad", "VASTData", "AdTagURI", "CustomAdData");
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            String tagName = xpp.getName();
            if (tagName.equals("VASTData")) {
                vastData = getElementUnion("ad", "VASTData", VASTData.class);
            } else if (tagName.equals("VASTAdData")) {
                vastAdData = getElementUnion("ad", "VASTAdData", VASTAdData.class);
            } else if (tagName.equals("AdTagURI")) {
                adTagURI = getElementUnion("ad", "AdTagURI", AdTagURI.class);
            } else if (tagName.equals("CustomAdData")) {
                customAdData = getElementUnion("ad", "CustomAdData", CustomAdData.class);
            } else {
                processUnexpectedElement(tagName);
            }

            eventType = getNextElementEvent();
        }

        validateType("AdSource", getType());
        // Passes the parser's current event, which after the loop is the event that ended it.
        finish(xpp.getEventType(), "AdSource");
    }

    /**
     * For example, "vast3" maps to VAST3. If the attribute is missing, calling toUpperCase on null
     * throws NullPointerException.
     */
    public TemplateType templateType() {
        return Enum.valueOf(TemplateType.class, templateType.toUpperCase(Locale.US));
    }
}
