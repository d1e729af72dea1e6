package tv.accedo.elevate.feature.player.brightcove

import app.player.controls.toCastMetadata
import cast.CastResult
import castmedia.CastMediaUtil.toMediaInfo
import com.brightcove.player.model.DeliveryType
import timber.log.Timber

internal object CastMediaCoroutine {
    internal suspend fun run(activity: PlayerActivity) {
        // Uses the first DASH source; with no current video or no DASH source nothing is cast.
        val source =
            activity.getVideoView().currentVideo?.run {
                sourceCollections?.get(DeliveryType.DASH)?.sources?.run {
                    firstOrNull()
                }
            } ?: return

        val proxy = activity.viewModel.observeState().value.castCustomData

        val result =
            activity.castDelegate.loadRemoteMedia(
                toMediaInfo(
                    activity.getVideoView().currentVideo,
                    source,
                    activity.viewModel.observeState().value.media?.let { mediaState ->
                        toCastMetadata(mediaState, activity.stringResourceProvider)
                    },
                    proxy?.invoke(activity.getVideoView().currentVideo)
                ),
                activity.getVideoView().currentPositionLong,
                true
            )

        Timber.d("VDKCastSession cast result $result")

        // Any non-success result closes the player activity.
        if (result != CastResult.Success) {
            activity.finish()
        }
    }
}
