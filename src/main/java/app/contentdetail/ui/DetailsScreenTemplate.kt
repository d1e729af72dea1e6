/*
 * Draws a content details page from values the caller has already resolved. An error replaces the
 * whole page with a back-only error screen. Otherwise a scrolling column stacks the image, the
 * texts, a sideways row of action buttons and the caller's related-content slot. Each button's
 * label comes from its action's type, and pressing Play first reports the user's package, the
 * premium type and the page id. The mobile-data download dialog sits on top when the caller says
 * it is visible.
 */
package app.contentdetail.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dialog.DownloadOverMobileDataDialog
import app.elevate.theme.ElevateLocals
import app.elevate.theme.colorOnBackground
import app.startup.ErrorContent
import coil.compose.AsyncImage
import app.ui.buttons.PrimaryButton
import tv.accedo.elevate.domain.model.Action
import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.domain.model.isp.ContentProviderType
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.domain.model.subscription.PremiumContentType
import tv.app1001.android.R

/**
 * The shared layout of a content details screen: the error state when loading failed, else the banner, title, text
 * lines, action buttons (a row that scrolls sideways) and related content, each text line drawn only when it has text;
 * over it the question before a download on mobile data while it is visible.
 */
@Composable
fun DetailsScreenTemplate(
    onNavUp: () -> Unit,
    onResumeDownload: () -> Unit,
    onRetryDownload: () -> Unit,
    onCancelDownload: () -> Unit,
    isDownloadOverMobileDataDialogVisible: Boolean,
    isError: Boolean,
    isLoading: Boolean,
    colorsMap: Map<String, Int>,
    image: Image,
    watchProgress: Float,
    title: String,
    subtitle: String,
    description: String,
    race: String,
    year: String,
    country: String,
    director: String,
    selectedPlayers: String,
    actions: List<Action>,
    onActionClick: (Action) -> Unit,
    relatedContent: @Composable () -> Unit,
    premiumContentType: PremiumContentType,
    logFirstStartWatch: (PackageType, PremiumContentType, String) -> Unit,
    userPackage: PackageType,
    pageId: String,
) {
    // This early return also skips the download dialog, so an error screen never shows it.
    if (isError) {
        // The error screen's only button calls onNavUp.
        ErrorContent(
            title = stringResource(R.string.genericErrorTitle),
            description = stringResource(R.string.genericErrorDescription),
            buttonText = stringResource(R.string.detailsBack),
            buttonEnabled = true,
            onButtonClick = onNavUp,
        )
        return
    }
    // The text colour is read once from the theme palette and shared by every text below.
    val textColor = ElevateLocals.palette.current.colorOnBackground
    // The whole page, including the related content, scrolls as one vertical column.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // Coil loads image.url asynchronously at full width. The image has no content description.
        AsyncImage(model = image.url, contentDescription = null, modifier = Modifier.fillMaxWidth())
        Column(Modifier.padding(horizontal = 16.dp)) {
            Text(text = title, color = textColor, fontSize = 22.sp, modifier = Modifier.padding(top = 16.dp))
            // Builds the metadata line from race, year and country, keeping only non-empty parts
            // joined by " | ". For example, race "", year "2020" and country "UAE" give "2020 |
            // UAE". The subtitle and this line are each skipped when empty.
            listOf(subtitle, listOf(race, year, country).filter { it.isNotEmpty() }.joinToString(" | "))
                .filter { it.isNotEmpty() }
                .forEach { Text(text = it, color = textColor, fontSize = 14.sp) }
            // The buttons row scrolls sideways with its own scroll state, separate from the page's
            // scroll.
            Row(Modifier.padding(vertical = 12.dp).horizontalScroll(rememberScrollState())) {
                // An action that ActionButton cannot label draws no button.
                actions.forEach { action -> ActionButton(action, onActionClick, premiumContentType, logFirstStartWatch, userPackage, pageId) }
            }
            if (description.isNotEmpty()) Text(text = description, color = textColor, fontSize = 14.sp)
            // The director line comes first, then the players line, each with top padding. Empty
            // ones are left out.
            listOf(director, selectedPlayers).filter { it.isNotEmpty() }
                .forEach { Text(text = it, color = textColor, fontSize = 14.sp, modifier = Modifier.padding(top = 8.dp)) }
        }
        // The related content is drawn after the padded column, so it is not indented by the 16dp
        // side padding.
        relatedContent()
    }
    // The dialog is drawn after the Column, so it appears above the page. Accept calls
    // onResumeDownload and cancel calls onCancelDownload.
    if (isDownloadOverMobileDataDialogVisible) DownloadOverMobileDataDialog(onAccept = onResumeDownload, onCancel = onCancelDownload)
}

/** One action of the details screen as a button; a play action first logs the first-start-watch event. */
@Composable
private fun ActionButton(
    action: Action,
    onActionClick: (Action) -> Unit,
    premiumContentType: PremiumContentType,
    logFirstStartWatch: (PackageType, PremiumContentType, String) -> Unit,
    userPackage: PackageType,
    pageId: String,
) {
    // The label is chosen by the action's type. Subscribe, WatchForFree and RestrictedContentPlay
    // are compared as objects, while the other actions are type checks. An ExternalContentPlay
    // whose provider type is TOD gets watchOnTod, and any other provider gets watchOnOsnPlus. Any
    // action not listed hits the else branch and returns before a button is drawn.
    val label = when (action) {
        is Action.Play -> stringResource(R.string.detailsPlay)
        is Action.PlayTrailer -> stringResource(R.string.detailsTrailer)
        is Action.Favorite -> stringResource(R.string.detailsFavorite)
        is Action.Share -> stringResource(R.string.detailsShare)
        is Action.Download -> stringResource(R.string.detailsDownload)
        Action.Subscribe -> stringResource(R.string.detailsSubscribe)
        Action.WatchForFree -> stringResource(R.string.startWatchingForFree)
        // The partner's and the restricted title's labels as the first commit's subscription banner words them.
        is Action.ExternalContentPlay ->
            stringResource(if (action.type.contentProviderType == ContentProviderType.TOD) R.string.watchOnTod else R.string.watchOnOsnPlus)
        Action.RestrictedContentPlay -> stringResource(R.string.subscribeToWatch)
        else -> return
    }
    PrimaryButton(text = label, modifier = Modifier.padding(end = 8.dp)) {
        // Logging happens before the click is passed on, only for Play, with the arguments in
        // package, premium type, page id order.
        if (action is Action.Play) logFirstStartWatch(userPackage, premiumContentType, pageId)
        onActionClick(action)
    }
}
