/*
 * Builds the JSON custom data that a cast load carries, from four strings set on a Builder.
 */
package cast

import android.content.Context
import com.brightcove.player.model.Video
import org.json.JSONObject

/** The custom data sent with a cast load: the OVP account and policy key, the content token and the sender's package. */
class CastCustomData(builder: Builder) {
    /**
     * Values are copied from the builder once, at construction; later changes to the builder do
     * not reach this object.
     */
    val accountId: String = builder.accountId
    val policyKey: String = builder.policyKey
    val contentToken: String = builder.contentToken
    val packageName: String = builder.packageName

    /** The receiver's custom data of a cast load (of [video] from the player, or of a title from the app). */
    operator fun invoke(video: Video?): JSONObject =
        JSONObject(mapOf("accountId" to accountId, "policyKey" to policyKey, "contentToken" to contentToken, "packageName" to packageName))

    class Builder(context: Context) {
        var accountId: String = ""
        var policyKey: String = ""
        var contentToken: String = ""
        // Defaults to the app's own package name; the other fields default to empty strings.
        var packageName: String = context.packageName
    }
}
