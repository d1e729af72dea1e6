/*
 * Feeds hand-built ad documents to the parser's entry points and checks the object trees that come
 * back. Three string builders nest: inlineAd makes a VAST ad with one linear creative, adBreak
 * wraps it in a VMAP break, and vmap wraps breaks and extensions in the namespaced root. A VMAP
 * document is read with parse() and a VAST document alone with parseDocument(); the last test
 * requires parse() to throw XmlPullParserException on broken input. Times come back in two units,
 * so the tests pin both: offsets and SSAI lengths in microseconds, durations and positions in
 * milliseconds.
 */
package com.brightcove.iabparser

import com.brightcove.iabparser.ssai.DynamicDeliverySSAI
import com.brightcove.iabparser.vast.VAST
import com.brightcove.iabparser.vmap.AdBreak
import com.brightcove.iabparser.vmap.VMAP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParserException

/** The ad-document parser through its public entry points: VMAP (with inline VAST), VAST, and the SSAI extension. */
@RunWith(RobolectricTestRunner::class)
class IabParserTest {

    /**
     * id and duration vary per break, and every URL embeds the id, so a test can tell which break
     * a value came from.
     */
    private fun inlineAd(id: String, duration: String) = """
        <VAST version="3.0">
          <Ad id="$id">
            <InLine>
              <AdSystem>stand-in</AdSystem>
              <AdTitle>Ad $id</AdTitle>
              <Impression><![CDATA[http://127.0.0.1/impression/$id]]></Impression>
              <Creatives>
                <Creative id="c-$id" adId="ad-$id">
                  <Linear skipoffset="00:00:05">
                    <Duration>$duration</Duration>
                    <TrackingEvents>
                      <Tracking event="start">http://127.0.0.1/start/$id</Tracking>
                      <Tracking event="progress" offset="00:00:10">http://127.0.0.1/progress/$id</Tracking>
                    </TrackingEvents>
                    <VideoClicks>
                      <ClickThrough id="go">http://127.0.0.1/click/$id</ClickThrough>
                      <ClickTracking>http://127.0.0.1/clicked/$id</ClickTracking>
                    </VideoClicks>
                    <MediaFiles>
                      <MediaFile delivery="progressive" type="video/mp4" width="640" height="360">http://127.0.0.1/media/$id.mp4</MediaFile>
                    </MediaFiles>
                  </Linear>
                </Creative>
              </Creatives>
            </InLine>
          </Ad>
        </VAST>"""

    /**
     * breaks and extensions are spliced in as raw text; an empty string leaves that slot blank.
     */
    private fun vmap(breaks: String, extensions: String = "") = """<?xml version="1.0" encoding="UTF-8"?>
        <vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
          $breaks
          $extensions
        </vmap:VMAP>"""

    /**
     * The break id also names its source as src-<id> and is passed on to the inline ad.
     */
    private fun adBreak(offset: String, id: String, duration: String) = """
        <vmap:AdBreak timeOffset="$offset" breakType="linear" breakId="$id">
          <vmap:AdSource id="src-$id" allowMultipleAds="false" followRedirects="true">
            <vmap:VASTAdData>${inlineAd(id, duration)}</vmap:VASTAdData>
          </vmap:AdSource>
        </vmap:AdBreak>"""

