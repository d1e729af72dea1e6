/*
 * Shows a full-width modal telling the user that access is restricted, with a description chosen
 * from the package type, a close icon and an acknowledge button. The caller owns visibility: the
 * modal renders nothing while visible is false, and it ignores back presses and outside taps. It
 * leaves the screen only when the caller reacts to onExit or onConfirm by passing visible = false.
 */
package app.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.elevate.theme.ElevateLocals
import app.elevate.theme.background
import app.elevate.theme.colorOnAccent
import app.localization.formatString
import app.localization.getLocalizedString
import app.ui.buttons.textButton
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.app1001.android.R

@Composable
fun AccessRestrictedModal(
    packageType: PackageType,
    visible: Boolean,
    onExit: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Returning before Dialog is called keeps the window out of composition entirely, so toggling
    // visible adds or removes the whole dialog window.
    if (!visible) return

    // PackageType.Sport selects the entertainment description resource, and every other package
    // type falls through to the sport description resource.
    val localResourceId = when (packageType) {
        PackageType.Sport -> R.string.entertainmentAccessRestrictedModalDescription
        else -> R.string.sportAccessRestrictedModalDescription
    }

    // Outside taps are disabled and onDismissRequest does nothing, so back presses are swallowed
    // as well. usePlatformDefaultWidth = false lets the surface below choose its own width instead
    // of the platform dialog width.
    Dialog(
        properties = DialogProperties(
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        ),
        onDismissRequest = NoOpAction::invoke,
    ) {
        // The surface is forced to the screen width and then padded, and Surface draws its shape
        // and background inside that modifier chain, so the card appears inset. For example, a
        // 360dp screen gives a 312dp card with a 24dp margin on each side.
        Surface(
            modifier = Modifier
                .requiredWidth(LocalConfiguration.current.screenWidthDp.dp)
                .padding(24.dp),
            shape = RoundedCornerShape(24.dp),
            color = ElevateLocals.palette.current.background,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // SpaceBetween pins the title to the start of the row and the close icon to its
                // end, however long the title is.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier.wrapContentWidth(),
                        color = ElevateLocals.palette.current.colorOnAccent,
                        fontWeight = FontWeight.Bold,
                        fontSize = 20.sp,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        text = getLocalizedString(R.string.accessRestricted),
                    )

                    // The close icon reports onExit rather than onConfirm, so callers can tell
                    // closing the modal apart from acknowledging it.
                    IconButton(onClick = onExit, content = ErrorDialogComposables.closeIconContent)
                }

                Text(
                    modifier = Modifier.fillMaxWidth(),
                    color = ElevateLocals.palette.current.colorOnAccent,
                    fontWeight = FontWeight.Normal,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Start,
                    text = formatString(
                        localResourceId, ""
                    ),
                )
                // The 12dp top padding adds to the column's 8dp spacing, which leaves 20dp between
                // the description and the button.
                textButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    text = getLocalizedString(R.string.iUnderstand),
                    onClick = onConfirm
                )
            }
        }
    }
}
