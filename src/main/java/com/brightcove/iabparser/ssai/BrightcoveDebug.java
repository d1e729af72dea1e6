package com.brightcove.iabparser.ssai;

import android.text.TextUtils;

import com.brightcove.iabparser.impl.XppBase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An XppBase extension that is responsible for parsing the 'BrightcoveDebug' extension of an InLine
 * manifest.
 * <p>
 * This extension has a single attribute called sessionID.
 */
public class BrightcoveDebug extends XppBase {
    public final static String TAG = BrightcoveDebug.class.getSimpleName();

    /**
     * The name of the sessionID attribute
     */
    private final static String SESSION_ID = "sessionID";

    /**
     * The constructor is responsible for adding the "sessionID" attribute to the list of available
     * attributes for parsing.
     *
     * @param xpp An XmlPullParser that the super() constructor will use in parsing the XML element
     */
    public BrightcoveDebug(XmlPullParser xpp) {
        super(xpp);
        // Registering the name marks sessionID as an expected attribute of this element.
        attributeNameList.add(SESSION_ID);
    }

    /**
     * The value of the sessionID attribute.
     */
    private String sessionId;

    /**
     * @return the value of sessionID, if it exists.
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Reads the sessionID attribute of the element.
     */
    @Override
    public final void parse() throws XmlPullParserException {
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            String attributeName = xpp.getAttributeName(i);
            String attributeValue = xpp.getAttributeValue(i);

            // Empty attribute names are skipped so equals below is never reached for them.
            if (TextUtils.isEmpty(attributeName)) {
                continue;
            }

            // Attributes other than sessionID are ignored here without being reported as
            // unexpected.
            if (attributeName.equals(SESSION_ID)) {
                sessionId = attributeValue;
            }
        }

        // The element carries no children, so the next text event is what closes it.
        finish(getNextTextEvent(), "BrightcoveDebug");
    }
}
