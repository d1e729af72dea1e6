/*
 * Handles OpenPlayerEffect by choosing where media plays: on a connected cast device, or in a
 * player activity whose class is named in manifest metadata. For casting, Starzplay content starts
 * at once without a token. Other content first fetches a token in a lifecycle-bound coroutine. All
 * other effects are ignored.
 */
package tv.accedo.elevate.app

import android.content.Intent
import android.content.pm.PackageManager
import androidx.lifecycle.lifecycleScope
import cast2.ConnectionState as CastConnectionState
import app.injection.OpenPlayerEffect
import tv.accedo.elevate.app.ElevateEffect as PlayerEffect
import java.util.HashMap
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import tv.accedo.elevate.domain.model.DownloadMedia

class MediaLaunchCollector(private val activity: ElevateActivity) : FlowCollector<PlayerEffect> {
    override suspend fun emit(value: PlayerEffect) {
        if (value is OpenPlayerEffect) {
            val media = value.media
            val castState = activity.castDelegateLazy.value.mediaState.value.connectionState
            // Plays on the connected cast device; downloaded media always plays locally.
            if (castState == CastConnectionState.CONNECTED && media !is DownloadMedia) {
                val castDelegate = activity.castDelegateLazy.value
                if (media.asset.premiumContentType.isStarzplay) {
                    activity.startCastPlayback(castDelegate, media, token = null)
                } else {
                    // The fetch is launched rather than awaited, so emit returns at once. The
                    // fetch is cancelled when the activity's lifecycle is destroyed.
                    activity.lifecycleScope.launch {
                        activity.fetchBrightCoveTokenCoroutine(media, castDelegate)
                    }
                }
            } else {
                val args = activity.viewModel.appState.value.theme
                // GET_META_DATA is needed for metaData to be filled in, because the player class
                // name comes from a manifest meta-data entry.
                val application = activity.packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA)
                val name = application.metaData.getString("tv.accedo.elevate.player.intent.LAUNCH")
                // With no entry, nothing launches. A name that is not a loadable class makes
                // Class.forName throw ClassNotFoundException.
                if (!name.isNullOrEmpty()) {
                    val intent = Intent(activity, Class.forName(name))
                    intent.putExtra("KEY_ARG_MEDIA", media)
                    // The theme map is copied into a HashMap so that it can go through the
                    // Serializable putExtra overload.
                    intent.putExtra("KEY_ARG_THEME", HashMap(args))
                    activity.startActivity(intent)
                }
            }
        }
    }
}
