/*
 * Binds a KeyEventProcessor's process method as a one-argument function that decides whether a key
 * event is consumed. A key-down with a Unicode character becomes a one-character TextInput, with
 * dead-key accents merged into the following character. Otherwise, an event of KeyEvents type 2 is
 * mapped to a command and run by KeyActionFunction against a KeyContext built from the processor's
 * session, target, mode and input state. The processor's onOutput is called only when that run
 * changes the text or selection.
 */
package app.keyinput

import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.fragment.app.r0_2
import editing.OtpValue
import editing.TextInput
import keyevent.KeyEventWrapper
import keyevent.KeyEvents
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import range.ValuesEqual
import selection.KeyContext

public class ProcessKeyFunction(processor: KeyEventProcessor) : FunctionReferenceImpl(1, processor, KeyEventProcessor::class.java, "process", "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 0), Function1<KeyEventWrapper, Boolean> {
	override operator fun invoke(
		p: KeyEventWrapper,
	): Boolean {
		val event = p.event
		val text = receiver as KeyEventProcessor
		// A unicodeChar of 0 means the key produces no character, so no text input is built.
		val input = if (event.action == KeyEvent.ACTION_DOWN && event.unicodeChar != 0) {
			val deadKey = text.deadKey
			val unicodeChar = event.unicodeChar
			// A combining accent is held back and merged into the next typed character.
			val codePoint = if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
				deadKey.pendingAccent = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
				null
			} else {
				val accent = deadKey.pendingAccent
				if (accent != null) {
					deadKey.pendingAccent = null
					// getDeadChar returns 0 when the accent and character do not combine; the
					// plain character is then inserted and the accent is dropped.
					KeyCharacterMap.getDeadChar(accent, unicodeChar).takeIf { it != 0 } ?: unicodeChar
				} else {
					unicodeChar
				}
			}
			// A null code point, meaning only an accent was stored, leaves input null, so the
			// event falls through to the command check below.
			codePoint?.let { TextInput(StringBuilder().appendCodePoint(it).toString(), 1) }
		} else null
		val state = text.inputState
		val enabled = text.enabled
		var consumed = if (input != null) {
			if (enabled) {
				// Typed text is applied only while enabled; when disabled, the key is reported as
				// not consumed.
				text.applyCommands(listOf(input))
				state.cachedValue = null
				true
			} else {
				false
			}
		} else if (KeyEvents.type(event) == 2) {
			val command = text.keyMapper.map(event)
			// Command 0 means no mapping. A command for which r0_2.d returns true is also refused
			// while disabled.
			if (command == 0 || r0_2.d(command) && !enabled) {
				false
			} else {
				val acceptor = Ref.BooleanRef()
				// Starts as true, and its value after the action runs is what gets returned.
				acceptor.element = true
				val controller = KeyActionFunction(command, text, acceptor)
				val mode = text.mode.current()
				val session = text.session
				val targetField = text.otpTarget
				val context = KeyContext(session, targetField, mode, state)
				controller.invoke(context)
				// Output is sent only when the context's selection or text differs from the
				// session's.
				if (!ValuesEqual.equal(context.selection, session.selection) || context.text != session.text) {
					val value = OtpValue.create(context.original, context.text, context.selection, 4)
					text.onOutput(value)
				}
				val feedback = text.handler
				if (feedback != null) {
					// The handled flag is set even when the action changed nothing.
					feedback.handled = true
				}
				acceptor.element
			}
		} else {
			false
		}
		return consumed
	}
}
