/*
 * Callable as a Context-to-CalendarView function, it builds each CalendarView through a theme
 * wrapper carrying a custom style.
 */
package cyneren

import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.CalendarView
import tv.app1001.android.R

object CalendarViewFactory : (Context) -> CalendarView {
    override fun invoke(context: Context): CalendarView =
        CalendarView(ContextThemeWrapper(context, R.style.CalenderViewCustom))
}
