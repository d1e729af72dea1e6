/*
 * Wraps a SessionController and an enabled flag as a two-argument function that calls
 * ComposableContent.render with the supplied composer.
 */
package app.keyinput

import kotlin.jvm.internal.Lambda
import runtime.Composer
import selection.SessionController

public class ComposableContentLambda(@JvmField public val content: SessionController, @JvmField public val enabled: Boolean, @JvmField public val changed: Int) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

	public override operator fun invoke(composer: Composer?, changedFlags: Int) {
		// The incoming changedFlags is not used; the stored changed value, with its lowest bit
		// set, is passed instead.
		ComposableContent.render(content, enabled, composer, androidx.activity.p.x(changed or 1))
	}
}
