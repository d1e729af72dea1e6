/*
 * Shows a small confirm/cancel dialog in a plain Compose Dialog. A title from a string resource
 * sits above a right-aligned row of text buttons drawn in the palette's accent color. Back press,
 * outside tap and the optional dismiss button all call onDismiss, and the confirm button calls
 * onConfirm. Neither callback hides the dialog itself, so the caller decides whether it stays
 * shown.
 */
package app.dialog

import app.elevate.theme.background
import app.elevate.theme.colorOnAccent
import app.elevate.theme.colorOnBackground
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.elevate.theme.background as colorBackground
import app.elevate.theme.accent as colorAccent
import app.elevate.theme.ElevateLocals
import tv.app1001.android.R

/**
 * A null dismissButtonResId leaves only the confirm button, and the confirm text defaults to the
 * okButton string. centered changes only the title's alignment, not the buttons.
 */
@Composable
fun ConfirmationDialog(
    titleResId: Int,
    dismissButtonResId: Int? = null,
    confirmButtonResId: Int = R.string.okButton,
    centered: Boolean = false,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit = {}
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        ),

        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ElevateLocals.palette.current.colorBackground, RoundedCornerShape(28.dp))
            ) {

                // The 24dp padding on all sides sets the gap above the title and between the title
                // and the button row. textAlign is Center when centered is true and Start
                // otherwise.
                Text(
                    text = stringResource(titleResId),
                    modifier = Modifier.padding(24.dp).wrapContentHeight(),
                    color = ElevateLocals.palette.current.colorOnBackground,
                    fontSize = 20.sp,
                    textAlign = if (centered) TextAlign.Center else TextAlign.Start
                )

                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    // The dismiss button is drawn only when a resource id is given. Its 36dp end
                    // padding keeps it apart from the confirm button that follows.
                    if (dismissButtonResId != null) {
                        ClickableText(
                            text = AnnotatedString(stringResource(dismissButtonResId)),
                            modifier = Modifier.padding(end = 36.dp),
                            style = TextStyle(color = ElevateLocals.palette.current.colorAccent),
                            onClick = { onDismiss() }
                        )
                    }

                    // With Arrangement.End, this button is always the rightmost item, whether or
                    // not the dismiss button is present. It alone carries the 24dp bottom padding,
                    // which sets the space under the row.
                    ClickableText(
                        text = AnnotatedString(stringResource(confirmButtonResId)),
                        modifier = Modifier.padding(end = 24.dp, bottom = 24.dp),
                        style = TextStyle(color = ElevateLocals.palette.current.colorAccent),
                        onClick = { onConfirm() }
                    )
                }
            }
        }
    )
}
