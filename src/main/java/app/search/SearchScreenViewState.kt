/*
 * Immutable search screen state: result modules for movies, TV shows and series, each labelled by
 * a string resource, plus the query, package type, page and an optional asset.
 */
package app.search

import androidx.compose.ui.text.input.TextFieldValue
import app.home.ModuleViewState
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.app1001.android.R

/**
 * The defaults give a blank, error-free search, with the empty query counted as below threshold.
 */
data class SearchScreenViewState(
    val movieResultsViewState: ModuleViewState = ModuleViewState(itemTypeTitle = R.string.movies),
    val showResultsViewState: ModuleViewState = ModuleViewState(itemTypeTitle = R.string.tvShows),
    val seriesResultsViewState: ModuleViewState = ModuleViewState(itemTypeTitle = R.string.series),
    val searchQuery: TextFieldValue = TextFieldValue(""),
    val userSubscriptionType: PackageType = PackageType.Free,
    val isQueryBelowThreshold: Boolean = true,
    val page: Page = Page.EMPTY,
    val fullAsset: Asset? = null,
    val isError: Boolean = false,
)
