/*
 * Shows the session device's friendly name on a single ellipsized line, or blank text when there
 * is no session or device.
 */
package cast

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import cast2.CastState as CastUiState

@Composable
fun CastDeviceNameContent(state: State<CastUiState>) {
    Text(state.value.session?.castDevice?.friendlyName.orEmpty(), fontSize = 12.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
}
