package castcoroutines

import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Sends a load request and suspends until its result, returning the media status it reports. */
suspend fun RemoteMediaClient.loadAwait(data: MediaLoadRequestData): MediaStatus? =
    suspendCancellableCoroutine { continuation ->
        load(data).setResultCallback { result -> continuation.resume(result.mediaStatus) }
    }
