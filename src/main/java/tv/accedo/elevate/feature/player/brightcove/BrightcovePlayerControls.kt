/*
 * Draws the player overlays from one PlayerViewState: an ads bar, a skip-intro button, a
 * next-episode countdown and a loading spinner. These composables only read that state. Every user
 * action goes out through the callbacks the caller passes in. SeekControls places SkipIntroButton
 * and NextEpisodeCountdown in a single Box. Each of those two animates in and out through
 * PlayerControlsVisibilityAnimation, hides while the ads controls are shown, and rises 84dp while
 * the media controls are visible. AdsControls and SeekControls each return early, so the ads bar
 * needs showAdsControls and the seek overlay needs no ad playing.
 */
package tv.accedo.elevate.feature.player.brightcove

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.buttons.textButton
import app.localization.getLocalizedString
import app.player.controls.PlayerViewState
import app.elevate.theme.accent
import app.elevate.theme.colorOnBackground
import app.elevate.theme.ElevateLocals
import tv.app1001.android.R

/**
 * Ad control bar. adProgress is divided by 1000 before it is compared with adDuration, so progress
 * is kept in thousandths of the unit that adDuration and the slider range use.
 */
@Composable
fun AdsControls(
    modifier: Modifier = Modifier,
    playerViewState: PlayerViewState,
    toggleAdsPlayPause: () -> Unit,
    toggleAdsMuteUnMute: () -> Unit,
) {
    // Returns before any state is remembered, so nothing is drawn or kept while the ads controls
    // are hidden.
    if (!playerViewState.showAdsControls) return
    var adProgressState by remember { mutableStateOf(0f) }
    // Uses the plural label only for more than one ad; a count of 0 or 1 gets the singular label.
    val adOfText =
        if (playerViewState.totalAds > 1) stringResource(R.string.Ads) else stringResource(R.string.ad)
    val adProgress = playerViewState.adProgress
    // Remaining ad seconds, shown as "00 : ss"
    val adDuration by remember(adProgress) {
        // Only the seconds part is computed, and one digit gets a leading zero. For example,
        // adDuration 30 and adProgress 22500 give 30 - 22.5 = 7.5, which truncates to 7 and shows
        // "00 : 07". The text is recomputed only when adProgress changes.
        mutableStateOf("00 : ${if (((playerViewState.adDuration - adProgress / 1000)
                .toInt()) < 10) "0" else ""}${(playerViewState.adDuration - adProgress / 1000).toInt()}")
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The weighted spacer takes the free height of the column, which pushes the control row
        // toward the bottom.
        Spacer(modifier = Modifier.weight(1f))
        // The caller's modifier goes on this row, not on the outer column.
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            // Transparent 50dp button with no elevation. It shows pause while an ad plays and play
            // otherwise, so the icon names the action a tap will trigger.
            Button(
                onClick = {
                    toggleAdsPlayPause()
                },
                modifier = Modifier.size(50.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
            ) {
                val painter = if (playerViewState.adPlaying) {
                    painterResource(R.drawable.ic_pause)
                } else {
                    painterResource(R.drawable.ic_play)
                }
                Image(painter = painter, contentDescription = null)
            }
            Button(
                onClick = {
                    toggleAdsMuteUnMute()
                },
                modifier = Modifier.size(50.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
            ) {
                // Shows the muted icon while adMute is set and the unmuted icon otherwise.
                val painter = if (playerViewState.adMute) {
                    painterResource(R.drawable.ic_vol_mute)
                } else {
                    painterResource(R.drawable.ic_vol_unmute)
                }
                Image(painter = painter, contentDescription = null)
            }
            // The slider position always follows adProgress. For example, 22500 sits at 22.5 on a
            // 0..30 range. A drag only writes adProgressState, so it does not move the thumb or
            // seek the ad. With zero steps the slider is continuous.
            Slider(
                value = (adProgress / 1000).toFloat(),
                onValueChange = { adProgressState = it },
                modifier = Modifier
                    .padding(8.dp)
                    .weight(1f),
                valueRange = 0f..playerViewState.adDuration.toFloat(),
                steps = 0,
                colors = SliderDefaults.colors(
                    thumbColor = ElevateLocals.palette.current.accent,
                    activeTrackColor = ElevateLocals.palette.current.accent,
                    inactiveTrackColor = ElevateLocals.palette.current.colorOnBackground,
                ),
            )
            Text(
                text = adDuration,
                modifier = Modifier.padding(8.dp),
                color = ElevateLocals.palette.current.colorOnBackground,
            )
            // Position counter, for example "2 / 3" followed by the plural ads label.
            Text(
                text = "${playerViewState.currentAdPosition} / ${playerViewState.totalAds} $adOfText",
                modifier = Modifier.padding(8.dp),
                color = ElevateLocals.palette.current.colorOnBackground,
            )
        }
    }
}

