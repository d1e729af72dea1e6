package com.brightcove.iabparser.ssai;

import com.brightcove.iabparser.impl.XppBase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An XppBase extension that is responsible for parsing the 'Player' extension of an Inline
 * manifest.
 * <p>
 * This extension has two options, {@link #clientOptions} and {@link #timingData}.
 * <p>
 * If {@link #clientOptions} is not present in the manifest, the default values will be assigned.
 *
 * @see ClientOptions#createWithDefaultValues(XmlPullParser)
 */
public class Player extends XppBase {
    public final static String TAG = Player.class.getSimpleName();

    /**
     * an instance of {@link ClientOptions} read from the manifest or created on the fly with default
     * values.
     */
    private ClientOptions clientOptions;

    /**
     * an instance of {@link TimingData} read from the manifest
     */
    private TimingData timingData;

    /**
     * Basic Player constructor
     *
     * @param xpp An XmlPullParser that the super() constructor will use in parsing the XML element
     */
    public Player(XmlPullParser xpp) {
        super(xpp);
    }

    /**
     * @return an instance of {@link ClientOptions} read from the manifest, or set to default
     * settings if none were provided.
     */
    public ClientOptions getClientOptions() {
        return clientOptions;
    }

    /**
     * @return an instance of {@link TimingData} read from the manifest, or null if none were
     * provided.
     */
    public TimingData getTimingData() {
        return timingData;
    }

    /**
     * This method iterates over the child elements of Player and attempts to parse each of
     * the 2 known child elements within it:
     * {@link ClientOptions} and {@link TimingData}
     * <p>
     * If clientOptions is not present in the manifest, the default values will be assigned.
     *
     * @throws XmlPullParserException to notify the client that reading/parsing of the xml document failed.
     * @see #getClientOptions()
     * @see ClientOptions#createWithDefaultValues(XmlPullParser)
     * @see #getTimingData()
     * @see TimingData
     */
    @Override
    public void parse() throws XmlPullParserException {
        int token = getNextElementEvent();

        while (token == XmlPullParser.START_TAG) {
            String name = xpp.getName();

            switch (name) {
                case "ClientOptions":
                    // The existing instance is passed in so a repeated ClientOptions is resolved
                    // by getElement.
                    clientOptions = getElement(name, ClientOptions.class, clientOptions);
                    break;
                case "TimingData":
                    timingData = getElement(name, TimingData.class, timingData);
                    break;
                default:
                    processUnexpectedElement(name);
            }

            token = getNextElementEvent();
        }

        // Guarantees getClientOptions is never null after parse; TimingData has no such fallback
        // and stays null when absent.
        if (clientOptions == null) {
            // Passes the same parser only to satisfy the constructor; the defaults are set
            // directly and nothing is read.
            clientOptions = ClientOptions.createWithDefaultValues(xpp);
        }

        finish(token, "Player");
    }
}
