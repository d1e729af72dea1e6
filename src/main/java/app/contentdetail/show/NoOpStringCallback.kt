package app.contentdetail.show

// Ignores text changes; used by the read-only season field.
object NoOpStringCallback : Function1<String, Unit> {
    /**
     * Text changes are dropped on purpose, since the field showing the season is read-only.
     */
    override fun invoke(it: String) {
    }
}
