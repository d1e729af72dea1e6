/*
 * A plain value type holding three strings; as a data class it compares and hashes field by field.
 */
package country

data class CountryData(val countryCode: String, val code: String, val name: String)
