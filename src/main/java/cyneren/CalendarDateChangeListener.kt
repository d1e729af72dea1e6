/*
 * Turns each CalendarView day-change callback into a LocalDate and passes it to the given
 * function, shifting the view's month number first.
 */
package cyneren

import android.widget.CalendarView
import java.time.LocalDate

class CalendarDateChangeListener(
    private val onDateSelected: (LocalDate) -> Unit,
) : CalendarView.OnDateChangeListener {
    override fun onSelectedDayChange(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
        // CalendarView months are zero-based
        onDateSelected(LocalDate.of(year, month + 1, dayOfMonth))
    }
}
