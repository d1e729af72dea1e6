/*
 * Sends the asset's title as plain text through the system chooser.
 */
package l1

import android.content.Context
import android.content.Intent
import tv.accedo.elevate.domain.model.Asset

/** Opens the system share sheet with the asset's title; [type] is the caller's share kind. */
fun share(asset: Asset, context: Context, type: Int) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        this.type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, asset.title)
    }
    // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an Activity.
    context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
