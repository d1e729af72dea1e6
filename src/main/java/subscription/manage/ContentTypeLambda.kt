package subscription.manage

/**
 * Content-type selector for subscription rows; every row maps to null, so all rows share one type.
 */
object ContentTypeLambda : (Any?) -> Any? {


    override fun invoke(it: Any?): Any? {
        // Subscription rows use no content type
        return null
    }
}
