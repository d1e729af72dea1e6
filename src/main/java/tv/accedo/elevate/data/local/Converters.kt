/*
 * Lets Room store Calendar values as epoch milliseconds, and genre, image, premium-type and
 * stream-detail values as JSON text through the default kotlinx Json instance. Most converters
 * catch failures and return a fallback: an empty string, an empty list, the free type or null. The
 * image-list pair has no such handling, so its exceptions reach Room.
 */
package tv.accedo.elevate.data.local

import androidx.room.TypeConverter
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import tv.accedo.elevate.domain.model.Genre
import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.domain.model.StreamDetails
import tv.accedo.elevate.domain.model.subscription.PremiumContentType
import timber.log.Timber
import java.util.Calendar

/**
 * Converter for the columns which are not as simple data types (e.g. Object).
 */
@Serializable
object Converters {

    @TypeConverter
    fun calendarToDatestamp(calendar: Calendar) = calendar.timeInMillis

    /**
     * The Calendar is rebuilt in the device's default time zone. The instant survives, so 1000
     * gives timeInMillis 1000, but the original zone does not.
     */
    @TypeConverter
    fun datestampToCalendar(value: Long) = Calendar.getInstance().apply { timeInMillis = value }

    @TypeConverter
    fun fromGenre(value: List<Genre?>?): String? {
        // A null list encodes as the text null, and a failure gives an empty string; toGenre
        // cannot read either as a list, so both come back as an empty list.
        return try {
            Json.encodeToString(value)

        } catch (e: Exception) {
            Timber.d("Error: ${e.message}", e)
            ""
        }
    }

    @TypeConverter
    fun fromList(value: List<Image>): String = Json.encodeToString(value)

    @TypeConverter
    fun fromPremiumContentType(value: PremiumContentType): String {
        return try {
            Json.encodeToString(value)
        } catch (e: Exception) {
            Timber.d("Error: ${e.message}", e)
            ""
        }
    }

    @TypeConverter
    fun fromStreamingDetails(value: StreamDetails?): String {
        return try {
            Json.encodeToString(value)

        } catch (e: Exception) {
            ""
        }
    }

    @TypeConverter
    fun toGenre(value: String): List<Genre> {
        return try {
            Json.decodeFromString<List<Genre>>(value)
        } catch (e: Exception) {
            Timber.d("Error: ${e.message}", e)
            emptyList()
        }
    }

    @TypeConverter
    fun toList(value: String): List<Image> = Json.decodeFromString<List<Image>>(value)


    @TypeConverter
    fun toPremiumContentType(value: String) : PremiumContentType {
        return try {
            Json.decodeFromString<PremiumContentType>(value)
        } catch (e: Exception) {
            Timber.d("Error: ${e.message}", e)
            // Any text that cannot be decoded, including the empty string stored when encoding
            // failed, reads back as the free type.
            PremiumContentType.free()
        }
    }

    @TypeConverter
    fun toStreamingDetails(value: String): StreamDetails? {
        return try {
            // Decoded as nullable, so the text null written by fromStreamingDetails(null) returns
            // null without an exception.
            Json.decodeFromString<StreamDetails?>(value)
        } catch (e: Exception) {
            null
        }
    }
}
