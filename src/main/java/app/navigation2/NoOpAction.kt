/*
 * One shared instance exists, and invoking it has no effect.
 */
package app.navigation2

internal object NoOpAction : () -> Unit { override fun invoke() {} }
