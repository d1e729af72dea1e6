/*
 * Reads a JavaScriptResource element. parse records apiFramework and browserOptional, logs an
 * error when either one is missing, then calls BaseResource.parse. getElementName returns TAG,
 * whose value also serves as the element name.
 */
package com.brightcove.iabparser.vast;

import io.sentry.android.core.SentryLogcatAdapter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class JavaScriptResource extends BaseResource {
    public static final String TAG = "JavaScriptResource";
    private String apiFramework;
    /**
     * Public and mutable. It is false both when the attribute is absent and when its text is
     * anything other than "true", compared without regard to case.
     */
    public boolean browserOptional;
    /**
     * Records presence separately because browserOptional by itself cannot distinguish a missing
     * attribute from browserOptional="false".
     */
    private boolean containsBrowserOptionalAttr = false;

    public JavaScriptResource(XmlPullParser xpp) {
        super(xpp);
    }

    public String getApiFramework() {
        return apiFramework;
    }

    @Override
    public String getElementName() {
        return TAG;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        for (int index = 0; index < xpp.getAttributeCount(); index++) {
            String attrName = xpp.getAttributeName(index);
            String attrValue = xpp.getAttributeValue(index);

            switch (attrName) {
                case "apiFramework":
                    apiFramework = attrValue;
                    break;
                case "browserOptional":
                    browserOptional = Boolean.parseBoolean(attrValue);
                    containsBrowserOptionalAttr = true;
                    break;
                default:
                    processUnexpectedAttribute(attrName);
                    break;
            }
        }

        // Missing attributes only produce a log entry; parsing continues into the base class
        // either way.
        if (apiFramework == null || !containsBrowserOptionalAttr) {
            SentryLogcatAdapter.e(TAG, "The JavaScriptResource element requires the 'apiFramework' and 'browserOptional' " +
                "attributes. Ad playback will not be affected. Open Measurement ad tracking may be affected.");
        }

        super.parse();
    }
}
