/*
 * Holds a replaceable string dictionary and formats text from any number of untyped arguments.
 */
package resources

/**
 * App string resources, overridden by the configuration's dictionary (keyed by resource entry name).
 */
interface StringResourceProvider {
    fun setDictionary(dictionary: Map<String, String>)

    /** Formats the season-and-episode line from the given values or object fields. */
    fun format(vararg args: Any): String
}
