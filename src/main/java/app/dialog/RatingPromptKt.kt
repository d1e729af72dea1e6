/*
 * Shows a modal dialog that asks the user to rate content, or to rate in general when no title is
 * given. RatingPrompt keeps the current choice in remembered state and draws one RatingOption per
 * entry of Rating.ratings; tapping an option stores it in that state. The main button reads the
 * same state for its label and style, and hands onDismiss, the state holder and submitRating to
 * RatingConfirmAction. The "ask me later" text calls onDismiss directly. RatingOption animates
 * size, top padding and colour saturation between the selected and unselected look.
 */
package app.dialog

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import app.ui.buttons.PrimaryButton
import app.localization.localized
import app.elevate.theme.ElevateLocals
import app.elevate.theme.background
import app.elevate.theme.primary
import app.elevate.theme.textSecondary
import tv.accedo.elevate.domain.model.rating.Rating
import tv.app1001.android.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RatingPrompt(
    visible: Boolean,
    contentTitle: String,
    onDismiss: () -> Unit,
    submitRating: (Rating) -> Unit,
    modifier: Modifier = Modifier
) {
    // When not visible nothing is composed, so the remembered selection below leaves composition;
    // showing the dialog again starts with no rating chosen.
    if (!visible) return
    // The empty onDismissRequest, together with dismissOnBackPress = false, means back presses and
    // outside taps do nothing; closing is left to the controls inside and to the caller's visible
    // flag.
    AlertDialog(
        onDismissRequest = {},
        modifier = modifier,
        properties = DialogProperties(
            dismissOnBackPress = false, usePlatformDefaultWidth = false
        )
    ) {
        // The MutableState is kept as an object, not only through the delegated var, so the same
        // holder can be passed to RatingConfirmAction.
        val ratingState = remember { mutableStateOf<Rating?>(null) }
        var rating by ratingState

        val colors = ElevateLocals.palette.current
        val strings = ElevateLocals.localeCode.current.typography

        Box {
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .align(Alignment.Center)
                    .clip(RoundedCornerShape(16.dp))
                    .background(colors.background)
                    .padding(vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(28.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A non-empty contentTitle is formatted into the content-specific title; an empty
                // one falls back to the generic title.
                Text(
                    text = if (contentTitle.isNotEmpty()) {
                        R.string.rating_prompt_title_with_content.localized(contentTitle)
                    } else {
                        stringResource(R.string.rating_prompt_title)
                    },
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = colors.primary,
                    style = strings.h6,
                    textAlign = TextAlign.Center
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each option gets weight 1f, so all options share the row width equally; the
                    // selected one is found by equality with the current rating.
                    Rating.ratings.forEach {
                        RatingOption(
                            rating = it,
                            selected = rating == it,
                            index = it.index,
                            modifier = Modifier.weight(1f)
                        ) {
                            // Tapping an option only ever sets it; tapping the selected option
                            // again keeps it selected, so there is no way back to null here.
                            rating = it
                        }
                    }
                }
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(30.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // With no selection the button shows the dismiss text in its default style;
                    // once a rating is chosen it switches to the submit text.
                    PrimaryButton(
                        text = if (rating == null) {
                            stringResource(R.string.rating_dismiss)
                        } else {
                            stringResource(R.string.rating_submit)
                        },
                        isDefault = rating == null,
                        modifier = Modifier
                            .widthIn(min = 120.dp)
                            .fillMaxWidth(0.5f)
                            .height(48.dp),
                        onClick = RatingConfirmAction(onDismiss, ratingState, submitRating)
                    )
                    // Calls onDismiss without going through RatingConfirmAction, so no rating is
                    // submitted from here.
                    Text(
                        R.string.rating_ask_me_later.localized,
                        color = textSecondary,
                        modifier = Modifier.clickable(onClick = onDismiss)
                    )
                }
            }
        }
    }
}

/**
 * Draws one rating choice as an icon over a label; both the icon and the label call onClick, and
 * every animation uses the same linear duration.
 */
@Composable
fun RatingOption(
    rating: Rating,
    selected: Boolean,
    index: Int,
    modifier: Modifier = Modifier,
    animationDuration: Int = 300,
    onClick: () -> Unit
) {
    // Padding shrinks while size grows, so in the top-aligned row an unselected icon spans 4 to 48
    // dp and a selected one spans 0 to 52 dp, growing 4 dp up and 4 dp down around the same
    // centre.
    val topPadding by animateDpAsState(
        targetValue = if (selected) 0.dp else 4.dp,
        animationSpec = tween(durationMillis = animationDuration, easing = LinearEasing),
        label = ""
    )
    val size by animateDpAsState(
        targetValue = if (selected) 52.dp else 44.dp,
        animationSpec = tween(durationMillis = animationDuration, easing = LinearEasing),
        label = "size"
    )
    // Saturation 0 turns the icon grayscale and 1 shows its full colour, so unselected options
    // look grey.
    val saturation by animateFloatAsState(
        targetValue = if (selected) 1f else 0f,
        animationSpec = tween(durationMillis = animationDuration, easing = LinearEasing),
        label = "saturation"
    )
    // Rebuilt on every recomposition so the animated saturation is applied
    val colorMatrix = ColorMatrix().apply {
        setToSaturation(saturation)
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = rating.icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = topPadding)
                    .size(size)
                    .clip(CircleShape)
                    .clickable(onClick = onClick),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.colorMatrix(colorMatrix)
            )
            // The lookup matches only when selected is true, so unselected labels are always
            // white; a selected label takes the colour of the rating whose index matches, or white
            // if none matches.
            Text(
                rating.label.localized,
                color = (Rating.ratings.find { it.index == index && selected })?.color ?: Color.White,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                modifier = Modifier.clickable(onClick = onClick)
            )
        }
    }
}
