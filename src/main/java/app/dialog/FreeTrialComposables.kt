/*
 * Holds a shared close-icon composable and a preview that renders ConfirmPopup with no-op callback
 * objects.
 */
package app.dialog

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.elevate.theme.ElevateLocals
import tv.app1001.android.R

object FreeTrialComposables {
    /**
     * Draws the close drawable at 24 dp, tinted with the palette's on-accent color.
     * FreeTrialPopupContent passes it as its IconButton's content.
     */
    val closeIconButtonComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.close),
            contentDescription = "close_icon",
            modifier = Modifier.size(24.dp),
            tint = ElevateLocals.palette.current.getColorOnAccent()
        )
    }

}

@Preview(showBackground = true)
@Composable
fun FreeTrialPopupPreview() {
    // The arguments are positional: true, three no-op objects, then false.
    ConfirmPopup(true, NoOpCallback4, NoOpListener, NoOpTask, false)
}
