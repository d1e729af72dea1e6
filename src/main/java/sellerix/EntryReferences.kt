/*
 * Resolves CMS JSON references. Entries are indexed by their _meta id, and any string value that
 * matches an id is replaced, recursively, by that entry. buildPage feeds a page and its
 * containers, children and single entries into the resolver, while children and collect gather the
 * ids a field refers to.
 */
package sellerix

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** The id of a CMS entry (its "_meta" id), or an empty string. */
fun JsonObject.keyOf(): String = this["_meta"]?.jsonObject?.get("id")?.jsonPrimitive?.contentOrNull ?: ""

/** The ids an entry's field refers to: one id or an array of ids. */
fun children(field: String, entry: JsonObject): List<String> = when (val value = entry[field]) {
    is JsonPrimitive -> listOfNotNull(value.contentOrNull)
    is JsonArray -> value.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
    else -> emptyList()
}

/** The ids that a field refers to across all these entries. */
fun JsonArray.collect(field: String): List<String> = flatMap { children(field, it.jsonObject) }

/**
 * The root entry with every id it refers to replaced by that entry from [entries], followed down
 * through the entries put in; an entry is not put inside itself again.
 */
fun resolveReferences(root: JsonObject, vararg entries: JsonElement): JsonObject {
    // When several entries share an id, only the last is kept; each entry must be a JSON object or
    // jsonObject throws.
    val byId = entries.associateBy { it.jsonObject.keyOf() }

    // The path holds the ids on the way down, so a cycle such as A to B to A stops at the second
    // A, which stays as its id string.
    fun resolve(element: JsonElement, path: Set<String>): JsonElement = when (element) {
        is JsonObject -> JsonObject(element.mapValues { (key, value) -> if (key == "_meta") value else resolve(value, path) })
        is JsonArray -> JsonArray(element.map { resolve(it, path) })
        is JsonPrimitive -> {
            val target = if (element.isString && element.content !in path) byId[element.content] else null
            // Example: root "p1" refers to "c1" and c1 refers to "a1"; the result holds c1's
            // object with a1's object inside it, and a "p1" inside c1 stays a string.
            if (target != null) resolve(target, path + element.content) else element
        }
    }
    // Seeding the path with the root's own id stops a self-reference in the root from expanding.
    return resolve(root, setOf(root.keyOf())) as JsonObject
}

/** A page with its containers, their items and its single-entry fields put in place. */
fun JsonObject.buildPage(containers: JsonArray, children: JsonArray, singles: JsonArray): JsonObject =
    resolveReferences(this, *containers.toTypedArray(), *children.toTypedArray(), *singles.toTypedArray())
