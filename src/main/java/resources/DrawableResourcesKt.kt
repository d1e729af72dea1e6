package resources

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource

/**
 * Resolves a drawable by its resource name. Returns null when no such drawable exists
 * or the lookup fails.
 */
@SuppressLint("DiscouragedApi")
@Composable
public fun painterForIdentifier(identifier: String): Painter? {
    return runCatching {
        val context = LocalContext.current
        // The lookup by name runs again only when identifier changes, not on every recomposition.
        val resId = remember(identifier) {
            context.resources.getIdentifier(identifier, "drawable", context.packageName)
        }
        // getIdentifier returns 0 when no drawable has that name, so that case yields null.
        if (resId > 0) painterResource(resId) else null
    }.getOrNull()
}
