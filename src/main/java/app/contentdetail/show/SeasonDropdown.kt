/*
 * Shows the selected season in a read-only text field and lets the user pick another season from
 * an exposed dropdown menu. A remembered boolean holds the open state: the box toggles it,
 * dismissal clears it and each item click clears it, and isExpanded reads it everywhere. A picked
 * season goes to onSeasonSelected and is tracked as an analytics event. An effect keyed on the
 * open state is relaunched each time that state flips.
 */
package app.contentdetail.show

import analytics.Analytics
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.Dimens
import app.localization.formatString
import app.elevate.theme.ColorPalette
import app.elevate.theme.highlight
import app.elevate.theme.ElevateLocals.palette as LocalPalette
import tv.accedo.elevate.domain.model.Season
import tv.app1001.android.R

// Dropdown for picking one of a show's seasons; the selected season is highlighted in the list.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SeasonDropdown(selectedSeason: Season, seasons: List<Season>, onSeasonSelected: (Season) -> Unit) {
    // Remembered so the open flag survives recomposition; it starts closed.
    val expanded = remember { mutableStateOf(false)  }
    val palette = LocalPalette.current
    // A tap on the field negates the current flag value and does not use the boolean passed to
    // onExpandedChange.
    ExposedDropdownMenuBox(
        expanded = isExpanded(expanded),
        onExpandedChange = { expanded.value = !isExpanded(expanded) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .padding(horizontal = Dimens.horizontalPadding)
            .background(palette.getBackground(), RoundedCornerShape(16))
    ) {
        // readOnly together with a no-op change callback keeps the text fixed to the selected
        // season; only the trailing arrow changes, switching between up and down as the menu opens
        // and closes.
        TextField(
            value = formatString(R.string.seasonWithNumber, selectedSeason),
            onValueChange = NoOpStringCallback,
            modifier = Modifier.fillMaxWidth().padding(4.dp),
            readOnly = true,
            textStyle = MaterialTheme.typography.body1,
            trailingIcon = {
                val arrowDown = if (isExpanded(expanded)) painterResource(R.drawable.arrow_up) else painterResource(R.drawable.arrow_down)
                Icon(painter = arrowDown, contentDescription = "arrow_down", tint = ColorPalette.IconTint)
            },
            colors = TextFieldDefaults.textFieldColors(
                textColor = palette.getColorOnBackground(),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                trailingIconColor = palette.getColorOnBackground(),
                backgroundColor = Color.Transparent
            )
        )
        // A dismissal, such as a tap outside the menu, closes it without calling onSeasonSelected.
        ExposedDropdownMenu(
            expanded = isExpanded(expanded),
            onDismissRequest = { expanded.value = false },
            modifier = Modifier.fillMaxWidth().background(palette.getDialogBackground(), RoundedCornerShape(16))
        ) {
            seasons.forEach { season ->
                var itemModifier = Modifier.fillMaxWidth()
                // The match is by id, not by object equality, so a different Season object with
                // the same id is still highlighted.
                if (season.id == selectedSeason.id) {
                    itemModifier = itemModifier.background(palette.highlight, RectangleShape)
                }
                // A click reports the season first, then closes the menu, then tracks the event,
                // so the callback runs while the flag is still true.
                DropdownMenuItem(
                    onClick = {
                        onSeasonSelected(season)
                        expanded.value = false
                        Analytics.get().track {
                            name = "season.select"
                            // The season's own id is logged under contentId, alongside its title.
                            put("contentId", season.id)
                            put("title", season.title)
                        }
                    },
                    modifier = itemModifier,
                    content = {
                        Text(text = formatString(R.string.seasonWithNumber, season), modifier = Modifier.fillMaxWidth().align(Alignment.CenterVertically), style = MaterialTheme.typography.body1)
                    }
                )
            }
        }
        // Because the effect is keyed on the open state, it is cancelled and restarted whenever
        // the menu opens or closes.
        LaunchedEffect(isExpanded(expanded), block = SeasonChangeEffect(expanded))
    }
}

/**
 * A plain read of the state value; calling it during composition subscribes that scope to changes.
 */
fun isExpanded(expanded: MutableState<Boolean>): Boolean = expanded.value
