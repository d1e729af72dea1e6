/*
 * Draws the language row of the profile screen inside a ConstraintLayout owned by the caller. It
 * shows a column with the localized language label above the current locale name, plus a
 * direction-aware arrow. Both children take references from the caller's layout scope and are
 * placed by ConstraintStartLambda and ConstraintBottomLambda.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.localization.getLocalizedString
import tv.app1001.android.R

class LocaleSelectorContent(
    private val layoutScope: ConstraintLayoutScope,
    private val onSelect: () -> Unit,
    private val localeName: String,
) {

    @Composable
    operator fun invoke() {
        // Creates the two references for this row in the shared scope.
        val (columnRef, arrowRef) = layoutScope.createRefs()

        // Remembered per arrowRef, so the column's constraint is rebuilt only when the arrow
        // reference changes.
        val columnConstraint = remember(arrowRef) { ConstraintStartLambda(arrowRef) }

        val columnModifier = with(layoutScope) {
            Modifier.constrainAs(
                columnRef,
                columnConstraint
            )
        }

        Column(modifier = columnModifier) {
            val lang = getLocalizedString(R.string.language)
            val style = MaterialTheme.typography.titleMedium
            Text(lang, style = style)
            Text(localeName, style = style)
        }

        // Direction arrow placed with its own constraints
        val arrowModifier = with(layoutScope) {
            Modifier.constrainAs(arrowRef, ConstraintBottomLambda)
        }
        // Uses the right arrow in left-to-right layouts and the left arrow otherwise; the null
        // content description gives accessibility services no label for it.
        Image(
            painterResource(
                if (LocalLayoutDirection.current == LayoutDirection.Ltr) R.drawable.arrow_right
                else R.drawable.arrow_left
            ),
            null, arrowModifier
        )
    }
}
