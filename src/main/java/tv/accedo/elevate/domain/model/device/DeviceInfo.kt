/*
 * Describes the running device. Every field has a default, empty text or Mobile for type, so any
 * subset of fields can be set.
 */
package tv.accedo.elevate.domain.model.device

data class DeviceInfo(
    val manufacturer: String = "",
    val model: String = "",
    val os: String = "",
    val osVersion: String = "",
    val osVersionNumber: String = "",
    val uuid: String = "",
    val id: String = "",
    val name: String = "",
    val type: DeviceType = DeviceType.Mobile,
    val resolution: String = "",
    val userAgent: String = "",
    val brand: String = ""
)
