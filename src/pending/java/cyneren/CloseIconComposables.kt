/*
 * Draws the same 40 dp close drawable as the main close button, but resolves its description
 * through resources.stringResource rather than the Compose stringResource.
 */
package cyneren

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import resources.stringResource
import tv.app1001.android.R

object CloseIconComposables {
    val closeIconLambda = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.close),
            contentDescription = stringResource(id = R.string.close),
            modifier = Modifier.size(40.dp)
        )
    }
}
