/*
 * Draws a full-screen welcome page inside SurfaceContent, with a banner, localized texts and a
 * crown logo stacked in one centred column and a button at the bottom. Its one callback,
 * onLoginSuccess, is called both by the button and by the system back press, so either way of
 * leaving continues the same way. All colours come from the current ElevateLocals palette, and all
 * text is looked up through getLocalizedString.
 */
package app.login

import app.elevate.theme.accent
import app.elevate.theme.background
import app.elevate.theme.colorOnAccent
import app.elevate.theme.colorOnBackground
import app.elevate.theme.error
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.getLocalizedString
import app.ui.buttons.textButton
import app.ui.buttons.SurfaceContent
import app.elevate.theme.ElevateLocals
import tv.app1001.android.R

@Composable
fun Content(onLoginSuccess: () -> Unit) {
    SurfaceContent(
        modifier = Modifier.fillMaxSize()
    ) {
        // The column puts 32 dp between each pair of children, and its horizontal centring also
        // places the children that do not fill the width.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Pressing back on this screen continues like the button does
            BackHandler { onLoginSuccess() }
            // FillWidth scales the banner so its width matches the screen, while its box stays 211
            // dp tall whatever the image's aspect ratio.
            Image(
                painter = painterResource(R.drawable.subscribe_banner),
                contentDescription = "header",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(211.dp),
                contentScale = ContentScale.FillWidth
            )
            // The title has 20 dp of padding on each side and uses 20 sp bold, larger than the 16
            // sp body texts below it.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                text = getLocalizedString(R.string.welcomeScreenTitle),
                color = ElevateLocals.palette.current.colorOnAccent,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // The tint paints the drawable in the palette's accent colour, so the logo follows the
            // theme rather than its own colours.
            Icon(
                painter = painterResource(R.drawable.premium_logo),
                contentDescription = "1001 with crown",
                modifier = Modifier.size(width = 71.dp, height = 45.dp),
                tint = ElevateLocals.palette.current.accent
            )
            // Without fillMaxWidth this text is only as wide as it needs to be, and the column's
            // centre alignment positions it.
            Text(
                modifier = Modifier
                    .padding(horizontal = 10.dp),
                text = getLocalizedString(R.string.welcomeScreenDescription),
                color = ElevateLocals.palette.current.colorOnBackground,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
            // fillMaxWidth with wrapContentSize(Center) centres the text inside a box as wide as
            // the screen.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(Alignment.Center),
                text = getLocalizedString(R.string.happyStreamingWithEmoji),
                color = ElevateLocals.palette.current.colorOnBackground,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
            // The Spacer is the only weighted child, so it takes all the height left after the
            // others and pushes the button to the bottom. When the other children use up the
            // height, it shrinks to zero.
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
            // onLoginSuccess is passed straight through as onClick, which is the same action the
            // BackHandler above runs.
            textButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = getLocalizedString(R.string.startWatchingNow),
                onClick = onLoginSuccess
            )
        }
    }
}
