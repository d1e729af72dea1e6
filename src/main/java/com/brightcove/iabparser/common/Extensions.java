package com.brightcove.iabparser.common;

import com.brightcove.iabparser.impl.XppBase;
import com.brightcove.iabparser.ssai.BrightcoveDebug;
import com.brightcove.iabparser.ssai.BrightcoveSSAI;
import com.brightcove.iabparser.ssai.ContentImpressions;
import com.brightcove.iabparser.ssai.DynamicDeliverySSAI;
import com.brightcove.iabparser.ssai.Parameter;
import com.brightcove.iabparser.ssai.Player;
import com.brightcove.iabparser.ssai.ThumbnailURL;
import com.brightcove.iabparser.ssai.TimedText;
import com.brightcove.iabparser.ssai.TimedTextURL;
import com.brightcove.iabparser.ssai.UnicornOnce;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * State machine for parsing the &lt;Extensions&gt; element in the SSAI XML.
 *
 */
public class Extensions extends XppBase {

    private BrightcoveDebug brightcoveDebug;

    private BrightcoveSSAI brightcoveSSAI;
    private final List<Extension> extensionList = new ArrayList<>();
    private ContentImpressions contentImpressions;
    private final List<Parameter> requestParameters = new ArrayList<>();
    private final List<TimedTextURL> timedTextURLList = new ArrayList<>();
    private final List<TimedText> timedTextList = new ArrayList<>();
    private final List<ThumbnailURL> thumbnailURLList = new ArrayList<>();
    private Player player;

    public Extensions(XmlPullParser xpp) {

        super(xpp);
    }

    /**
     * Return BrightcoveDebug object parsed from XML.
     *
     * @return BrightcoveDebug object parsed from XML.
     */
    public BrightcoveDebug getBrightcoveDebug() {

        return brightcoveDebug;
    }

    /**
     * Return BrightcoveSSAI object parsed from XML.
     *
     * @return BrightcoveSSAI object parsed from XML.
     */
    public BrightcoveSSAI getBrightcoveSSAI() {

        return brightcoveSSAI;
    }

    /**
     * Return ContentImpressions object parsed from XML.
     *
     * @return ContentImpressions object parsed from XML.
     */
    public ContentImpressions getContentImpressions() {

        return contentImpressions;
    }

    /**
     * Return a list of Extension objects parsed from XML.
     *
     * @return a list of Extension objects parsed from XML.
     */
    public List<Extension> getExtensionList() {

        return extensionList;
    }

    public Player getPlayer() {

        return player;
    }

    /**
     * Return a list of Parameter objects parsed from XML.
     *
     * @return a list of Parameter objects parsed from XML.
     */
    public List<Parameter> getRequestParameters() {

        return requestParameters;
    }


    /**
     * Return a list of ThumbnailURL objects parsed from XML.
     *
     * @return a list of ThumbnailURL objects parsed from XML.
     */
    public List<ThumbnailURL> getThumbnailURLList() {

        return thumbnailURLList;
    }

    /**
     * Return a list of TimedText objects parsed from XML.
     *
     * @return a list of TimedText objects parsed from XML.
     */
    public List<TimedText> getTimedTextList() {

        return timedTextList;
    }

    /**
     * Return a list of TimedTextURL objects parsed from XML.
     *
     * @return a list of TimedTextURL objects parsed from XML.
     */
    public List<TimedTextURL> getTimedTextURLList() {

        return timedTextURLList;
    }

    @Override
    public final void parse() throws XmlPullParserException {

        // The loop continues only while the next event is a start tag; anything else ends the
        // element.
        int eventType = getNextElementEvent();

        // Process all child elements of the Extensions element.
        while (eventType == XmlPullParser.START_TAG) {

            final String name = xpp.getName();

            if (name.equals("unicornOnce")) {
                // unicornOnce and Brightcove both fill the same field, so whichever appears last
                // wins.
                brightcoveSSAI = getElement(
                        "unicornOnce",
                        UnicornOnce.class,
                        brightcoveSSAI);
            } else if (name.equals("Brightcove")) {
                brightcoveSSAI = getElement(
                        "Brightcove",
                        DynamicDeliverySSAI.class,
                        brightcoveSSAI);
            } else if (name.equals("BrightcoveDebug")) {
                brightcoveDebug = getElement(
                        "BrightcoveDebug",
                        BrightcoveDebug.class,
                        brightcoveDebug);
            } else if (name.equals("contentImpressions")) {
                contentImpressions = getElement(
                        "contentImpressions",
                        ContentImpressions.class,
                        contentImpressions);
            } else if (name.equals("requestParameters")) {
                // Process a wrapped list of requestParameters
                processWrappedElementList(name, "parameter", Parameter.class, requestParameters);
            } else if (name.equals("Extension")) {
                // Process an inline list of Extension objects.
                processInlineElementList(name, Extension.class, extensionList);
            } else if (name.equals("timedTextURL")) {
                // Process an inline list of TimedTextURL objects.
                processInlineElementList(name, TimedTextURL.class, timedTextURLList);
            } else if (name.equals("thumbnailURL")) {
                // Process an inline list of ThumbnailURL objects.
                processInlineElementList(name, ThumbnailURL.class, thumbnailURLList);
            } else if (name.equals("timedText")) {
                // Process child elements of the timedText element.
                processWrappedElementList(name, "item", TimedText.class, timedTextList);
            } else if ("Player".equals(name)) {
                // Registers the names to be merged into one Player before the union read below.
                registerUnionElements("Player", "ClientOptions", "TimingData");
                player = getElementUnion("Player", name, Player.class);
            } else {
                // Unknown child elements are handed off rather than aborting the parse.
                processUnexpectedElement(name);
            }

            eventType = getNextElementEvent();
        }

        // Checks that the loop ended on the closing Extensions tag.
        finish(eventType, "Extensions");
    }
}
