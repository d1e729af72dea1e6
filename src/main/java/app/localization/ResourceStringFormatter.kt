/*
 * Formats the season-and-episode string outside Compose, with the same steps as formatString: a
 * dictionary entry under the resource's entry name overrides the resource text, Android specifiers
 * become {{value}} slots filled by text or number args in order, and other args fill {{name}}
 * slots from their declared fields. The dictionary starts empty and setDictionary swaps it whole;
 * any failure is logged and falls back to Android formatting, then to the resource id number.
 */
package app.localization

import android.content.Context
import android.content.res.Resources
import resources.StringResourceProvider
import timber.log.Timber
import tv.app1001.android.R

class ResourceStringFormatter(private val context: Context) : StringResourceProvider {
    private val valuePlaceholder = "{{value}}"
    private val formatSpecifier = Regex("%[dsf]")
    private val escapedFormatSpecifier = Regex("%.\\\$[dsf]")
    private val placeholderPattern = Regex("\\{\\{(.*?)\\}\\}")    // {{key}}
    private var dictionary: Map<String, String> = mapOf()

    override fun setDictionary(dictionary: Map<String, String>) {
            this.dictionary = dictionary
    }

    /**
     * Formats only R.string.seasonAndEpisodeWithNumber; args are applied to that one string.
     */
    override fun format(vararg args: Any): String {
        val key =  try{
            context.resources.getResourceEntryName(R.string.seasonAndEpisodeWithNumber).toString()
        } catch (e: Resources.NotFoundException) {
            // Without the resource there is no key, so the id number is returned straight away.
            return R.string.seasonAndEpisodeWithNumber.toString()
        }

        return try{
            val raw = dictionary[key] ?: context.resources.getString(R.string.seasonAndEpisodeWithNumber)
            val step1 = formatSpecifier.replace(raw, valuePlaceholder)
            val step2 = escapedFormatSpecifier.replace(step1, valuePlaceholder)
            val placeholders = mutableListOf<String>()
            var formatted = step2


            placeholderPattern.findAll(step2).forEach { match ->
                val keys = match.groupValues[1]
                placeholders.add(keys)
            }

            args.forEach { arg ->
                if (arg is CharSequence || arg is Number) {
                    formatted = formatted.replaceFirst(valuePlaceholder, arg.toString())
                } else {

                    placeholderPattern.findAll(formatted).forEach { match ->
                        val placeholderKey = match.groupValues[1]
                        val fieldValue = arg::class.java.declaredFields
                            .find { it.name == placeholderKey }
                            ?.apply { isAccessible = true }
                            ?.get(arg)
                            ?.toString()
                        if (fieldValue != null) {
                            val placeholderToReplace = match.groupValues[0]
                            formatted = formatted.replace(placeholderToReplace, fieldValue)
                        }
                    }
                }
            }
            check(formatted.isNotEmpty())
            // An empty result makes check throw and lands in the catch below.
            return formatted
        } catch (e: Exception) {
            Timber.d("Error: ${e.message}", e)
            try {
                // Android formatting with the same args; if the resource is missing too, the id
                // number is returned.
                context.resources.getString(R.string.seasonAndEpisodeWithNumber, *args)
            } catch (e: Resources.NotFoundException) {
                R.string.seasonAndEpisodeWithNumber.toString()
            }
        }
    }
}
