/*
 * Builds menu and page data from a content client. getMenuMap fetches a menu, its items, the menu
 * items they link to and, if includePages is set, the linked pages and what those pages reference,
 * all into one map keyed by keyOf. It then passes each entry through resolveReferences with every
 * collected entry and returns the one stored under id. getPage fetches one page, and
 * parsePageItems fetches its containers, the containers' items and the entries named by the
 * requested fields, then hands them to buildPage. Failures are rethrown as StatusException with
 * code 3.
 */
package sellerix

import android.content.Context
import app.status.Metadata
import app.status.StatusException
import accedo.util.fetchEntries
import accedo.util.fetchEntry
import app.service.OnePublishService as ControlCmsClient
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The same context and client are passed to every fetch this class makes.
 */
class SelleRixServiceImpl(private val context: Context, private val client: ControlCmsClient) :
    SelleRixService {

    override suspend fun getMenuMap(id: String, includePages: Boolean, metadata: Metadata): JsonObject {
        if (id.isEmpty()) throw StatusException("\"id\" can not be empty.")
        // Shared by the whole call, including the recursive page walk; putAll replaces an entry
        // when a later fetch returns the same key.
        val data = mutableMapOf<String, JsonObject>()
        val visitedPages = mutableSetOf<String>()

        // Loads the given pages and the entries they reference into data, following menu pages recursively.
        suspend fun fetchPageEntries(pageKeys: List<String>) {
            if (pageKeys.isEmpty()) return
            // Keys are marked before the fetch, so a page reached again through its own menu chain
            // is already filtered at the check below and the recursion ends.
            visitedPages.addAll(pageKeys)

            val pages = client.fetchEntries(context, pageKeys, metadata).jsonArray
            data.putAll(pages.associateBy({ it.jsonObject.keyOf() }, { it.jsonObject }))

            val containerLinks = pages.flatMap { children("containers", it.jsonObject) }.distinct()
            val childLinks = pages.flatMap { children("items", it.jsonObject) }.distinct()
            val themes = pages.flatMap { children("theme", it.jsonObject) }.distinct()

            // Themes are fetched only in the same batch as containers or items, so a page with
            // only a theme gets no theme fetch.
            val supplementEntries = if (containerLinks.isEmpty() && childLinks.isEmpty()) {
                JsonArray(emptyList())
            } else {
                val sourceKeys = themes + (childLinks + containerLinks)
                client.fetchEntries(context, sourceKeys, metadata).jsonArray
            }
            if (supplementEntries.isNotEmpty()) {
                data.putAll(supplementEntries.associateBy({ it.jsonObject.keyOf() }, { it.jsonObject }))
            }

            // A page's menus lead to menu items, and the pages those items link to are walked by
            // calling this function again.
            val menuKeys = pages.flatMap { children("menu", it.jsonObject) }.distinct()
            if (menuKeys.isNotEmpty()) {
                val menus = client.fetchEntries(context, menuKeys, metadata).jsonArray
                if (menus.isNotEmpty()) data.putAll(menus.associateBy({ it.jsonObject.keyOf() }, { it.jsonObject }))

                val menuItemKeys = menus.flatMap { children("items", it.jsonObject) }.distinct()
                val menuItems = client.fetchEntries(context, menuItemKeys, metadata).jsonArray
                if (menuItems.isNotEmpty()) {
                    data.putAll(menuItems.associateBy({ it.jsonObject.keyOf() }, { it.jsonObject }))

                    val menuPageLinks = menuItems.collect("page").distinct().filterNot { it in visitedPages }
                    // Pages already visited are skipped, so a menu item that points back to a page
                    // already loaded does not fetch it again.
                    fetchPageEntries(menuPageLinks)
                }
            }

            // These are second-level keys: the items of the containers, child items and themes
            // fetched above.
            val itemKeys = supplementEntries.flatMap { children("items", it.jsonObject) }.distinct()
            val items = if (itemKeys.isEmpty()) JsonArray(emptyList()) else {
                client.fetchEntries(context, itemKeys, metadata).jsonArray
            }
            if (items.isNotEmpty()) {
                data.putAll(items.associateBy({ it.jsonObject.keyOf() }, { it.jsonObject }))
            }
        }

        try {
            // The requested menu is stored first, and its items and their linked menu items are
            // stored next.
            val menu = client.fetchEntry(context, id, metadata).jsonObject
            data[menu.keyOf()] = menu

            val keys = children("items", menu)
            val menuItems = client.fetchEntries(context, keys, metadata).jsonArray
            data.putAll(menuItems.associateBy({ it.jsonObject.keyOf() }, { it.jsonObject }))

            val menuItemLinks = menuItems.collect("menuitems")
            val menuPageItems = if (menuItemLinks.isEmpty()) JsonArray(emptyList()) else {
                client.fetchEntries(context, menuItemLinks, metadata).jsonArray
            }
            data.putAll(menuPageItems.associateBy({ it.jsonObject.keyOf() }, { it.jsonObject }))

            val menuItemPageLinks = menuItems.collect("page")
            // Page links from directly listed items and from linked menu items are merged and
            // deduplicated before the page walk.
            val pageLinks = menuPageItems.collect("page").plus(menuItemPageLinks).distinct()
            if (includePages) fetchPageEntries(pageLinks)

            // Each entry is resolved against every collected entry, and the result is looked up by
            // id, so the menu's keyOf must equal id or the !! throws and is wrapped below.
            return data
                .mapValues { (_, item) -> resolveReferences(item, *data.values.toTypedArray()) }[id]!!
        } catch (e: Exception) {
            e.printStackTrace()
            throw StatusException(3, e)
        }
    }

    override suspend fun getPage(id: String, keys: Array<String>, metadata: Metadata): JsonObject {
        try {
            // Fetches the page, then parsePageItems adds its referenced entries.
            return client.fetchEntry(context, id, metadata)
                .jsonObject
                .parsePageItems(keys.toList(), metadata)
        } catch (e: Exception) {
            throw StatusException(3, e)
        }
    }

    /**
     * Entry keys are read from the page's fields named in keys; a missing field is dropped. For
     * example, keys ["hero","footer"] on a page with only "hero":"abc" fetches just "abc".
     */
    private suspend fun JsonObject.parsePageItems(keys: List<String>, metadata: Metadata): JsonObject {
        return try {
            val containerKeys = children("containers", this)
            val containers = if (containerKeys.isEmpty()) JsonArray(emptyList()) else {
                client.fetchEntries(context, containerKeys, metadata).jsonArray
            }

            // Items come from the fetched containers, not from the page itself.
            val childKeys = containers.collect("items")
            val children = if (childKeys.isEmpty()) JsonArray(emptyList()) else {
                client.fetchEntries(context, childKeys, metadata).jsonArray
            }

            val singleKeys = keys.mapNotNull { this[it]?.jsonPrimitive?.content }
            val singles = if (singleKeys.isEmpty()) JsonArray(emptyList()) else {
                client.fetchEntries(context, singleKeys, metadata).jsonArray
            }

            buildPage(containers, children, singles)
        } catch (e: Exception) {
            // getPage wraps this again, so this StatusException becomes the cause of the outer
            // one.
            throw StatusException(3, e)
        }
    }
}
