/*
 * Handles a key event by checking the current mode. In Selection mode, a back-key event whose
 * KeyEvents type is 1 dismisses the session with a null argument and is reported as consumed.
 * Every other event returns false.
 */
package app.keyinput

import android.view.KeyEvent
import keyevent.KeyEventWrapper
import keyevent.KeyEvents
import kotlin.jvm.internal.Lambda
import selection.SessionController

class EscapeKeyHandler(
	@JvmField val modeProvider: ModeSource,
	@JvmField val sessionController: SessionController
) : Lambda<Boolean>(1), Function1<KeyEventWrapper, Boolean> {
	override fun invoke(p1: KeyEventWrapper): Boolean {
		val consumed: Boolean
		val event = p1.event
		val currentMode = modeProvider.currentMode()
		if (currentMode == InputMode.Selection && event.keyCode == KeyEvent.KEYCODE_BACK && KeyEvents.type(event) == 1) {
			sessionController.dismiss(null)
			consumed = true
		} else {
			consumed = false
		}
		return consumed
	}
}
