/*
 * Composable that shows the given string as plain Text with default styling.
 */
package tv.accedo.elevate.feature.login

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
internal fun SimpleTextContent(text: String) {
    Text(
        text = text
    )
}
