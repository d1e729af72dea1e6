/*
 * Passes its modifier, click handler and darkTheme straight to MoreSelectButton, in that
 * positional order.
 */
package settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import tv.accedo.elevate.app.ui.more.MoreSelectButton

@Composable
fun LogoutContentWrapper(
    darkTheme: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    MoreSelectButton(
        modifier,
        onClick,
        darkTheme,
    )
}
