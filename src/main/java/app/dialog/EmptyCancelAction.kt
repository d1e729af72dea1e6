package app.dialog

/**
 * Singleton with no state; invoking it has no effect and is safe to repeat.
 */
internal object EmptyCancelAction: () -> Unit {
    override fun invoke() {
        // Stub implementation for an empty action
    }
}
