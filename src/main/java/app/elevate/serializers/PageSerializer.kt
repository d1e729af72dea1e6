/*
 * Decodes a Page from a JSON tree by hand, so that most missing or malformed fields fall back to
 * an empty string, list or map instead of failing. deserialize reads the whole object once, then
 * pulls out id, template, title, contentText, menu items, containers and theme colors one at a
 * time. The template string is then mapped onto Page.Template, and anything unrecognized becomes
 * EMPTY. Only decoding works.
 */
package app.elevate.serializers

import android.graphics.Color
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.serializer
import app.serialization.appJson
import app.control.model.Container2
import app.control.model.NavMenu
import app.control.model.Page

object PageSerializer : KSerializer<Page> {

  @OptIn(ExperimentalSerializationApi::class)
  override val descriptor: SerialDescriptor =
    buildClassSerialDescriptor("custom.elevatemap.page") {
      element("id", String.serializer().descriptor)
      element("title", String.serializer().descriptor)
      element("template", serializer<Page.Template>().descriptor)
      element("menuItems", ListSerializer(NavMenu.serializer()).descriptor)
      element("containerList", ListSerializer(Container2.serializer()).descriptor)
      element("colorsMap", MapSerializer(String.serializer(), Int.serializer()).descriptor)
    }

  @OptIn(ExperimentalSerializationApi::class)
  override fun deserialize(decoder: Decoder): Page = with((decoder as JsonDecoder)) {

    val rootJsonElement: JsonElement = decodeJsonElement()
    val root: JsonObject = rootJsonElement.jsonObject
    // id is read from the nested _meta object, and a missing _meta or id gives an empty string.
    val id: String = root["_meta"]?.jsonObject?.get("id")?.jsonPrimitive?.content ?: ""
    // A missing key makes getValue throw and a non-primitive value makes jsonPrimitive throw;
    // runCatching turns both into an empty string, which later selects EMPTY.
    val template: String = runCatching {
      root.getValue("template").jsonPrimitive.content
    }.getOrElse { "" }
    val title: String = root["displaytext"]?.jsonPrimitive?.content ?: ""
    val contentText: String = root["contentText"]?.jsonPrimitive?.content ?: ""
    // Menu items decode through appJson with MenuSerializer; any malformed entry discards
    // the whole list instead of skipping that item.
    val menuItems: List<NavMenu> = runCatching {
      root["menu"]?.jsonObject?.get("items")?.let {
        appJson.decodeFromJsonElement(ListSerializer(MenuSerializer), it.jsonArray)
      } ?: emptyList()
    }.getOrElse { emptyList() }
    // This step has no runCatching, unlike menu and theme, so a containers value that is not an
    // array, or an entry that ContainerSerializer rejects, throws out of deserialize.
    val containerList : List<Container2> = root["containers"]?.let {
      Json.decodeFromJsonElement(ListSerializer(ContainerSerializer), it.jsonArray)
    } ?: emptyList()
    // Every theme key except _meta and title becomes a color entry through Color.parseColor, e.g.
    // "#FF0000" gives -65536 (0xFFFF0000). One value that cannot be parsed, or is not a primitive,
    // empties the whole map, and a missing theme also ends as empty through the trailing elvis.
    val colorsMap : Map<String, Int> = runCatching {
      root["theme"]?.jsonObject?.filterKeys {
        it != "_meta" && it != "title"
      }?.mapValues { entry ->
        Color.parseColor(entry.value.jsonPrimitive.content)
      }
    }.getOrElse { emptyMap() } ?: emptyMap()

    // Matching is exact and case-sensitive, and subscription is the only recognized value without
    // the elevate- prefix.
    val selectedTemplate = when (template) {
      "elevate-help" -> Page.Template.HELP
      "elevate-more" -> Page.Template.MORE
      "elevate-modular-ui" -> Page.Template.MODULAR
      "elevate-language-selector" -> Page.Template.LANGUAGE_SELECTOR
      "elevate-sign-in" -> Page.Template.SIGN_IN
      "elevate-category"-> Page.Template.CATEGORY
      "elevate-program-detail"-> Page.Template.PROGRAM_DETAIL
      "elevate-more-section"-> Page.Template.MORE_SETTINGS
      "elevate-epg" -> Page.Template.EPG
      "elevate-view-all" -> Page.Template.VIEW_ALL
      "elevate-filter" -> Page.Template.FILTER
      "elevate-terms" -> Page.Template.TERMS_AND_COND
      "elevate-profile" -> Page.Template.PROFILE
      "elevate-search" -> Page.Template.SEARCH
      "elevate-movie-detail" -> Page.Template.MOVIE_DETAIL
      "elevate-downloads" -> Page.Template.DOWNLOADS
      "elevate-show-detail" -> Page.Template.SHOW_DETAIL
      "elevate-my-content" -> Page.Template.MY_CONTENT
      "subscription" -> Page.Template.SUBSCRIPTION
      else -> Page.Template.EMPTY
    }

    return Page(
      id = id,
      title = title,
      template = selectedTemplate,
      contentText = contentText,
      menuItems = menuItems,
      containerList = containerList,
      colorsMap = colorsMap
    )
  }

  /**
   * Always throws IllegalStateException through error, so this serializer cannot write a Page.
   */
  override fun serialize(encoder: Encoder, value: Page) {
    error("Serialization is not supported")
  }
}