    @Test
    fun vmapWithBreaksAndInlineVast() {
        // A break at "start" and a second one ten minutes in.
        val doc = VMAP(vmap(adBreak("start", "pre", "00:00:15.500") + adBreak("00:10:00.000", "mid", "00:00:30")))
        doc.parse()

        assertEquals("1.0", doc.version)
        val (pre, mid) = doc.adBreakList
        assertEquals(2, doc.adBreakList.size)
        // "start" reads as 0, and "00:10:00.000" reads as 10 × 60 s = 600 s = 600,000,000 µs.
        assertEquals(0L, pre.timeOffsetUs)
        assertEquals(600_000_000L, mid.timeOffsetUs)
        assertEquals(AdBreak.Type.LINEAR, pre.typeAsEnum)
        // Break durations are in milliseconds: 00:00:15.500 gives 15,500 and 00:00:30 gives
        // 30,000.
        assertEquals(15_500, pre.duration)
        assertEquals(30_000, mid.duration)
        // Creative info carries the Creative element's id, c-<break id>.
        assertEquals(listOf("c-mid"), mid.creativeInfoList.map { it.id })

        val linear = pre.adSource.vastAdData.vast.adList.single().inLine.creatives.single().linear
        // skipoffset 00:00:05 gives 5,000,000 µs.
        assertEquals(5_000_000L, linear.skipOffsetUs)
        assertEquals("http://127.0.0.1/media/pre.mp4", linear.mediaFiles.single().text)
        assertEquals(listOf("start", "progress"), linear.trackingEvents.map { it.event })
        // The progress event keeps its offset as the raw string.
        assertEquals("00:00:10", linear.trackingEvents[1].offset)
        // The click-through is available both as a parsed URI and with its id attribute.
        assertEquals("http://127.0.0.1/click/pre", linear.videoClicks.clickThrough.textAsUri.toString())
        assertEquals("go", linear.videoClicks.clickThrough.id)
        assertEquals("http://127.0.0.1/clicked/pre", linear.videoClicks.clickTrackingList.single().text)
    }

    @Test
    fun vastWithCompanionAndNonLinearResources() {
        val doc = VAST(
            """<VAST version="3.0"><Ad id="1"><InLine><AdSystem>s</AdSystem><AdTitle>t</AdTitle>
            <Impression>http://127.0.0.1/i</Impression><Creatives>
              <Creative id="companions"><CompanionAds required="any">
                <Companion width="300" height="250">
                  <StaticResource creativeType="image/png">http://127.0.0.1/banner.png</StaticResource>
                  <TrackingEvents><Tracking event="creativeView">http://127.0.0.1/view</Tracking></TrackingEvents>
                  <CompanionClickThrough>http://127.0.0.1/landing</CompanionClickThrough>
                  <CompanionClickTracking>http://127.0.0.1/landed</CompanionClickTracking>
                </Companion>
                <Companion width="728" height="90"><IFrameResource>http://127.0.0.1/frame.html</IFrameResource></Companion>
                <Companion width="300" height="60"><HTMLResource>http://127.0.0.1/companion.html</HTMLResource></Companion>
              </CompanionAds></Creative>
              <Creative id="overlay"><NonLinearAds><NonLinear width="480" height="70">
                <StaticResource creativeType="image/jpeg">http://127.0.0.1/overlay.jpg</StaticResource>
                <NonLinearClickTracking>http://127.0.0.1/overlay-click</NonLinearClickTracking>
              </NonLinear>
              <NonLinear width="300" height="50"><HTMLResource>http://127.0.0.1/overlay.html</HTMLResource></NonLinear>
              </NonLinearAds></Creative>
            </Creatives></InLine></Ad></VAST>"""
        )
        // A standalone VAST document goes through parseDocument rather than parse.
        doc.parseDocument()

        // Creatives keep document order, companions first and then the overlay.
        val (companions, overlay) = doc.adList.single().inLine.creatives
        // required is kept as the attribute's raw text.
        assertEquals("any", companions.companionAds.required)
        val (banner, frame, page) = companions.companionAds.companionList
        assertEquals("image/png", banner.staticResource.creativeType)
        assertEquals("http://127.0.0.1/banner.png", banner.staticResource.text)
        assertEquals("creativeView", banner.trackingEvents.single().event)
        assertEquals("http://127.0.0.1/landed", banner.companionClickTrackingList.single().text)
        assertEquals("http://127.0.0.1/frame.html", frame.iFrameResource.textAsUri.toString())
        // Each companion fills only the resource it carries, and the others stay null.
        assertNull(frame.staticResource)
        assertEquals("http://127.0.0.1/companion.html", page.htmlResource.text)
        // Non-linear ads also keep their order: one with a static image, one with an HTML
        // resource.
        val (image, html) = overlay.nonLinearAds.nonLinearList
        assertEquals("image/jpeg", image.staticResource.creativeType)
        assertEquals("http://127.0.0.1/overlay.html", html.htmlResource.text)
    }

