/*
 * Lays out an info popup as a padded column with a title row holding a close icon, a body text and
 * a full-width primary button. Each text comes from one of the popup's fields passed through
 * localized. The close callback is wired to the icon and the button callback to the button.
 */
package app.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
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

import app.ui.buttons.PrimaryButton as styledButton

import app.localization.localized

import tv.accedo.elevate.domain.model.cms.InfoPopup
import tv.app1001.android.R

@Composable
internal fun InfoPopupContent(popup: InfoPopup?, onButtonClick: () -> Unit, onCloseClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(25.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // SpaceBetween pushes the title to the start of the row and the close icon to its end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When the popup or its title is null, toString gives the string "null", and that
            // string goes to localized. The body and the button label below work the same way.
            val title = localized(popup?.title.toString())
            Text(
                text = title,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
            Icon(
                painter = painterResource(R.drawable.close),
                contentDescription = "close",
                modifier = Modifier
                    .clickable(onClick = remember(onCloseClick) { InvokeActionLambda(onCloseClick) })
                    .size(24.dp)
            )
        }
        val description = localized(popup?.body.toString())
        Text(
            text = description,
            modifier = Modifier.fillMaxWidth(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start
        )
        val buttonLabel = localized(popup?.buttonLabel.toString())
        styledButton(buttonLabel, onClick = onButtonClick, modifier = Modifier.fillMaxWidth())
    }
}
