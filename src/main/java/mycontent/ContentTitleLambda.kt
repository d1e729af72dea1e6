/*
 * Gives each tab its title by looking up the module's string resource in the current locale; the
 * tab index plays no part.
 */
package mycontent

import androidx.compose.runtime.Composable
import app.localization.getLocalizedString

object ContentTitleLambda : @Composable (Int, MyContentModuleState) -> String {
    @Composable
    override operator fun invoke(
        `$index`: Int,
        contentModuleState: MyContentModuleState
    ): String {
        return getLocalizedString(
            resId = contentModuleState.tabTitle
        )
    }
}
