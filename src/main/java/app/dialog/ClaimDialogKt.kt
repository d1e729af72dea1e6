/*
 * Shows a modal that either claims a package or prompts an upgrade, chosen by isClaim. The caller
 * owns visibility: when visible is false nothing is composed. Every dismissal path (outside tap,
 * back, close icon) only calls onCloseDialog, so the caller must set visible to false to hide the
 * dialog. In claim mode the body text is picked by packageType and there is a single confirm
 * action. In upgrade mode a remind-me-later button is added.
 */
package app.dialog

import app.elevate.theme.background
import app.elevate.theme.colorOnAccent
import app.elevate.theme.colorOnBackground
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.localization.getLocalizedString
import app.elevate.theme.ElevateLocals.palette as LocalAppColors
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import app.localization.formatString
import app.ui.buttons.accentButton
import app.ui.buttons.textButton
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.app1001.android.R

/**
 * packageType is read only when isClaim is true. isClaim defaults to false, which gives the
 * upgrade variant.
 */
@Composable
fun ClaimDialog(
    visible: Boolean,
    onCloseDialog: () -> Unit,
    onRemindMeLater: () -> Unit,
    onConfirm: () -> Unit,
    isClaim: Boolean = false,
    packageType: PackageType,
) {
    // The early return takes the Dialog out of composition entirely, so hiding depends on the
    // caller's state and not on the dialog itself.
    if (!visible) return

    // Outside taps dismiss through onCloseDialog. Turning off the platform default width lets
    // fillMaxWidth plus 24 dp padding on the Surface set the width instead.
    val properties = DialogProperties(dismissOnClickOutside = true, usePlatformDefaultWidth = false)
    Dialog(
        onDismissRequest = onCloseDialog,
        properties = properties,
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            shape = RoundedCornerShape(24.dp),
            color = LocalAppColors.current.background,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // SpaceBetween pushes the close icon to the far end of the row. The title's 8 dp
                // end padding keeps a long title clear of the icon.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = getLocalizedString(R.string.claimingModalTitle),
                        modifier = Modifier.padding(end = 8.dp),
                        color = LocalAppColors.current.colorOnBackground,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start,
                    )
                    IconButton(onClick = onCloseDialog, content = closeIconContent)
                }
                // Loaded once and passed as the format argument to each package-specific claim
                // description.
                val supercell: String = getLocalizedString(R.string.supercell)

                // Claim text depends on the package; otherwise the upgrade text is shown
                val description: String = if (isClaim) {
                    // Example: with isClaim true and PackageType.Sport, the sport description is
                    // used with the supercell string substituted. Any other package type falls
                    // back to the generic claiming description, which takes no argument.
                    when (packageType) {
                        PackageType.Entertainment -> formatString(R.string.entertainmentClaimingModalDescription, supercell)
                        PackageType.Sport -> formatString(R.string.sportClaimingModalDescription, supercell)
                        PackageType.Ultimate -> formatString(R.string.ultimateClaimingModalDescription, supercell)
                        else -> getLocalizedString(R.string.claimingModalDescription)
                    }
                } else {
                    getLocalizedString(R.string.upgradeModalDescription)
                }

                Text(
                    text = description,
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalAppColors.current.colorOnBackground,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                )
                // The label follows the mode, while the single onConfirm callback serves both
                // claim and upgrade.
                val confirmText: String =
                    if (isClaim) getLocalizedString(R.string.claimNow) else getLocalizedString(R.string.goToSupercell)

                textButton(modifier = Modifier.fillMaxWidth(), text = confirmText, onClick = onConfirm)
                // Only the upgrade variant offers postponing, so onRemindMeLater is never invoked
                // while isClaim is true.
                if (!isClaim) {
                    accentButton(getLocalizedString(R.string.remindMeLater), onRemindMeLater, Modifier.fillMaxWidth())
                }
            }
        }
    }
}
