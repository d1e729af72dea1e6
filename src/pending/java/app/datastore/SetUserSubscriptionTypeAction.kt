/*
 * Writes the user's subscription package type into the supplied mutable preferences when invoked.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import tv.accedo.elevate.domain.model.subscription.PackageType

class SetUserSubscriptionTypeAction(
    private val receiver: MutablePreferences,
    private val packageType: PackageType,
) {
    operator fun invoke() {
        // Stored as JSON text, so the key holds a String.
        receiver[SUBSCRIPTION_TYPE_KEY] = Json.encodeToString(packageType)
    }
}
