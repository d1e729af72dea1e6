/*
 * Collects ready-made composable lambdas for the program guide, including sample program rows,
 * icons, a top bar set to today's date, and grey placeholder boxes. The five placeholder entries
 * are Boxes with the accompanist placeholder always visible, colored from AppTheme's
 * alternativeBackground and given square corners, and they differ only in size. Each lambda is a
 * plain val, so it is created once with the object and can be passed to any matching composable
 * slot.
 */
package cyneren

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.material.placeholder
import theme.AppTheme
import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.feature.cyneren.ProgramItem
import tv.accedo.elevate.feature.cyneren.ProgramItemLayoutPreview
import tv.accedo.elevate.feature.cyneren.ProgramListTopBar
import tv.app1001.android.R
import java.time.LocalDate

object CyneRenPreviews {
    /**
     * Receives an item index from the lazy list but ignores it, so every row shows the same
     * preview layout.
     */
    val listItemLambda: @Composable LazyItemScope.(Int) -> Unit = {
        ProgramItemLayoutPreview(modifier = Modifier.fillMaxWidth())
    }
    val placeholderLambda = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.calendar),
            contentDescription = null
        )
    }
    val emptyLambda =
        @Composable {
            Icon(
                painter = painterResource(id = R.drawable.apps),
                contentDescription = null
            )
        }
    /**
     * Accepts a list of nullable strings and draws nothing, which fills a date-picker slot with no
     * content.
     */
    val datePickerLambda = @Composable { _: List<String?> -> }
    val guideHeaderLambda = @Composable { ProgramItemLayoutPreview() }
    /**
     * A fixed sample row with hard-coded text and default Image values, so layout can be checked
     * without real data.
     */
    val programLambda = @Composable {
        ProgramItem(
            time = "12:00 - 13:00",
            image = Image(),
            title = "Alcaraz vs. Sinner",
            category = "Sports",
            logo = Image(),
            progress = .5f
        )
    }
    /**
     * Reads LocalDate.now() on each composition, so the top bar shows the device's current date,
     * and its close and date callbacks do nothing.
     */
    val datePicker = @Composable {
        val date = LocalDate.now()
        ProgramListTopBar(
            selectedDate = date,
            onClickClose = {},
            onDateSelected = {},
        )
    }
    /**
     * The small bars differ only in width, at 40, 65 and 35 dp, all 16 dp tall.
     */
    val calendarIconLambda = @Composable {
        Box(
            modifier = Modifier
                .size(40.dp, 16.dp)
                .placeholder(
                    visible = true,
                    color = AppTheme.colors.alternativeBackground,
                    shape = RoundedCornerShape(0)
                )
        )
    }
    val appsIconLambda = @Composable {
        Box(
            modifier = Modifier
                .size(65.dp, 16.dp)
                .placeholder(
                    visible = true,
                    color = AppTheme.colors.alternativeBackground,
                    shape = RoundedCornerShape(0)
                )
        )
    }
    /**
     * Zero thickness fills the divider slot without drawing a visible line.
     */
    val dividerLambda = @Composable { TabRowDefaults.Divider(thickness = 0.dp) }
    val indicatorLambda = @Composable {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .placeholder(
                    visible = true,
                    color = AppTheme.colors.alternativeBackground,
                    shape = RoundedCornerShape(0)
                )
        )
    }
    val channelPlaceholderLambda = @Composable {
        Box(
            modifier = Modifier
                .size(35.dp, 16.dp)
                .placeholder(
                    visible = true,
                    color = AppTheme.colors.alternativeBackground,
                    shape = RoundedCornerShape(0)
                )
        )
    }
    /**
     * Identical to indicatorLambda, and both stretch to whatever size their parent allows.
     */
    val fullPlaceholderLambda = @Composable {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .placeholder(
                    visible = true,
                    color = AppTheme.colors.alternativeBackground,
                    shape = RoundedCornerShape(0)
                )
        )
    }
    /**
     * An empty composable for slots that must render nothing.
     */
    val noContentLambda = @Composable { }
}
