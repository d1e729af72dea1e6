/*
 * Builds a cast MediaInfo from a Media and a content token and hands it to the CastDelegate. The
 * only result the code checks is whether loading reported Success. Any other result becomes an
 * error action on the activity's view model, so the caller learns nothing from the return.
 */
package tv.accedo.elevate.app

import app.player.controls.PlayerUiEvent
import app.player.controls.toCastMetadata
import cast.CastCustomData
import castmodel.LoadRemoteMediaResult
import com.google.android.gms.cast.MediaInfo
import tv.accedo.elevate.domain.model.Media
import tv.accedo.vdk.chromecast.CastDelegate

/**
 * Loads the media on the cast device from its watched position; the receiver gets the OVP account, policy key and
 * content token (none for Starzplay content) as custom data. A failed load shows the cast error state.
 */
suspend fun ElevateActivity.startCastPlayback(castDelegate: CastDelegate, media: Media, token: String?) {
    val config = configProvider.appConfig
    // The builder is set up inside apply and passed to CastCustomData. The new object is then
    // invoked with null, and what that returns is the value setCustomData receives.
    val customData = CastCustomData(CastCustomData.Builder(this).apply {
        accountId = config.brightcoveAccountId
        policyKey = config.brightcovePolicyKey
        // A null token is sent as an empty string, so the builder always gets a non-null content
        // token.
        contentToken = token.orEmpty()
    })(null)
    // The asset id becomes the MediaInfo content id, and the metadata is built from the media
    // using localized strings.
    val mediaInfo = MediaInfo.Builder(media.asset.id).setMetadata(media.toCastMetadata(stringResourceProvider))
        .setCustomData(customData).build()
    // The call suspends until the delegate answers. Every result other than Success takes the
    // error path, not only one kind of failure.
    if (castDelegate.loadRemoteMedia(mediaInfo, media.watchedPosition, true) != LoadRemoteMediaResult.Success) {
        // The error action carries a ShowControls event along with the cast error state.
        viewModel.processEvent(ElevateAction.SetCastStateErrorAction(PlayerUiEvent.ShowControls.INSTANCE))
    }
}
