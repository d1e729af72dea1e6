/*
 * Renders SearchScreen for a navigation back stack entry and passes asset selection and back
 * navigation straight through. It then calls trackScreen with "Search" and "search" on each
 * composition of this route.
 */
package search

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import app.ui.tracking.trackScreen

import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.feature.search.SearchScreen

internal class SearchRouteLambda(
    private val onBackPress: () -> Unit,
    private val asset: (Asset) -> Unit
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        SearchScreen(
            onItemClick = asset,
            onNavUp = onBackPress
        )
        trackScreen("Search", "search")
    }
}
