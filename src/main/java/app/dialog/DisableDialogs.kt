/*
 * Shows a modal dialog holding CastingSuccessPopupContent while visible is true, with a boolean
 * kept in remembered state. The content receives that value and its setter wrapped in Ref objects,
 * plus onDisableDialog for reporting a new value; these are the same three inputs
 * ToggleStateAction takes.
 */
package app.dialog

import app.elevate.theme.background
import app.elevate.theme.colorOnAccent
import app.elevate.theme.colorOnBackground
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.elevate.theme.ElevateLocals
import kotlin.jvm.internal.Ref

@Composable
fun showDisableDialog(
    visible: Boolean,
    onCloseDialog: () -> Unit,
    onDisableDialog: (Boolean) -> Unit,
) {
    if (visible) {
        // Remembered only inside the visible branch, so hiding the dialog drops the state and the
        // next showing starts again at false.
        val (checked, setChecked) = remember { mutableStateOf(false) }
        // Rebuilt on every recomposition as a snapshot of checked; calling setChecked recomposes
        // this function and yields a new ref with the updated value.
        val checkedRef = Ref.BooleanRef().apply { element = checked }
        val checkedChangeState = Ref.ObjectRef<(Boolean) -> Unit>().apply { element = setChecked }
        // Back press calls onCloseDialog, while taps outside the dialog are ignored.
        Dialog(
            onDismissRequest = onCloseDialog,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = false,
            ),
        ) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                shape = RoundedCornerShape(24.dp),
                color = ElevateLocals.palette.current.background,
            ) {
                CastingSuccessPopupContent(
                    onClose = onCloseDialog,
                    onCheckedChangeRef = checkedChangeState,
                    checkedRef = checkedRef,
                    onCheckedChange = onDisableDialog,
                )
            }
        }
    }
}