/**
 * Hosts the skip-intro and next-episode overlays. It draws nothing while an ad is playing. Skip
 * intro seeks straight to introEndTimeMs.
 */
@Composable
fun SeekControls(
    modifier: Modifier = Modifier,
    playerViewState: PlayerViewState,
    seekVideoTo: (position: Long) -> Unit,
) {
    if (playerViewState.adPlaying) return

    // Both children get the caller's modifier and share this full-size box.
    Box(modifier = Modifier.fillMaxSize()) {
        SkipIntroButton(playerViewState, modifier, onClick = {
            seekVideoTo(playerViewState.introEndTimeMs)
        })
        NextEpisodeCountdown(playerViewState, modifier)
    }
}

/**
 * The spinner appears only in the Loading state.
 */
@Composable
fun LoadingIndicator(
    videoState: ContentState,
    playerViewState: PlayerViewState,
    modifier: Modifier = Modifier,
) {
    // No loading indicator while the next episode countdown is visible
    if (videoState == ContentState.Loading && !playerViewState.nextEpisodeCounterVisibility) {
        CircularProgressIndicator(
            modifier = modifier.size(56.dp),
            color = ElevateLocals.palette.current.accent,
        )
    }
}

/**
 * Countdown badge that shows the seconds left before the next episode.
 */
@Composable
fun NextEpisodeCountdown(
    playerViewState: PlayerViewState,
    modifier: Modifier = Modifier,
) {
    // Lifts the countdown above the player controls while they are shown
    val bottomPadding by animateDpAsState(
        targetValue = if (playerViewState.mediaControlVisibility) 84.dp else 0.dp,
        label = "",
    )
    // Needs the countdown flag set and the ads controls hidden. The animated bottom padding is
    // added after the fixed 20dp padding.
    PlayerControlsVisibilityAnimation(
        // Hidden while the ads controls are shown.
        visible = playerViewState.nextEpisodeCounterVisibility && !playerViewState.showAdsControls,
        modifier = modifier
            .padding(20.dp)
            .padding(bottom = bottomPadding),
    ) {
        // The caller's modifier is applied again here, on top of the animation wrapper. Clip,
        // background and border share one 10dp rounded shape, so the black fill and the accent
        // outline follow the same corners.
        Row(
            modifier = modifier
                .clip(RoundedCornerShape(10.dp))
                .background(Color.Black, RoundedCornerShape(10.dp))
                .border(1.dp, ElevateLocals.palette.current.accent, RoundedCornerShape(10.dp)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = getLocalizedString(R.string.next_episode_in),
                    color = ElevateLocals.palette.current.accent,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.button,
                )
                // A 24dp accent-ringed circle that holds the seconds number.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(24.dp)
                        .border(1.dp, ElevateLocals.palette.current.accent, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // Centered line height with no trimming keeps the digits vertically centered
                    // inside the small circle.
                    Text(
                        text = "${playerViewState.timeRemainingForNextEpisodeSec}",
                        color = ElevateLocals.palette.current.accent,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.button.copy(
                            lineHeightStyle = LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.Center,
                                trim = LineHeightStyle.Trim.None,
                            ),
                        ),
                    )
                }
            }
        }
    }
}

/**
 * Shared enter and exit animation for the player overlays. Content slides in from the right by its
 * full width and slides out downward by its full height, fading in both directions.
 */
@Composable
fun PlayerControlsVisibilityAnimation(
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = slideInHorizontally(
            initialOffsetX = { it }
        ) + fadeIn(),
        exit = slideOutVertically(
            targetOffsetY = { it }
        ) + fadeOut(),
        content = content,
    )
}

/**
 * Skip-intro button with a fixed width of 150dp. It follows the same visibility rule as the
 * countdown, but keyed on skipIntroButtonVisibility.
 */
@Composable
fun SkipIntroButton(
    playerViewState: PlayerViewState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Lifts the button above the player controls while they are shown
    val bottomPadding by animateDpAsState(
        targetValue = if (playerViewState.mediaControlVisibility) 84.dp else 0.dp,
        label = "",
    )
    PlayerControlsVisibilityAnimation(
        visible =
        playerViewState.skipIntroButtonVisibility && !playerViewState.showAdsControls,
        modifier = modifier
            .padding(20.dp)
            .padding(bottom = bottomPadding),
    ) {
        val buttonModifier = Modifier.width(150.dp)
        val buttonText = getLocalizedString(R.string.skipIntroText)
        textButton(
            modifier = buttonModifier,
            text = buttonText,
            onClick = { onClick() },
        )
    }
}
