/*
 * Renders one CMS page by deriving a color palette from the inherited one and the page's own
 * colors, then stacking a toolbar above the page's container list inside that theme. pageContent
 * holds no state of its own and passes its callbacks straight through, partly to searchBar and
 * partly to ContainersScreen. searchBar takes its background from whatever palette ElevateLocals
 * provides at its call site. It lays out a fixed-height, left-to-right panel with an optional
 * leading slot, a login button in the center, and a search icon that fades in and out.
 */
package app.home.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.containers.rememberContainerItems
import app.elevate.theme.AppTheme
import app.elevate.theme.ElevateColorState as ColorPalette
import app.elevate.theme.alternativeBackground
import app.elevate.theme.ElevateLocals
import app.home.ContainersScreen
import components.FramedPanel
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.domain.model.subscription.PackageType

/**
 * Fills a Page with content
 * @param page
 * @param onItemClick a listener to be invoked when an item in the pages is clicked
 * @param onItemPlay a listener to be invoked when the play action is requested for an item
 * @param onRetry a listener to be invoked to retry a loading call for a CMS page
 */
@Composable
fun pageContent(
    page: Page,
    onItemClick: (Asset) -> Unit,
    onItemPlay: (Asset) -> Unit,
    onRetry: () -> Unit,
    onSeeAll: (Container) -> Unit,
    visible: Boolean,
    onSearchClick: () -> Unit,
    onOpenLoginClick: () -> Unit,
    authState: AuthState,
    onSubscribeClick: () -> Unit,
    userSubscriptionType: PackageType,
) {
    // The theme for this page comes from calling copyWith on the inherited palette with
    // page.colorsMap, so what the page ends up with depends on the map the CMS sends.
    val colorsToSet: ColorPalette = ElevateLocals
        .palette
        .current
        .copyWith(page.colorsMap)

    AppTheme(colorsToSet) {
        Column(
            modifier = Modifier
        ) {
            // No snackbarHost is passed here, so the toolbar's leading slot stays empty; visible
            // only drives the search icon, and the login button depends only on authState.
            searchBar(
                modifier = Modifier,
                visible = visible,
                onSearchClick = onSearchClick,
                onOpenLoginClick = onOpenLoginClick,
                authState = authState
            )
            // The container list goes through rememberContainerItems instead of being passed raw.
            // Subscription, play, retry and see-all handling are left entirely to
            // ContainersScreen.
            ContainersScreen(
                onSubscribeClick = onSubscribeClick,
                containerList = rememberContainerItems(page.containerList),
                onItemClick = onItemClick,
                onItemPlay = onItemPlay,
                onRetry = onRetry,
                onSeeAll = onSeeAll,
                userSubscriptionType = userSubscriptionType
            )
        }
    }
}

/**
 * Draws a 56dp-high toolbar on the palette's alternativeBackground: an optional leading slot, a
 * login button only for anonymous users, and a search icon that fades with visible.
 */
@Composable
fun searchBar(
    modifier: Modifier = Modifier,
    snackbarHost: @Composable (() -> Unit)? = null,
    visible: Boolean,
    onSearchClick: () -> Unit,
    onOpenLoginClick: () -> Unit = {},
    authState: AuthState
) {
    val colors = ElevateLocals.palette.current
    Column(
        modifier = modifier
            .background(color = colors.alternativeBackground, shape = RectangleShape)
    ) {
        // Forcing left-to-right keeps the leading, content and trailing slots in the same
        // on-screen places even when the app runs in a right-to-left locale.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Ltr,
        ) {
            Box(
                modifier = Modifier.height(56.dp)
            ) {
                // The panel fills the full width and the full 56dp height of the box around it.
                FramedPanel(
                    modifier = Modifier.fillMaxWidth(1.0F).fillMaxHeight(),
                    trailing = {
                        AnimatedVisibility(
                            visible = visible,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            // Only the icon's own box reacts to clicks. Once the fade-out ends,
                            // AnimatedVisibility takes the icon out of the composition, so it
                            // cannot be tapped while hidden.
                            Box(modifier = Modifier.clickable(onClick = onSearchClick)) {
                                ToolbarComposables.searchIcon()
                            }
                        }
                    },
                    leading = {
                        if (snackbarHost != null) {
                            // The snackbar host is composed only when the caller supplies one;
                            // with the default null, the leading slot draws nothing.
                            snackbarHost()
                        }
                    },
                    content = {
                        if (authState == AuthState.Anonymous) {
                            // Only an exact AuthState.Anonymous shows the login button; any other
                            // auth state leaves the center slot empty.
                            Box(modifier = Modifier.clickable(onClick = onOpenLoginClick)) {
                                ToolbarComposables.loginButton()
                            }
                        }
                    }
                )
            }
        }
    }

}
