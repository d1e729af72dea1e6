// Stand-in for Google Cast's CastMediaOptions (play-services-cast-framework, not served).
package com.google.android.gms.cast.framework.media

/** Stand-in for CastMediaOptions: the expanded controller activity's class name, the image picker and notification. */
class CastMediaOptions(
    val expandedControllerActivityClassName: String?,
    val imagePicker: ImagePicker? = null,
    val notificationOptions: NotificationOptions? = null,
) {
    class Builder {
        private var expanded: String? = null
        private var picker: ImagePicker? = null
        private var notification: NotificationOptions? = null
        fun setExpandedControllerActivityClassName(name: String): Builder = apply { expanded = name }
        fun setImagePicker(picker: ImagePicker): Builder = apply { this.picker = picker }
        fun setNotificationOptions(options: NotificationOptions): Builder = apply { notification = options }
        fun build(): CastMediaOptions = CastMediaOptions(expanded, picker, notification)
    }
}
