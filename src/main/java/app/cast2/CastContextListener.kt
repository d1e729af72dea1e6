package app.cast2

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import tv.accedo.vdk.chromecast.CastDelegate

/** Hands the shared CastContext to the CastDelegate once its initialisation task finishes. */
class CastContextListener(private val castDelegate: CastDelegate, private val context: Context) : OnCompleteListener<CastContext> {
    override fun onComplete(task: Task<CastContext>) {
        if (task.isSuccessful) castDelegate.castContext = task.result
    }
}
