/*
 * Shows a full-screen dialog that hosts the platform CalendarView for choosing one date between a
 * minimum and a maximum. DatePickerDialog takes each LocalDate at the start of its day, converts
 * it with toMillis and hands the results to DatePicker. DatePicker embeds the CalendarView through
 * AndroidView and pushes those values into it. A tapped day reaches the caller's onDateSelected
 * and then onDismiss, so a choice also closes the dialog. The close button and a dismiss request
 * call only onDismiss.
 */
package cyneren

import android.widget.CalendarView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import java.time.LocalDate
import app.elevate.theme.background
import app.elevate.theme.ElevateLocals.palette as LocalPalette

@Composable
fun DatePickerDialog(
    selectedDate: LocalDate,
    minDate: LocalDate,
    maxDate: LocalDate,
    onDateSelected: (LocalDate) -> Unit,
    onDismiss: () -> Unit,
) {
    // Tapping outside does not dismiss, and the platform default width is turned off so the Column
    // below can fill the whole window.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        ),
    ) {
        // Fills the dialog window with the palette background, with the close row stacked above
        // the calendar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalPalette.current.background),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(30.dp),
            ) {
                // Closing only dismisses, so the date the caller already holds stays unchanged.
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier.align(Alignment.CenterEnd),
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The new date is reported before the dismiss call, so the caller holds it by the time
            // the dialog is asked to close.
            DatePicker(
                selectedMillis = selectedDate.atStartOfDay().toMillis(),
                minMillis = minDate.atStartOfDay().toMillis(),
                maxMillis = maxDate.atStartOfDay().toMillis(),
                onDateSelected = { newDate ->
                    onDateSelected(newDate)
                    onDismiss()
                },
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Takes the selection and bounds as millisecond values because the CalendarView date, minDate and
 * maxDate properties use that unit.
 */
@Composable
fun DatePicker(
    selectedMillis: Long,
    minMillis: Long,
    maxMillis: Long,
    onDateSelected: (LocalDate) -> Unit,
) {
    // The factory builds the view, while update reapplies the date, the range and a new listener
    // each time it runs, so the listener always wraps the latest onDateSelected.
    AndroidView(
        factory = CalendarViewFactory,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        update = { view ->
            view.date = selectedMillis
            view.minDate = minMillis
            view.maxDate = maxMillis
            view.setOnDateChangeListener(CalendarDateChangeListener(onDateSelected))
        },
    )
}
