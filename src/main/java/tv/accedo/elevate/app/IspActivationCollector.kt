/*
 * Reacts to ISP activation effects by opening an external destination. An OSN success goes through
 * openExternalUrl and a TOD success through openExternalUrlAlt. Each reads the URL from the
 * Compose state when the effect arrives, and falls back to a fixed link when that URL is null or
 * empty. All other effects are ignored.
 */
package tv.accedo.elevate.app

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import launcher.ExternalLauncher
import tv.accedo.elevate.domain.model.isp.ISPActivationEffect
import tv.accedo.elevate.domain.model.isp.ISPActivationState

class IspActivationCollector(private val scope: CoroutineScope, private val activity : ElevateActivity,private val activityState: State<ISPActivationState>): FlowCollector<ISPActivationEffect> {
    override suspend fun emit(value: ISPActivationEffect) {
        if (value == ISPActivationEffect.OnOsnActivationSuccess) {
            // The result of runCatching is discarded, so an exception thrown while launching is
            // swallowed and collection of later effects goes on. Errors the launcher hands to its
            // callback are reported as analytics error events.
            runCatching {
                val externalUrl = activityState.value.externalUrl
                ExternalLauncher.openExternalUrl(
                    activity,
                    externalUrl?.takeIf { it.isNotEmpty() } ?: "https://open.osnplus.com/MxNNleue9Mb",
                    ReportExceptionLambda
                )
            }
        } else if (value == ISPActivationEffect.OnTodActivationSuccess) {
            // The TOD branch follows the same steps, but launcher errors are reported through
            // ReportFailureLambda instead.
            runCatching {
                val externalUrl = activityState.value.externalUrl
                ExternalLauncher.openExternalUrlAlt(
                    activity,
                    externalUrl?.takeIf { it.isNotEmpty() } ?: "https://play.google.com/store/apps/details?id=com.todtv.tod",
                    ReportFailureLambda
                )
            }
        }
    }
}
