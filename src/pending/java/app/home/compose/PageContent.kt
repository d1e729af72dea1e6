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
import app.elevate.theme.ColorPalette
import app.elevate.theme.ElevateLocals
import app.home.ContainersScreen
import app.ui.buttons.FramedPanel
import d1.l0_2
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.domain.model.subscription.PackageType
import x.r1_2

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
    // The page's own colour map overrides the current palette, so CMS pages can restyle their
    // subtree only.
    val colorsToSet: ColorPalette = ElevateLocals
        .palette
        .current
        .copyWith(page.colorsMap)

    AppTheme(colorsToSet) {
        Column(
            modifier = Modifier
        ) {
            // The search bar sits above the containers inside the same themed column, so it also
            // picks up the page colours.
            searchBar(
                modifier = Modifier,
                visible = visible,
                onSearchClick = onSearchClick,
                onOpenLoginClick = onOpenLoginClick,
                authState = authState
            )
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

@Composable
fun searchBar(
    modifier: Modifier = Modifier,
    snackbarHost: @Composable (() -> Unit)? = null,
    visible: Boolean,
    onSearchClick: () -> Unit,
    onOpenLoginClick: () -> Unit = {},
    authState: AuthState
) {
    // Read outside AppTheme callers too, so the background follows whichever palette is current.
    val colors = ElevateLocals.palette.current
    Column(
        modifier = androidx.activity.p.w(modifier)
            .background(color = colors.alternativeBackground, shape = l0_2.a)
    ) {
        // Forces left-to-right layout so the search icon and login button keep their positions in
        // right-to-left locales.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Ltr,
        ) {
            Box(
                modifier = r1_2.k(Modifier, 56F)
            ) {
                FramedPanel(
                    modifier = r1_2.g(r1_2.i(Modifier, 1.0F)),
                    footer = {
                        AnimatedVisibility(
                            visible = visible,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            Box(modifier = Modifier.clickable(onClick = onSearchClick)) {
                                ToolbarComposables.searchIcon()
                            }
                        }
                    },
                    header = {
                        if (snackbarHost != null) {
                            snackbarHost()
                        }
                    },
                    content = {
                        if (authState == AuthState.GUEST_ANONYMOUS) {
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
