/*
 * Requests a set of runtime permissions. It builds the request Intent, answers at once when every
 * permission is already granted, and otherwise turns the returned grant codes into a map from
 * permission to granted.
 */
package app.result.contracts

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

class RequestMultiplePermissions :
    ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(
        context: ComponentActivity,
        input: Array<String>,
    ) = Intent(ACTION_REQUEST_PERMISSIONS)
        .putExtra(EXTRA_PERMISSIONS, input)

    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>,
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request needs no dialog and yields an empty map.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }

        input.forEach { permission ->
            val isGranted = ContextCompat.checkSelfPermission(context, permission) ==
                    PackageManager.PERMISSION_GRANTED
            // A single missing permission forces the full request, so null is returned.
            if (!isGranted) {
                return null
            }
        }

        // Capacity sized for the default load factor, at least 16
        val statuses = LinkedHashMap<String, Boolean>(maxOf((input.size / 0.75f + 1f).toInt(), 16))
        // This is reached only when every permission was granted, so every entry is true.
        input.forEach { permission ->
            statuses[permission] = true
        }
        return SynchronousResult(statuses)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A result other than RESULT_OK, or missing data, gives an empty map rather than an error.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()

        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        val grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)

        if (grantResults == null || permissions == null) return emptyMap()

        val statuses = grantResults
            .map { result -> result == PackageManager.PERMISSION_GRANTED }
        // Pairs names with grants by position. zip stops at the shorter list, and toMap keeps the
        // last value for a repeated name. For example, CAMERA and RECORD_AUDIO with codes 0 and -1
        // give CAMERA=true and RECORD_AUDIO=false.
        return permissions.filterNotNull().zip(statuses).toMap()
    }

    companion object {
        const val ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
        const val EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"
        const val EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
    }
}
