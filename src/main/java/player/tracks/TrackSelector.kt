/*
 * Renders a full-size track picker with up to three equal-width columns for audio, subtitle and
 * quality choices, plus a close button in the top-right corner. TrackSelectionDialog decides which
 * columns appear and adds the extra "no subtitles" and "auto" entries. It also translates between
 * the -1 selection callers use and the list positions of those entries. TrackListSection draws one
 * titled, scrollable list, highlights the entry whose position equals selectedIndex, and reports
 * taps by position. Selection state lives with the caller; the dialog only reflects the indices it
 * is given and forwards clicks.
 */
package player.tracks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.elevate.theme.ElevateLocals
import app.elevate.theme.ColorPalette.dimmed
import app.elevate.theme.accent
import app.elevate.theme.colorOnBackground
import app.localization.getLocalizedString
import tv.app1001.android.R

/**
 * Holds no state of its own, so the caller must pass the updated indices back in after each
 * callback for the highlight to move. A column whose track list is empty is left out, and the
 * remaining columns split the row width equally.
 */
@Composable
fun TrackSelectionDialog(
    visible: Boolean,
    modifier: Modifier = Modifier,
    selectedAudioIndex: Int,
    selectedSubtitleIndex: Int,
    selectedQualityIndex: Int,
    audioTracks: List<String>,
    subtitleTracks: List<String>,
    qualityTracks: List<String>,
    onClickClose: () -> Unit,
    onClickSubtitle: (Int) -> Unit,
    onClickAudio: (Int) -> Unit,
    onClickVideoSize: (Int) -> Unit,
) {
    // Returning here means nothing at all is composed while hidden, not even an empty surface.
    if (!visible) return

    Surface(
        modifier = modifier,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {

            // Sits in the top-end corner of the box, inset 16dp from the top and right edges.
            IconButton(
                onClick = onClickClose,
                modifier = Modifier
                    .padding(top = 16.dp, end = 16.dp)
                    .align(Alignment.TopEnd),
                content = closeIconContent,
            )

            Row(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // Audio Tracks
                if (audioTracks.isNotEmpty()) {
                    // Audio indices pass straight through in both directions, so an index outside
                    // the list highlights no entry.
                    Box(modifier = Modifier.weight(1f)) {
                        TrackListSection(
                            modifier = Modifier
                                .align(Alignment.Center),
                            title = getLocalizedString(R.string.audio),
                            selectedIndex = selectedAudioIndex,
                            tracks = audioTracks,
                            onClick = onClickAudio,
                        )
                    }
                }

                // Subtitle Tracks
                if (subtitleTracks.isNotEmpty()) {
                    // The "no subtitles" entry is appended last and maps to subtitle index -1 both
                    // ways; other list positions match subtitleTracks directly.
                    val tracks = subtitleTracks + listOf(getLocalizedString(R.string.noSubtitles))
                    Box(modifier = Modifier.weight(1f)) {
                        TrackListSection(
                            modifier = Modifier
                                .align(Alignment.Center),
                            title = getLocalizedString(R.string.subtitles),
                            selectedIndex = if (selectedSubtitleIndex == -1) tracks.size - 1 else selectedSubtitleIndex,
                            tracks = tracks,
                            onClick = { onClickSubtitle(if (it == tracks.size - 1) -1 else it) },
                        )
                    }
                }

                // Quality Tracks
                if (qualityTracks.isNotEmpty()) {
                    // "Auto" is appended last and mirrors the subtitle mapping. With qualityTracks
                    // [1080p, 720p], tracks has size 3, and a selectedQualityIndex of -1
                    // highlights position 2. Tapping position 2 sends -1, while tapping position 1
                    // sends 1.
                    val tracks = qualityTracks + getLocalizedString(R.string.auto)
                    Box(modifier = Modifier.weight(1f)) {
                        TrackListSection(
                            modifier = Modifier
                                .align(Alignment.Center),
                            title = getLocalizedString(R.string.quality),
                            selectedIndex = if (selectedQualityIndex == -1) tracks.size - 1 else selectedQualityIndex,
                            tracks = tracks,
                            onClick = { onClickVideoSize(if (it == tracks.size - 1) -1 else it) },

                        )
                    }
                }
            }
        }
    }
}

/**
 * Matching is by position only, so duplicate labels still select distinct indices, but a
 * selectedIndex of -1 or past the end leaves every entry dimmed.
 */
@Composable
fun TrackListSection(
    modifier: Modifier = Modifier,
    title: String,
    selectedIndex: Int,
    tracks: List<String>,
    onClick: (Int) -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        // Fixed gaps of 70dp above the title and 36dp below it. The caller's Center alignment then
        // places this whole column within its box.
        Spacer(modifier = Modifier.height(70.dp))
        Text(
            text = title,
            color = ElevateLocals.palette.current.colorOnBackground,
            fontSize = 20.sp,
            lineHeight = 23.sp,
            style = MaterialTheme.typography.h3,
        )
        Spacer(modifier = Modifier.height(36.dp))
        // Scrolls when the entries are taller than the height left after the title and spacers.
        LazyColumn {
            // 8dp above and below each entry gives 16dp between neighbouring entries.
            val itemPadding = PaddingValues(horizontal = 0.dp, vertical = 16.dp / 2)
            if (tracks.isNotEmpty()) {
                // clickable is applied after padding, so the tap area covers the text but not its
                // 8dp padding. The selected entry uses the accent color, and all others use a
                // dimmed on-background color.
                itemsIndexed(tracks) { index, track ->
                    Text(
                        text = track,
                        modifier = Modifier
                            .padding(itemPadding)
                            .clickable { onClick(index) },
                        color = if (selectedIndex == index) ElevateLocals.palette.current.accent else dimmed(ElevateLocals.palette.current.colorOnBackground),
                        lineHeight = 28.sp,
                        style = MaterialTheme.typography.body1,
                    )
                }
            }
        }
    }
}
