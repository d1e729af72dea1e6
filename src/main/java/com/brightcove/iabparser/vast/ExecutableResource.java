/*
 * Reads an ExecutableResource element. parse stores the apiFramework and type attributes, logs an
 * error when either one is absent, and then calls BaseResource.parse for the rest of the element.
 */
package com.brightcove.iabparser.vast;

import io.sentry.android.core.SentryLogcatAdapter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ExecutableResource extends BaseResource {

    public static final String TAG = "ExecutableResource";

    private String apiFramework;
    private String type;

    public ExecutableResource(XmlPullParser xpp) {
        super(xpp);
    }

    public String getApiFramework() {
        return apiFramework;
    }

    @Override
    public String getElementName() {
        return "ExecutableResource";
    }

    public String getType() {
        return type;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        for (int index = 0; index < xpp.getAttributeCount(); index++) {
            String attrName = xpp.getAttributeName(index);
            String attrValue = xpp.getAttributeValue(index);

            // Matching is case-sensitive, unlike in Creative, so an attribute written apiframework
            // goes to processUnexpectedAttribute and apiFramework stays null.
            switch (attrName) {
                case "apiFramework":
                    apiFramework = attrValue;
                    break;
                case "type":
                    type = attrValue;
                    break;
                default:
                    processUnexpectedAttribute(attrName);
                    break;
            }
        }

        // A missing attribute only produces a log entry and does not stop parsing. The matching
        // getter then returns null.
        if (apiFramework == null || type == null) {
            SentryLogcatAdapter.e(TAG, "The ExecutableResource element requires the 'apiFramework' and 'type' " +
                "attributes. Ad playback will not be affected. Open Measurement ad tracking may be affected.");
        }

        // The base class handles the rest of the element after the attribute checks.
        super.parse();
    }
}
