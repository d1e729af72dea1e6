/*
 * Parses a VAST Wrapper ad. The VASTAdTagURI child is stored as text and as a validated URI, and
 * every other child goes to the inherited parse(String) from BaseAd with the entity name
 * "Wrapper".
 */
package com.brightcove.iabparser.vast;

import java.net.URI;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The <code>Wrapper</code> element is a VAST response that wraps another VAST response.
 * 
 */
public class Wrapper extends BaseAd {

	private String text;
	private URI textAsUri;

	public Wrapper(XmlPullParser p) {
		super(p);
	}

	public String getText() {
		return text;
	}

	public URI getTextAsUri() {
		return textAsUri;
	}

	@Override
	public final void parse() throws XmlPullParserException {

		String name;

		int xppEvent = getNextElementEvent();

		while (xppEvent == XmlPullParser.START_TAG) {

			name = xpp.getName();

			switch (name) {

			case "VASTAdTagURI":
				text = getElement(name, text);
				textAsUri = validateUri("Wrapper", text);
				break;

			default:
				// No break follows because this is the last case in the switch.
				parse("Wrapper");
			}

			xppEvent = getNextElementEvent();
		}

		finish(xppEvent, "Wrapper");
	}
}
