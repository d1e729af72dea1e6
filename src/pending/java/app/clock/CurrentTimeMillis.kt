package app.clock

internal object CurrentTimeMillis : () -> Any {

    /**
     * Returned boxed as Any to match the shared function type.
     */
    override fun invoke(): Any = System.currentTimeMillis()
}
