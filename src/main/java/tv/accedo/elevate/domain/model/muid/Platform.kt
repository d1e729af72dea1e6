/*
 * Enumerates supported platforms; ANDROID is the only constant defined.
 */
package tv.accedo.elevate.domain.model.muid

enum class Platform {
    ANDROID
}
