/** The purchase result screen's buttons: back, retry and the dismiss text button, each running its callback for the state shown, and the back button itself. */
package app.subscription.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import tv.accedo.elevate.feature.subscription.screens.subscription.PurchaseUiState

class BackButtonAction(private val state: PurchaseUiState?, private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}

class RetryButtonAction(private val state: PurchaseUiState?, private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}

class TextButtonAction(private val state: PurchaseUiState?, private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}

@Composable
fun BackButton(onClick: () -> Unit, layoutDirection: LayoutDirection, modifier: Modifier) {
    CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
        Row(modifier = modifier) {
            IconButton(onClick = onClick) { Icon(Icons.Filled.ArrowBack, contentDescription = "back", tint = Color.White) }
        }
    }
}
