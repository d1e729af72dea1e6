package tv.accedo.vdk.chromecast

import android.content.Context
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.common.images.WebImage
import tv.accedo.elevate.app.ui.cast.AlsharCastExpandedActivity
import tv.app1001.android.R

/**
 * The [OptionsProvider] for creating an instance of [CastOptions] for the [CastContext] singleton initialization.
 */
open class CastOptionsProvider : OptionsProvider {

    /**
     * Property initializers here run once, top to bottom. launchOptions and castMediaOptions copy
     * the flag and picker values present at that moment, so reassigning those later does not
     * change them.
     */
    companion object {
        /**
         * Set to true if targeting an Android TV app.
         */
        var androidTvAppReceiverCompatible = true

        /**
         * Override and set to true to stop receiver application when the session ends.
         */
        var stopReceiverApplicationWhenEndingSession = true

        /**
         * Override to specify the [LaunchOptions].
         */
        var launchOptions: LaunchOptions = LaunchOptions.Builder().apply {
                // Reads the flag only when launchOptions is first built. Set launchOptions itself
                // to change this afterwards.
                setAndroidReceiverCompatible(androidTvAppReceiverCompatible)
            }.build()

        /**
         * If true, the [CastContext] will resume to the most recently used [CastSession]. Default is true.
         */
        var resumeSavedSession = true

        /**
         * If true, the [CastContext] instance creates and starts a reconnection service. Default is true.
         */
        var enableReconnectionService = true

        /**
         * Receiver application id used when the resource string is empty.
         */
        var receiverApplicationId: String = "CC1AD845"

        /**
         * Override and set to the [ImagePicker] for the [CastContext] default notification and accompanying media receiver app.
         */
        var imagePicker: ImagePicker = object : ImagePicker() {
            // Returning null means no image is shown for this request.
            override fun onPickImage(mediaMetadata: MediaMetadata?, hints: ImageHints): WebImage? {
                val images = mediaMetadata?.images
                // Covers both missing metadata and metadata with an empty image list.
                if (images.isNullOrEmpty()) {
                    return null
                }
                // Hint type 0 takes the first image, any other type the second one.
                return if (images.size == 1) {
                    // With one image, every hint type gets that same image.
                    images[0]
                } else {
                    if (hints.type == 0) images[0] else images[1]
                }
            }
        }

        /**
         * Override and set to the [CastMediaOptions] for the [CastContext] default notification and accompanying media receiver app.
         */
        var castMediaOptions: CastMediaOptions =
            CastMediaOptions.Builder().apply {

                //Default [ImagePicker] to use when default cast controller and notification is used.
                setImagePicker(imagePicker)

                //Sets options for a media notification
                setNotificationOptions(
                    NotificationOptions.Builder()
                        // Sets the target activity for the [Intent] that will be fired when the notification is clicked. The
                        // activity must have an intent filter set for the [MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK] action.
                        .setTargetActivityClassName(AlsharCastExpandedActivity::class.java.name)
                        .build()
                )

                // Activity for the default expanded controller.
                setExpandedControllerActivityClassName(AlsharCastExpandedActivity::class.java.name)

            }.build()
    }

    /**
     * Null means only the default Cast session provider is used.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null

    override fun getCastOptions(context: Context): CastOptions {

        // The companion values are read when this runs, so overrides must be set before the Cast
        // context is initialized.
        return CastOptions.Builder()
            .setReceiverApplicationId(getReceiverAppId(context)) //default is "CC1AD845"
            .setCastMediaOptions(castMediaOptions)
            .setLaunchOptions(launchOptions)
            .setResumeSavedSession(resumeSavedSession)
            .setEnableReconnectionService(enableReconnectionService)
            .setStopReceiverApplicationWhenEndingSession(stopReceiverApplicationWhenEndingSession)
            .build()
    }

    open fun getReceiverAppId(context: Context) : String{
        val receiverAppId = context.resources.getString(R.string.chromecast_application_id)
        // An empty resource string falls back to receiverApplicationId, which is "CC1AD845" unless
        // reassigned.
        return receiverAppId.ifEmpty { receiverApplicationId }
    }
}
