/*
 * Parses one Extension element from a pull parser into a type string, the text of its body and
 * optional nested results. parse first reads the type attribute and then walks tokens up to the
 * closing Extension tag. Placeholder and nested Extension children are parsed into objects, and so
 * are AdVerifications children when the type is AdVerifications. Each child object's string form
 * and all raw text or CDATA go into one text buffer.
 */
package com.brightcove.iabparser.common;

import com.brightcove.iabparser.impl.XppBase;
import com.brightcove.iabparser.ssai.AdSourcePlaceholder;
import com.brightcove.iabparser.vast.AdVerifications;

import io.sentry.android.core.SentryLogcatAdapter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Extension extends XppBase {
    
    protected final static String TAG = "Extension";
    
    /**
     * toString gives the exact spelling used in the type attribute, which getTypeOf matches
     * against.
     */
    public static enum Type {
        UNSUPPORTED ("Unsupported"),
        AD_VERIFICATIONS ("AdVerifications"),
        UNKNOWN ("Unknown");
        
        private final String realType;
        
        private Type(String realType) {
            this.realType = realType;
        }
        
        @Override
        public String toString() {
            return this.realType;
        }
        
        /**
         * Scans all constants with a case-sensitive comparison, so "adverifications" or a null
         * string throws instead of matching.
         */
        public static Type getTypeOf(String typeString) {
            for (Type type : Type.values()) {
                if (type.toString().equals(typeString))
                    return type;
            }
            throw new IllegalArgumentException();
        }
    }

    /**
     * Holds the spelling, not the enum; parseAttributes sets it to one of the three constant
     * spellings.
     */
    private String type;
    private String text;
    private Extension extension;
    private AdVerifications adVerifications;
    private AdSourcePlaceholder adSourcePlaceholder;

    public Extension(XmlPullParser xpp) {
        super(xpp);
    }
    
    public AdSourcePlaceholder getAdSourcePlaceholder() {
        return adSourcePlaceholder;
    }

    public AdVerifications getAdVerifications() {
        return adVerifications;
    }

    public Object getExtension() {
        return extension;
    }

    public String getText() {
        return text;
    }

    /**
     * @return the type of Extension as an enum
     */
    public Type getTypeAsEnum() {
        // The fallback covers a type that never matches, such as when parse has not run and type
        // is still null.
        Type eType = Type.UNSUPPORTED; //default to unsupported for parsing errors
        try {
            eType = Type.getTypeOf(type);
        } catch (Exception e) {
            //set it to unsupported if exception is thrown
        }
        return eType;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        try {
            parseAttributes();

            // nextToken reports CDATA as its own event, which the CDSECT case then appends like
            // plain text.
            int eventType = xpp.nextToken();
            // Set before the loop so that getText gives an empty string, not null, if parsing
            // fails partway.
            text = "";
            StringBuilder elementText = new StringBuilder();

            // End tags of other names fall to the default case, so the loop only ends at an
            // Extension end tag.
            while (eventType != XmlPullParser.END_TAG || !xpp.getName().equals("Extension")) {

                switch (eventType) {

                    case XmlPullParser.START_TAG:

                        final String name = xpp.getName();

                        if ("AdSourcePlaceholder".equals(name)) {
                            adSourcePlaceholder = getElement("AdSourcePlaceholder", AdSourcePlaceholder.class, adSourcePlaceholder);
                            elementText.append(adSourcePlaceholder.toString());
                            
                        } else if ("Extension".equals(name)) {
                            // recursive logic
                            extension = getElement("Extension", Extension.class, extension);
                            elementText.append(extension.toString());
                        }
                        
                        else if (type.equals(Type.AD_VERIFICATIONS.toString())) {
                            adVerifications = getElement(name, AdVerifications.class, adVerifications);
                            elementText.append(adVerifications.toString());
                        }
                        break;

                    case XmlPullParser.TEXT:
                    case XmlPullParser.CDSECT:
                        elementText.append(xpp.getText());
                        break;

                    default:
                        break;
                }

                eventType = xpp.nextToken();
            }

            final String finalText = elementText.toString();
            text = finalText;
            // Validation runs only after the whole body has been read and text has been stored.
            this.validateType("Extension", this.getTypeAsEnum(), this.type);
            finish(eventType, "Extension");

        } catch (Exception e) {
            // Errors are always logged; they are rethrown only in strict mode, and otherwise
            // fields keep whatever was parsed before the failure.
            SentryLogcatAdapter.w(TAG, "Invalid Extension element.", e);
            if (strict) {
                throwException("Invalid Extension element.", e);
            }
        }
    }

    /**
     * A missing type attribute leaves "Unknown". "AdVerifications" is kept as is, and any other
     * value, such as "custom", becomes "Unsupported". If the attribute repeats, the last one wins.
     */
    private void parseAttributes() {

        //default before parsing is unknown type
        type = Type.UNKNOWN.toString();
        
        for (int count = 0; count < xpp.getAttributeCount(); count++) {

            final String attributeName = xpp.getAttributeName(count);
            final String attributeValue = xpp.getAttributeValue(count);
            
            switch (attributeName) {
                case "type":
                    if(attributeValue.equals(Type.AD_VERIFICATIONS.toString())) {
                        type = attributeValue;
                    }
                    //if its a type we don't know, set to unsupported
                    else {
                        type = Type.UNSUPPORTED.toString();
                    }
                    break;
                default:
                    break;
            }
        }
        
    }

}
