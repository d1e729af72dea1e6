/*
 * Builds a popup body from localized castingSuccessPopup strings: a title row with a close icon, a
 * body paragraph, a tappable checkbox row and a full-width call-to-action button. The close icon
 * and the button both call onClose. The checkbox value lives in checkedRef, a plain Kotlin Ref
 * rather than Compose state. Taps go to a ToggleStateAction built from onCheckedChangeRef,
 * checkedRef and onCheckedChange. All text uses the palette's on-background color.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.getLocalizedString
import app.elevate.theme.ElevateLocals
import app.ui.buttons.ElevateDetailCTAButton
import kotlin.jvm.internal.Ref
import tv.app1001.android.R

/**
 * The shown code never calls onCheckedChange or the callback in onCheckedChangeRef itself. It only
 * hands them, together with checkedRef, to ToggleStateAction.
 */
@Composable
fun CastingSuccessPopupContent(
    onClose: () -> Unit,
    onCheckedChangeRef: Ref.ObjectRef<(Boolean) -> Unit>,
    checkedRef: Ref.BooleanRef,
    onCheckedChange: (Boolean) -> Unit
) {
    // The 24 dp spacing separates the four stacked blocks: header row, body text, checkbox row and
    // button.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 8 dp end padding keeps a long title off the close button, which SpaceBetween
            // pushes to the far edge.
            Text(
                getLocalizedString(R.string.castingSuccessPopupTitle),
                modifier = Modifier.padding(end = 8.dp),
                color = ElevateLocals.palette.current.getColorOnBackground(),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
            IconButton(onClick = onClose, content = closeIconContent)
        }
        Text(
            getLocalizedString(R.string.castingSuccessPopupBody),
            modifier = Modifier.fillMaxWidth(),
            color = ElevateLocals.palette.current.getColorOnBackground(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 32 dp box is the tap target around the checkbox image. The interaction source is
            // remembered so the same instance persists across recompositions.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    // Checkbox toggles without a ripple
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = ToggleStateAction(onCheckedChangeRef, checkedRef, onCheckedChange)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The drawable is picked from checkedRef.element when this runs. Writing to the
                // ref by itself does not cause Compose to redraw the image.
                Image(
                    painter = painterResource(
                        id = if (checkedRef.element) R.drawable.custom_checkbox_checked
                        else R.drawable.custom_checkbox_unchecked
                    ),
                    contentDescription = "selector option"
                )
            }
            Text(
                getLocalizedString(R.string.castingSuccessPopupCheckboxTitle),
                modifier = Modifier.padding(start = 8.dp),
                color = ElevateLocals.palette.current.getColorOnBackground(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
        }
        // The button is 56 dp tall with the palette's primary color as its background, and it
        // closes the popup just like the header icon.
        ElevateDetailCTAButton(
            modifier = Modifier.fillMaxWidth().height(56.dp),
            onClick = onClose,
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = ElevateLocals.palette.current.getPrimary()),
            content = ctaButtonContent
        )
    }
}
