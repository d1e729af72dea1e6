/*
 * Loads the current Brightcove video into a cast session at the current playback position. It uses
 * the first DASH source, metadata built from the view model's media state, and custom data from
 * castCustomData. Without a current video or DASH source it returns without casting. Any result
 * other than Success finishes the activity.
 */
package tv.accedo.elevate.feature.player.brightcove

import app.player.controls.toCastMetadata
import castmodel.LoadRemoteMediaResult as CastResult
import castmedia.CastMediaUtil.toMediaInfo
import com.brightcove.player.model.DeliveryType
import timber.log.Timber

internal object CastMediaCoroutine {
    internal suspend fun run(activity: PlayerActivity) {
        val source =
            activity.videoView.currentVideo?.run {
                sourceCollections?.get(DeliveryType.DASH)?.sources?.run {
                    firstOrNull()
                }
            } ?: return

        // castCustomData is a function of the video; when it is null, no custom data is passed to
        // toMediaInfo.
        val proxy = activity.viewModel.observeState().value.castCustomData

        val result =
            activity.castDelegate.loadRemoteMedia(
                toMediaInfo(
                    activity.videoView.currentVideo,
                    source,
                    activity.viewModel.observeState().value.media?.let { mediaState ->
                        mediaState.toCastMetadata(activity.stringResourceProvider)
                    },
                    proxy?.invoke(activity.videoView.currentVideo)
                ),
                activity.videoView.currentPositionLong,
                true
            )

        Timber.d("VDKCastSession cast result $result")

        if (result != CastResult.Success) {
            activity.finish()
        }
    }
}
