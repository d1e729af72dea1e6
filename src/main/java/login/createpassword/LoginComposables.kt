package login.createpassword

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import tv.accedo.elevate.feature.login.ui.createPassword.CreatePasswordContent
import tv.app1001.android.R

/**
 * Composable lambdas for the password flow: the premium logo, an empty slot
 * and a preview of the create password content.
 */
internal object LoginComposables {

    /**
     * Decorative logo: contentDescription is null so accessibility services skip it, and the 32dp
     * top padding spaces it from content above.
     */
    val premiumLogoContent: @Composable () -> Unit = {
        Image(
            modifier = Modifier.padding(top = 32.dp),
            painter = painterResource(id = R.drawable.premium_1001_logo),
            contentDescription = null,
        )
    }

    /**
     * Draws nothing; passed where a composable slot is required but no content should appear.
     */
    val emptyContent: @Composable () -> Unit = {}


    // Create password content filled with a sample password
    private val createPasswordPreview: @Composable () -> Unit = {
        CreatePasswordContent(
            CreatePasswordState(
                passwordTextFieldValue = TextFieldValue("12345678"),
            ),
            false,
            rememberCoroutineScope(),
            {},
        )
    }
}
