package app.dialog

/**
 * Singleton do-nothing callback, passed as onClaim in freePackageLambda.
 */
object NoOpAction2 : (() -> Unit) {
    override fun invoke() {
    }
}
