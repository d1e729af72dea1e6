/** The CMS entry fetches (one entry, or several by id) as JSON, moved here from the ElevateUtils grab-bag. */
package accedo.util

import android.content.Context
import app.serialization.appJson
import app.service.OnePublishService as Source
import app.status.Metadata
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.serialization.json.JsonElement

/**
 * The block runs and resumes synchronously on the caller's thread; a decoding failure is
 * thrown from the call instead of resuming it.
 */
suspend fun Source.fetchEntries(
    context: Context,
    ids: List<Any?>,
    optionalParams: Metadata
): JsonElement = suspendCoroutine { continuation ->
    val json = appJson
    // The result is turned into a string and parsed again to produce a JsonElement.
    val result = getEntries(ids, optionalParams).toString()
    // suspendCoroutine allows only one resume, and this is it: the decoded tree is handed back as
    // the call's value.
    continuation.resume(json.decodeFromString(JsonElement.serializer(), result))
}

/**
 * Works like fetchEntries but for a single id; every step between the fetch and the resume is the
 * same.
 */
suspend fun Source.fetchEntry(
    context: Context,
    id: String,
    optionalParams: Metadata
): JsonElement = suspendCoroutine { continuation ->
    val json = appJson
    // Whatever toString yields is parsed as JSON, so a result whose text is not JSON makes
    // decodeFromString throw.
    val result = getEntry(id, optionalParams).toString()
    continuation.resume(json.decodeFromString(JsonElement.serializer(), result))
}
