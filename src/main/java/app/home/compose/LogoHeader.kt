/*
 * Returns a toolbar row slot that first draws the optional leading content, then a full-width box
 * holding the logo at 30 dp high.
 */
package app.home.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import tv.app1001.android.R

/**
 * A null content draws nothing before the logo, so the box then spans the whole row.
 */
fun LogoHeader(content: (@Composable () -> Unit)?): @Composable RowScope.() -> Unit = {
    content?.invoke()

    // Logo keeps its own colors, centered in the remaining width
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // contentDescription is null, so accessibility services treat the logo as decorative and
        // skip it.
        Icon(
            painter = painterResource(R.drawable.logo_1001),
            contentDescription = null,
            modifier = Modifier.height(30.dp).wrapContentWidth(),
            tint = Color.Unspecified
        )
    }
}
