/*
 * Parses a VAST Verification element. It takes the vendor attribute, collects JavaScriptResource
 * and ExecutableResource children into lists, and keeps one TrackingEvents and one
 * VerificationParameters child. A missing vendor or missing resources are reported through
 * SentryLogcatAdapter as errors but never stop parsing, so callers still receive an object.
 * TrackingEvents here is the type from the vmap package.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;
import com.brightcove.iabparser.vmap.TrackingEvents;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Verification extends XppBase {

    /**
     * Used both as the log tag and as the element name passed to finish.
     */
    protected static final String TAG = "Verification";

    /**
     * Both lists are created in the constructor and never reassigned, so the emptiness check at
     * the end needs no null test.
     */
    private final List<ExecutableResource> executableResources;
    private final List<JavaScriptResource> javaScriptResources;
    private TrackingEvents trackingEvents;
    private String vendor;
    private VerificationParameters verificationParameters;

    public Verification(final XmlPullParser xmlPullParser) {
            super(xmlPullParser);
            javaScriptResources = new ArrayList<>();
            executableResources = new ArrayList<>();
    }

    public List<ExecutableResource> getExecutableResources() {
            return executableResources;
    }

    public List<JavaScriptResource> getJavaScriptResources() {
            return javaScriptResources;
    }

    public TrackingEvents getTrackingEvents() {
            return trackingEvents;
    }

    public String getVendor() {
            return vendor;
    }

    public VerificationParameters getVerificationParameters() {
            return verificationParameters;
    }

        @Override
        public final void parse() throws XmlPullParserException {
            String attributeName;
            String attributeValue;

            for (int count = 0; count < this.xpp.getAttributeCount(); count++) {
                attributeName = this.xpp.getAttributeName(count);
                attributeValue = this.xpp.getAttributeValue(count);

                // Matched case-insensitively, unlike the other parsers here. Attributes other than
                // vendor are ignored without calling processUnexpectedAttribute.
                if (attributeName.equalsIgnoreCase("vendor")) {
                  vendor = attributeValue;
                }
            }

            if (vendor == null) {
                SentryLogcatAdapter.e(TAG, "The Verification element requires the 'vendor' attribute. Ad playback will not be affected. Open Measurement ad tracking may be affected.");
            }

            String className;
            int xmlElementType = getNextElementEvent();
            while (xmlElementType == XmlPullParser.START_TAG) {
                className = this.xpp.getName();

                switch (className) {
                    case "ExecutableResource":
                        processInlineElementList(className, ExecutableResource.class, executableResources);
                        break;
                    case "JavaScriptResource":
                        processInlineElementList(className, JavaScriptResource.class, javaScriptResources);
                        break;
                    case "TrackingEvents":
                        trackingEvents = getElement(className, TrackingEvents.class, trackingEvents);
                        break;
                    case "VerificationParameters":
                        // Uses the two-argument getElement, while the TrackingEvents case also
                        // passes the current value.
                        verificationParameters = getElement(className, VerificationParameters.class);
                        break;
                    default:
                        processUnexpectedElement(className);
                }

                xmlElementType = getNextElementEvent();
            }

            // Logged only when both lists are empty; a single resource of either kind avoids the
            // error.
            if (javaScriptResources.size() == 0 && executableResources.size() == 0) {
                SentryLogcatAdapter.e(TAG, "The Verification element cannot be empty. Verifications can not be logged without resources. Ad playback will not be affected. Open Measurement ad tracking may be affected.");
            }

            finish(xmlElementType, TAG);
        }
    }
