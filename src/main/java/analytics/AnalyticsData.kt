/*
 * A plain mutable holder: every field starts as an empty string, and any field left unset stays
 * empty.
 */
package analytics

/** The player's analytics fields: the device, the user type and the current subtitle language. */
class AnalyticsData {
    var model: String = ""
    var osVersion: String = ""
    var osVersionNumber: String = ""
    var type: String = ""
    var brand: String = ""
    var id: String = ""
    var userType: String = ""
    var currentLanguage: String = ""
}
