/*
 * Holds two composable lambdas as stored values. The first draws a 24.dp close icon, and the
 * second shows ConfirmDialog with true and two empty callbacks.
 */
package app.dialog

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.elevate.theme.ElevateLocals
import tv.app1001.android.R

internal object ComposableSingletons {
    /**
     * The tint is read from ElevateLocals each time the lambda runs, so it follows the palette in
     * effect where the lambda is composed.
     */
    val lambda: @Composable () -> Unit = {
        Icon(
            painterResource(
                R.drawable.close,
            ),
            "close_icon",
            Modifier.size(
                24.dp,
            ),
            ElevateLocals
                .palette
                .current
                .colorOnAccent,
        )
    }

    val confirmDialogContent: @Composable () -> Unit = {
        ConfirmDialog(true, { }, { })
    }
}
