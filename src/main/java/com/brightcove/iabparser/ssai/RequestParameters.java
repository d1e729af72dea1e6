package com.brightcove.iabparser.ssai;

import com.brightcove.iabparser.impl.XppBase;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An XppBase extension for the request parameters of an InLine manifest.
 *
 * @see Parameter
 */
public class RequestParameters extends XppBase {
    /**
     * Container for the parsed {@link Parameter} elements.
     */
    private final List<Parameter> parameterList = new ArrayList<>();

    /**
     * Boiler plate constructor
     *
     * @param xpp An XmlPullParser that the super() constructor will use in parsing the XML element
     */
    public RequestParameters(XmlPullParser xpp) {
        super(xpp);
    }

    /**
     * @return an instance of parameter list containing a number of instances of {@link Parameter}
     */
    public List<Parameter> getParameterList() {
        return parameterList;
    }

    /**
     * This class currently does not support the Extensions element. An exception will be thrown if
     * this element is encountered.
     *
     * @throws XmlPullParserException with notification that this is not a supported tag type.
     */
    @Override
    public final void parse() throws XmlPullParserException {
        // Parsing always fails here, so parameterList stays empty for any instance that was
        // parsed.
        this.throwException(String.format("Unsupported <Extensions> element: <%s>.", xpp.getName()), null);
    }
}
