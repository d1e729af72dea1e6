/*
 * Reads one Creative element from the pull parser that sits on its start tag. parse first copies
 * the four known attributes into fields, matching names without regard to case. It then walks the
 * child start tags and stores Linear, CompanionAds or NonLinearAds through the "ad" union, which
 * is registered just before the loop. getType later reports which of those children was filled,
 * checking them in a fixed priority order. The attribute reads use the parser's current position,
 * so they only see Creative's attributes while the parser is still on that start tag.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Creative extends XppBase {
    private static final String AD_ID_ATTR = "adid";
    private static final String API_FRAMEWORK_ATTR = "apiframework";
    private static final String ID_ATTR = "id";
    private static final String SEQUENCE_ATTR = "sequence";

    private String adId;
    private String apiFramework;
    private CompanionAds companionAds;
    private String id;
    private Linear linear;
    private NonLinearAds nonLinearAds;
    private String sequence;

    public Creative(XmlPullParser xpp) {
        super(xpp);
    }

    public String getAdId() {
        return adId;
    }

    public String getApiFramework() {
        return apiFramework;
    }

    public CompanionAds getCompanionAds() {
        return companionAds;
    }

    public String getId() {
        return id;
    }

    public Linear getLinear() {
        return linear;
    }

    public NonLinearAds getNonLinearAds() {
        return nonLinearAds;
    }

    public String getSequence() {
        return sequence;
    }

    /**
     * Priority runs linear, then companionAds, then nonLinearAds: a creative with both Linear and
     * CompanionAds children reports LINEAR. The result stays UNSUPPORTED only when all three
     * fields are null.
     */
    public Type getType() {
        Type thisType = Type.UNSUPPORTED;

        if (linear != null) {
            thisType = Type.LINEAR;
        }
        else if (companionAds != null) {
            thisType = Type.COMPANION_ADS;
        }
        else if (nonLinearAds != null) {
            thisType = Type.NONLINEAR_ADS;
        }
        // Corresponds to type UNSUPPORTED

        return thisType;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        // Process attributes.
        for (int index = 0; index < xpp.getAttributeCount(); index++) {
            String attrName = xpp.getAttributeName(index);
            String attrValue = xpp.getAttributeValue(index);

            // Names are lower-cased before matching, so adId, AdId and ADID all land in adId. The
            // constants must stay all lower case for any case here to match.
            switch (attrName.toLowerCase()) {
                case AD_ID_ATTR:
                    adId = attrValue;
                    break;
                case ID_ATTR:
                    id = attrValue;
                    break;
                case API_FRAMEWORK_ATTR:
                    apiFramework = attrValue;
                    break;
                case SEQUENCE_ATTR:
                    sequence = attrValue;
                    break;
                default:
                    processUnexpectedAttribute(attrName);
                    break;
            }
        }

        // Register unions.
        registerUnionElements("ad", "Linear", "CompanionAds", "NonLinearAds");

        int eventType = getNextElementEvent();
        String elementName;

        // Process elements.
        while (eventType == XmlPullParser.START_TAG) {
            elementName = xpp.getName();

            switch (elementName) {
                case "Linear":
                    linear = getElementUnion("ad", elementName, Linear.class);
                    break;
                case "CompanionAds":
                    companionAds = getElementUnion("ad", elementName, CompanionAds.class);
                    break;
                case "NonLinearAds":
                    nonLinearAds = getElementUnion("ad", elementName, NonLinearAds.class);
                    break;
                default:
                    // An unknown child element goes to throwException, while an unknown attribute
                    // above only goes to processUnexpectedAttribute.
                    throwException(String.format("Unexpected element encountered: <%s>", elementName));
                    break;
            }

            eventType = getNextElementEvent();
        }

        finish(eventType, "Creative");
    }

    /**
     * Result of getType. UNSUPPORTED means none of the three child fields was set by parse.
     */
    public enum Type {
        UNSUPPORTED,
        LINEAR,
        COMPANION_ADS,
        NONLINEAR_ADS
    }
}
