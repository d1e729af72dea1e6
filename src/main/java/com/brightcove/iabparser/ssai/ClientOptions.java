package com.brightcove.iabparser.ssai;

import com.brightcove.iabparser.impl.XppBase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An XppBase extension that is responsible for parsing the 'ClientOptions' extension of an InLine
 * manifest.
 * <p>
 * This extension has a set of parameters including
 * {@link #VALUE_SHOW_AD_BREAK_REMAINING_TIME},
 * {@link #VALUE_SHOW_AD_REMAINING_TIME},
 * {@link #VALUE_SHOW_NUMBER_OF_REMAINING_ADS},
 * and {@link #VALUE_CLIENT_ONLY_TRACKING}.
 * <p>
 * This object also supports a method of creating an instance of ClientOptions with template values.
 * This is done in the {@link #createWithDefaultValues(XmlPullParser)}.
 */
public class ClientOptions extends XppBase {
    public final static String TAG = ClientOptions.class.getSimpleName();

    /**
     * XML Element Name.
     * <p>
     * Boolean. If not present, set default value to false.
     * <p>
     * Whether the client should display the remaining time in the current ad break.
     */
    final static String VALUE_SHOW_AD_BREAK_REMAINING_TIME = "showAdBreakRemainingTime";
    /**
     * XML Element Name.
     * <p>
     * Boolean. If not present, set default value to false.
     * <p>
     * Whether the client should display the remaining time of the current ad.
     */
    final static String VALUE_SHOW_AD_REMAINING_TIME = "showAdRemainingTime";
    /**
     * XML Element Name.
     * <p>
     * Boolean. If not present, set default value to false.
     * <p>
     * Whether the client should show the number of remaining ads in the current ad break.
     */
    final static String VALUE_SHOW_NUMBER_OF_REMAINING_ADS = "showNumberOfRemainingAds";

    /**
     * XML Element Name.
     * <p>
     * Boolean. If not present, set default value to true.
     * <p>
     * Whether the client should send tracking event beacons.
     */
    final static String VALUE_CLIENT_ONLY_TRACKING = "clientOnlyTracking";

    /**
     * Whether or not client should show ad break remaining time.
     */
    private Boolean showAdBreakRemainingTime;

    /**
     * Whether or not client should show ad remaining time.
     */
    private Boolean showAdRemainingTime;

    /**
     * Whether or not client should show number of remaining ads.
     */
    private Boolean showNumberOfRemainingAds;

    /**
     * Whether or not client should send tracking event beacons.
     */
    private Boolean clientOnlyTracking;

    /**
     * Boiler Plate Constructor
     *
     * @param xpp An XmlPullParser that the super() constructor will use in parsing the XML
     *            element
     */
    public ClientOptions(XmlPullParser xpp) {
        super(xpp);
    }

    /**
     * Optionally create a ClientOptions instance with default values.
     *
     * @param xpp Boiler plate parameter for the ClientOptions constructor. {@link #ClientOptions(XmlPullParser)}
     * @return The ClientOptions with the default values.
     */
    public static ClientOptions createWithDefaultValues(XmlPullParser xpp) {
        // Used when the manifest has no ClientOptions element; values match the defaults applied
        // at the end of parse.
        ClientOptions clientOptions = new ClientOptions(xpp);
        clientOptions.showAdRemainingTime = false;
        clientOptions.showAdBreakRemainingTime = false;
        clientOptions.showNumberOfRemainingAds = false;
        clientOptions.clientOnlyTracking = true;

        return clientOptions;
    }

    /**
     * @return the clientOnlyTracking value.
     */
    public Boolean getClientOnlyTracking() {
        return clientOnlyTracking;
    }

    /**
     * @return True if the client should show the time remaining in the current Ad break.
     */
    public Boolean getShowAdBreakRemainingTime() {
        return showAdBreakRemainingTime;
    }

    /**
     * @return True if the client should show the remaining time of the current Ad.
     */
    public Boolean getShowAdRemainingTime() {
        return showAdRemainingTime;
    }

    /**
     * @return True if the client should show the remaining number of ads.
     */
    public Boolean getShowNumberOfRemainingAds() {
        return showNumberOfRemainingAds;
    }

    /**
     * This method iterates over the child elements of ClientOptions and attempts to parse each of
     * the 4 known child elements within it:
     * {@link #VALUE_SHOW_AD_BREAK_REMAINING_TIME},
     * {@link #VALUE_SHOW_AD_REMAINING_TIME},
     * {@link #VALUE_SHOW_NUMBER_OF_REMAINING_ADS},
     * {@link #VALUE_CLIENT_ONLY_TRACKING},
     * For each element that is known, the method parses its internal value as a boolean.
     * Values that are still missing afterwards get their default value.
     *
     * @throws XmlPullParserException to notify the client that reading/parsing of the xml document failed.
     * @see #getShowAdBreakRemainingTime()
     * @see #getShowAdRemainingTime()
     * @see #getShowNumberOfRemainingAds()
     * @see #getClientOnlyTracking()
     */
    @Override
    public void parse() throws XmlPullParserException {
        int token = getNextElementEvent();

        while (token == XmlPullParser.START_TAG) {
            String name = xpp.getName();

            switch (name) {
                case VALUE_SHOW_AD_REMAINING_TIME:
                    showAdRemainingTime = Boolean.valueOf(getElement(VALUE_SHOW_AD_REMAINING_TIME, showAdRemainingTime));
                    break;
                case VALUE_SHOW_AD_BREAK_REMAINING_TIME:
                    showAdBreakRemainingTime = Boolean.valueOf(getElement(VALUE_SHOW_AD_BREAK_REMAINING_TIME, showAdBreakRemainingTime));
                    break;
                case VALUE_SHOW_NUMBER_OF_REMAINING_ADS:
                    showNumberOfRemainingAds = Boolean.valueOf(getElement(VALUE_SHOW_NUMBER_OF_REMAINING_ADS, showNumberOfRemainingAds));
                    break;
                case VALUE_CLIENT_ONLY_TRACKING:
                    clientOnlyTracking = Boolean.valueOf(getElement(VALUE_CLIENT_ONLY_TRACKING, clientOnlyTracking));
                    break;
                default:
                    processUnexpectedElement(name);
            }

            token = getNextElementEvent();
        }

        // Runs after the loop so that every getter returns non-null whether or not the element
        // appeared; clientOnlyTracking alone defaults to true.
        showAdRemainingTime = verifyNotNullOrDefault(showAdRemainingTime, false);
        showAdBreakRemainingTime = verifyNotNullOrDefault(showAdBreakRemainingTime, false);
        showNumberOfRemainingAds = verifyNotNullOrDefault(showNumberOfRemainingAds, false);
        clientOnlyTracking = verifyNotNullOrDefault(clientOnlyTracking, true);

        // The token that ended the loop is passed on so finish can check it closes ClientOptions.
        finish(token, "ClientOptions");
    }
}
