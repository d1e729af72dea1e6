/*
 * Names the two content provider kinds, OSN and TOD.
 */
package tv.accedo.elevate.domain.model.isp

enum class ContentProviderType {
    OSN, TOD
}
