package cast

import android.content.Context

/** The custom data sent with a cast load: the OVP account and policy key, the content token and the sender's package. */
class CastCustomData(builder: Builder) {
    val accountId: String = builder.accountId
    val policyKey: String = builder.policyKey
    val contentToken: String = builder.contentToken
    val packageName: String = builder.packageName

    class Builder(context: Context) {
        var accountId: String = ""
        var policyKey: String = ""
        var contentToken: String = ""
        var packageName: String = context.packageName
    }
}
