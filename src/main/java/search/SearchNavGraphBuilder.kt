/*
 * Acts as a navigation graph builder function that registers the search screen under the route
 * "search_destination". Each invoke creates one SearchRouteLambda and renders it with that
 * destination's back stack entry.
 */
package search

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import tv.accedo.elevate.domain.model.Asset

internal class SearchNavGraphBuilder(
    private val onDismiss: () -> Unit,
    private val onAssetSelected: (Asset) -> Unit
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navigation: NavGraphBuilder) {
        val content = SearchRouteLambda(onDismiss, onAssetSelected)
        navigation.composable("search_destination") { content(it) }
    }
}
