/*
 * Lays out the content-detail page as a full-screen vertical list on the palette background, with
 * every section supplied by the caller as a composable slot. The header size and the bottom inset
 * are computed here. All slots are then handed to ContentDetailColumnContent, which places each
 * one in its own list item.
 */
package app.contentdetail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import theme.LocalPalette

@Composable
internal fun ContentDetailScreen(
    topBar: @Composable () -> Unit,
    headerImage: @Composable BoxScope.() -> Unit,
    title: @Composable () -> Unit,
    info: @Composable () -> Unit,
    buttons: @Composable () -> Unit,
    description: @Composable () -> Unit,
    director: @Composable () -> Unit,
    producer: @Composable () -> Unit,
    country: @Composable () -> Unit,
    provider: @Composable () -> Unit,
    cast: @Composable () -> Unit,
    dynamicContent: @Composable () -> Unit,
) {
    // The header fills the width and gets a height of width / 1.6117647, e.g. about 200 for a
    // 322-wide screen.
    val headerModifier = Modifier
        .fillMaxWidth()
        .aspectRatio(1.6117647f)
    // The bottom system-bar inset becomes list content padding, so the last item can scroll clear
    // of the system bars.
    val bottomPadding = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
    val colors = LocalPalette.current
    val backgroundColor = colors.background

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentPadding = PaddingValues(bottom = bottomPadding),
        content = remember(
            headerModifier,
            headerImage,
            topBar,
            title,
            info,
            buttons,
            description,
            director,
            producer,
            country,
            provider,
            cast,
            dynamicContent,
        ) {
            // Built only when one of the thirteen remember keys differs from the previous
            // composition; otherwise LazyColumn receives the same instance.
            ContentDetailColumnContent(
                headerModifier,
                headerImage,
                topBar,
                title,
                info,
                buttons,
                description,
                director,
                producer,
                country,
                provider,
                cast,
                dynamicContent,
            )
        },
    )
}
