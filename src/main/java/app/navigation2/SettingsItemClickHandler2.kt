/*
 * Uses the same mapping: each clicked item's route is passed to onSelect together with true.
 */
package app.navigation2

import app.common.TopLevelNavigationItem

internal class SettingsItemClickHandler2(
    private val onSelect: (String, Boolean) -> Unit
) : (TopLevelNavigationItem) -> Unit {
    override fun invoke(item: TopLevelNavigationItem) = onSelect(item.route, true)
}
