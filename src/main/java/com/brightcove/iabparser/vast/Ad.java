/*
 * Parses a VAST Ad element: it reads the id and sequence attributes, then reads only the first
 * child element, which must be InLine or Wrapper, into the matching object. getType derives the
 * ad's kind from whichever child object was set. After the child is read, validateType checks that
 * kind, and the sequence string is converted into sequenceAsInt.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Ad extends XppBase {

    private String id;

    private InLine inLine;

    private String sequence;

    /**
     * Numeric form of the sequence attribute, computed near the end of parse with -1 passed to
     * validateInt.
     */
    private int sequenceAsInt;

    private Wrapper wrapper;

    /**
     * Constructor.
     *
     * @param xpp Pull parser
     */
    public Ad(XmlPullParser xpp) {
        super(xpp);
    }

    public String getId() {
        return id;
    }

    public InLine getInLine() {
        return inLine;
    }

    public String getSequence() {
        return sequence;
    }

    public int getSequenceAsInt() {
        return sequenceAsInt;
    }

    /**
     * InLine wins if both children are somehow set. With neither set, for example for an Ad with
     * no child element, the result is UNSUPPORTED.
     */
    public Type getType() {
        Type type = Type.UNSUPPORTED;
        if (null != inLine) {
            type = Type.IN_LINE;
        } else if (null != wrapper) {
            type = Type.WRAPPER;
        }
        return type;
    }

    public Wrapper getWrapper() {
        return wrapper;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        // process attributes
        final int numAttrs = xpp.getAttributeCount();
        for (int i = 0; i < numAttrs; ++i) {
            String attrName = xpp.getAttributeName(i);
            String attrValue = xpp.getAttributeValue(i);
            if (attrName.equals("id")) {
                id = attrValue;
            } else if (attrName.equals("sequence")) {
                sequence = attrValue;
            } else {
                processUnexpectedAttribute(attrName);
            }
        }

        // within Ad one of InLine or Wrapper shall be present
        int eventType = getNextElementEvent();
        // Unlike the loop parsers, this handles a single child. Any name other than InLine or
        // Wrapper throws through throwException.
        if ( eventType == XmlPullParser.START_TAG) {
            String name = xpp.getName();
            if (name.equals("InLine")) {
                inLine = getElement("InLine", InLine.class, inLine);
            } else if (name.equals("Wrapper")) {
                wrapper = getElement("Wrapper", Wrapper.class, wrapper);
            } else {
                throwException(String.format("Unexpected element: <%s>", name));
            }
        }

        // validate type of Ad
        validateType("Ad", getType());
        // validate integer values
        sequenceAsInt = validateInt("Ad", "sequence", sequence, false, -1);

        finish("Ad");
    }

    public enum Type {
        UNSUPPORTED,
        IN_LINE,
        WRAPPER
    }
}
