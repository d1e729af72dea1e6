/*
 * Shared child-element handling for InLine and Wrapper ads. parse(elementName) handles the single
 * child at the current parser position by switching on its tag, and it fills lists or fields that
 * the getters expose. The creative and impression lists are created in the constructor, so their
 * getters never return null, and repeated children accumulate in them.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.common.Extensions;
import com.brightcove.iabparser.impl.XppBase;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Base class for both Inline Ad and Wrapper.
 */
public abstract class BaseAd extends XppBase {

    /** Describes the ad server of the ad. */
    private String adSystem;

    /** List of one or more creative elements */
    private final List<Creative> creatives;

    /** Error URI. */
    private String error;

    /** Error URI. */
    private URI errorAsUri;

    /** Custom extensions. */
    private Extensions extensions;

    /** List of one or more impression tracking elements. */
    private final List<Impression> impressionList;

    /**
     * Constructor.
     *
     * @param xpp Pull parser
     */
    public BaseAd(XmlPullParser xpp) {
        super(xpp);
        // Both lists are final and created up front. Impressions are appended once per Impression
        // sibling, and creatives come from a Creatives wrapper.
        impressionList = new ArrayList<>();
        creatives = new ArrayList<>();
    }

    public String getAdSystem() {
        return adSystem;
    }

    public List<Creative> getCreatives() {
        return creatives;
    }

    public String getError() {
        return error;
    }

    public URI getErrorAsUri() {
        return errorAsUri;
    }

    public Extensions getExtensions() {
        return extensions;
    }

    public List<Impression> getImpressionList() {
        return impressionList;
    }

    /**
     * elementName is used only as the label for URI validation. The tag actually dispatched on is
     * read from the parser.
     */
    public void parse(String elementName) throws XmlPullParserException {
        String name = xpp.getName();
        switch (name) {
            case "AdSystem":
                adSystem = getElement(name, adSystem);
                break;
            case "Creatives":
                // Creatives is a wrapper element, and its Creative children are gathered into
                // creatives.
                processWrappedElementList(name, "Creative", Creative.class, creatives);
                break;
            case "Error":
                error = getElement(name, error);
                // The error URL is kept both as text and as a URI validated under the caller's
                // element name.
                errorAsUri = validateUri(elementName, error);
                break;
            case "Extensions":
                extensions = getElement(name, Extensions.class, extensions);
                break;
            case "Impression":
                // Each Impression element adds one entry, so repeated siblings accumulate in
                // impressionList.
                processInlineElementList("Impression", Impression.class, impressionList);
                break;
            default:
                // Any tag not listed in this switch throws.
                throwException(String.format("Unexpected element encountered: <%s>", name));
                break;
        }
    }

}