    @Test
    fun vmapVersionAfterOtherAttributesEmptyAdDataAndAnUnreadableOffset() {
        // The first break's offset is not a time, the second break has an empty VASTAdData, and
        // the root gets an id attribute placed before version.
        val doc = VMAP(
            vmap(
                adBreak("#x", "bad", "00:00:10") + """
                <vmap:AdBreak timeOffset="end" breakType="linear" breakId="post">
                  <vmap:AdSource id="src-post" allowMultipleAds="false" followRedirects="true"><vmap:VASTAdData></vmap:VASTAdData></vmap:AdSource>
                </vmap:AdBreak>"""
            ).replace("""version="1.0">""", """id="schedule" version="1.0">""")
        )
        doc.parse()

        // version is found even when it is not the root's first attribute.
        assertEquals("1.0", doc.version)
        val (bad, post) = doc.adBreakList
        // An offset that can't be read places the break nowhere, not at the start.
        assertEquals(-1, bad.timeOffsetAsPosition)
        // An empty VASTAdData yields no VAST object at all rather than an empty one.
        assertNull(post.adSource.vastAdData.vast)
    }

    @Test
    fun ssaiExtensionAndPlayerOptions() {
        // No breaks, only an Extensions block with the SSAI element and the player's client
        // options.
        val doc = VMAP(
            vmap(
                "", """<vmap:Extensions>
                  <Brightcove contenturi="http://127.0.0.1/content.m3u8" contentlength="1200.500" payloadlength="1260"
                      contextid="ctx-1" ttl="300" contenttype="vod"/>
                  <Player><ClientOptions>
                    <showAdBreakRemainingTime>false</showAdBreakRemainingTime>
                    <showAdRemainingTime>true</showAdRemainingTime>
                  </ClientOptions></Player>
                </vmap:Extensions>"""
            )
        )
        doc.parse()

        val ssai = doc.extensions.brightcoveSSAI
        // The SSAI element is parsed as DynamicDeliverySSAI.
        assertTrue(ssai is DynamicDeliverySSAI)
        assertEquals("http://127.0.0.1/content.m3u8", ssai.contentUri)
        // contentlength 1200.500 s gives 1,200,500,000 µs, and payloadlength 1260 s gives
        // 1,260,000,000 µs.
        assertEquals(1_200_500_000L, ssai.contentLengthUs)
        assertEquals(1_260_000_000L, ssai.payloadLengthUs)
        // The same content length as a millisecond position: 1,200,500.
        assertEquals(1_200_500, ssai.contentlengthAsPosition)
        assertEquals("ctx-1", ssai.contextId)
        val options = doc.extensions.player.clientOptions
        // The client options' "false" and "true" texts are read as booleans.
        assertEquals(false, options.showAdBreakRemainingTime)
        assertEquals(true, options.showAdRemainingTime)
    }

    @Test
    fun malformedOrIncompleteDocumentsAreRejected() {
        // Each case must throw XmlPullParserException from parse(); assertThrows fails the test if
        // parse returns normally or throws another type.
        fun rejects(xml: String) = assertThrows(XmlPullParserException::class.java) { VMAP(xml).parse() }

        // A VAST root where a VMAP root is expected.
        rejects("""<VAST version="1.0"/>""")
        // A break with neither timeOffset nor breakId, holding an empty AdSource.
        rejects(vmap("""<vmap:AdBreak breakType="linear"><vmap:AdSource/></vmap:AdBreak>"""))
        // Removing the closing tag leaves the only break unclosed.
        rejects(vmap(adBreak("start", "pre", "00:00:10")).replace("</vmap:AdBreak>", ""))
        // A Tracking element without its event attribute.
        rejects(vmap(adBreak("start", "pre", "00:00:10")).replace("""<Tracking event="start">""", "<Tracking>"))
        // Text between elements where none belongs.
        rejects(vmap(adBreak("start", "pre", "00:00:10")).replace("</Duration>", "</Duration>stray text"))
        // A MediaFile without width and height.
        rejects(vmap(adBreak("start", "pre", "00:00:10")).replace(""" width="640" height="360"""", ""))
    }
}
