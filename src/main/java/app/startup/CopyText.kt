/*
 * Shows a full-width clickable row with the given text on the left and, on the right, a label
 * above a copy icon. Tapping anywhere in the row runs the caller's callback and then puts the text
 * on the system clipboard.
 */
package app.startup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import app.elevate.theme.ElevateLocals
import app.elevate.theme.colorOnAccent
import app.localization.getLocalizedString
import tv.app1001.android.R

@Composable
fun CopyableText(text: String, color: Color, alpha: Float, onClickListener :()->Unit) {

    // The context is read during composition so that the click lambda can reach the clipboard
    // service later.
    val context = LocalContext.current
    val palette = ElevateLocals.palette.current

    Row(modifier = Modifier.fillMaxWidth()
        .clickable {
            // The caller's callback runs before the clipboard write, not after it.
            onClickListener()
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip is plain text under a fixed label, and the text itself is copied unchanged.
            val clipData = ClipData.newPlainText("label", text)
            clipboardManager.setPrimaryClip(clipData)
        },
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Weight 2f is the only weight in the row, so the text gets all the width left after the
        // spacers and the label column are measured.
        Column(modifier = Modifier.weight(2f)) {
            Text(
                text = text,
                modifier = Modifier,
                fontSize = 15.sp,
                color = palette.colorOnAccent
            )
        }
        Spacer(modifier = Modifier.width(5.dp))
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label is always composed; alpha only fades it, so an alpha of 0 hides it while
            // it still takes up its space.
            Text(
                text = getLocalizedString(R.string.copiedSuccessfully),
                fontSize = 9.sp,
                color = palette.colorOnAccent.copy(alpha),
            )
            Spacer(modifier = Modifier.height(5.dp))
            // Only the icon uses the color parameter; both texts take colorOnAccent from the
            // palette.
            Image(
                painter = painterResource(id = R.drawable.ic_copy),
                contentDescription = "",
                modifier = Modifier
                    .height(18.dp)
                    .width(18.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(color)
            )
        }

        Spacer(modifier = Modifier.width(5.dp))


    }

}
