/*
 * Tracks a page-enter analytics event when the effect starts and registers an empty disposal, so
 * nothing happens on leaving.
 */
package mycontent

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import analytics.Analytics

internal object DisposeEffectLambda : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        Analytics.instance.track(TrackEnterPageLambda)
        return scope.onDispose { }
    }
}
