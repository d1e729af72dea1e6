package app.contentdetail.show

import analytics.Analytics
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Effect block run by the season selector; reports a season change to analytics when the flag is set.
internal fun SeasonChangeEffect(visibleState: MutableState<Boolean>): suspend CoroutineScope.() -> Unit = {
    val isDialogAppeared = visibleState.value
    if(isDialogAppeared) {
        // Reads the flag once when the effect starts, so a change to visibleState afterwards does
        // not report until the effect runs again.
        Analytics.get().track(SeasonChangeEventBuilder)
    }
}
