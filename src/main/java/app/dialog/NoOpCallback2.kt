package app.dialog

/**
 * Singleton do-nothing callback, passed as onDismiss in freePackageLambda.
 */
object NoOpCallback2 : (() -> Unit) {
    override fun invoke() {
    }
}
