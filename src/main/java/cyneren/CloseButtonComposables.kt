/*
 * Holds one shared composable lambda that draws the 40 dp close icon with a localized description,
 * passed as IconButton content by the channel guide.
 */
package cyneren

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import tv.app1001.android.R

object CloseButtonComposables {

    val closeButtonLambda = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.close),
            contentDescription = stringResource(id = R.string.close),
            modifier = Modifier.size(40.dp)
        )
    }

}
