/*
 * Connects the CastContext initialisation task to the CastDelegate. A failed task changes nothing.
 * On success the context is stored on the delegate. If the Android context is a lifecycle owner
 * that is already resumed, the delegate's onResume is called right away, because that lifecycle
 * event has already passed.
 */
package app.cast2

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import tv.accedo.vdk.chromecast.CastDelegate

/**
 * Hands the shared CastContext to the CastDelegate once its initialisation task finishes. The task reports on the main
 * thread after the delegate's owner may have resumed already; the delegate then attaches its listeners now.
 */
class CastContextListener(private val castDelegate: CastDelegate, private val context: Context) : OnCompleteListener<CastContext> {
    override fun onComplete(task: Task<CastContext>) {
        if (!task.isSuccessful) return
        // The result is read only after the success check, because reading it from a failed Task
        // throws. A context that is not a LifecycleOwner, or one that is not yet resumed, skips
        // the onResume call.
        castDelegate.castContext = task.result
        (context as? LifecycleOwner)?.takeIf { it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }
            ?.let(castDelegate::onResume)
    }
}
