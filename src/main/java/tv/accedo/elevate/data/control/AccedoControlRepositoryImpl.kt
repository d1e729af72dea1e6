package tv.accedo.elevate.data.control

import android.content.Context
import android.graphics.Color
import app.control.model.NavMenu
import app.control.model.ControlMetadata
import app.control.model.IntroAssetDto
import app.control.model.Page as Page2
import app.datastore.ApplicationConfigurationDataSource
import app.datastore.UserAppPreferencesDataSource
import app.elevate.serializers.MenuSerializer
import app.elevate.serializers.PageSerializer
import app.mapping.PageMapper
import app.mapping.PageMapperHolder
import accedo.util.fetchEntries as fetchByIds
import accedo.util.fetchEntry as fetchFromOnePublish
import app.logging.runCatchingWithLog
import app.repository.AppRepository
import app.serialization.appJson
import app.service.ApiService
import app.service.OnePublishService
import app.status.Metadata
import app.status.Status
import app.status.StatusException
import sellerix.SelleRixService
import sellerix.children as referencedIds
import sellerix.keyOf
import sellerix.resolveReferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import timber.log.Timber
import tv.accedo.elevate.domain.model.Localization
import tv.accedo.elevate.domain.model.cms.ApplicationConfiguration
import tv.accedo.elevate.domain.model.cms.LocaleData
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.domain.model.cms.SubNavigationRoute
import tv.accedo.elevate.domain.model.cms.TopNavigationMenu
import tv.accedo.elevate.domain.model.getDirectionalityType

/**
 * This class is responsible for fetching and managing data from the Elevate Control's backend.
 *
 * @property appContext application context.
 * @property dispatcher dispatcher the repository's work runs on.
 * @property accedoControlService ApiService of Accedo Control.
 * @property accedoOnePublishService OnePublishService for getting data from OnePublish.
 * @property accedoSelleRixService SelleRixService for getting data from the cms.
 * @property applicationConfigurationDataSource source of the application configuration.
 * @property localeStore UserAppPreferencesDataSource of the user's app preferences.
 * @property pageToDomainMapper PageMapper for mapping data to a tv.accedo.elevate.domain.model.cms.Page.
 * @property navMenuToDomainMapper PageMapperHolder for mapping the pages of the navigation menu.
 */
class AccedoControlRepositoryImpl(
	val appContext: Context,
	private val dispatcher: CoroutineDispatcher,
	private val accedoControlService: ApiService,
	val accedoOnePublishService: OnePublishService,
	private val accedoSelleRixService: SelleRixService,
	val applicationConfigurationDataSource: ApplicationConfigurationDataSource,
	val localeStore: UserAppPreferencesDataSource,
	private val pageToDomainMapper: PageMapper,
	private val navMenuToDomainMapper: PageMapperHolder,
): AppRepository {

	/**
	 * SharingStarted.Lazily starts collecting on the first subscriber and keeps going; until the
	 * source emits, value stays ApplicationConfiguration.EMPTY.
	 */
	override val appConfiguration: StateFlow<ApplicationConfiguration> =
		applicationConfigurationDataSource.applicationConfigState.stateIn(
			CoroutineScope(dispatcher + SupervisorJob()),
			SharingStarted.Lazily,
			ApplicationConfiguration.EMPTY,
		)

	/**
	 * Loads the application configuration.
	 */
	suspend fun loadAppConfiguration(): Result<ApplicationConfiguration> = withContext(dispatcher) {
		// Suspends until the data source emits its first configuration, unlike refreshPages, which
		// reads the cached value right away.
		runCatchingWithLog { applicationConfigurationDataSource.applicationConfigState.first() }
	}

	/**
	 * Returns the current application configuration.
	 */
	suspend fun refreshPages(): Result<ApplicationConfiguration> = withContext(dispatcher) {
		// Reads the current StateFlow value without waiting, so before the first emission this
		// returns ApplicationConfiguration.EMPTY as a success.
		runCatchingWithLog { appConfiguration.value }
	}

	/**
	 * Fetches the application status from Elevate Control; a status that cannot be read comes back
	 * with code 3.
	 */
	suspend fun fetchStatus(): Status = withContext(dispatcher) {
		accedoControlService.getApplicationStatus()
	}

	/**
	 * Fetches the application metadata (the configuration keys) from Elevate Control.
	 */
	suspend fun fetchMetadata(): Result<ControlMetadata> = withContext(dispatcher) {
		runCatchingWithLog {
			appJson.decodeFromString(ControlMetadata.serializer(), accedoControlService.getMetadata(appContext).toString())
		}
	}

	/**
	 * Fetches the intro files of Elevate Control; a missing file name becomes an empty string.
	 */
	suspend fun fetchAssets(): Result<IntroAssetDto> = withContext(dispatcher) {
		runCatchingWithLog {
			val dto = accedoControlService.getAssetInfo(appContext)
			IntroAssetDto(dto["introFileAndroid"] ?: "", dto["introAudioFileAndroid"] ?: "")
		}
	}

	/**
	 * Fetches the list of locales available in OnePublish.
	 *
	 * @return Result containing list of supported LocaleData or an error.
	 */
	override suspend fun fetchLocales(): Result<List<LocaleData>> = withContext(dispatcher) {
		runCatchingWithLog {
			accedoOnePublishService.getAvailableLocales(appContext).map { locale -> LocaleData(locale.code, locale.displayName) }
		}
	}

	/**
	 * Fetches the localization strings for the given locale
	 *
	 * @param id the ID of the localization file
	 * @param metadata metadata of the request.
	 *
	 * @return Result containing the Localization data
	 */
	override suspend fun fetchLocalization(id: String, metadata: Metadata): Result<Localization> =
		withContext(dispatcher) {
			runCatchingWithLog {
				accedoOnePublishService.fetchFromOnePublish(appContext, id, metadata).jsonObject.let { jsonStrings ->
					val stringsMap = buildMap {
						jsonStrings.forEach { (key, value) ->
							// Ignores known keys for metadata and title.
							if (key != "_meta" && key != "title") {
								if (value is JsonPrimitive && value.isString) {
									// Only string values are kept; numbers, booleans, objects and
									// arrays are skipped without a log entry.
									try {
										put(key, value.content)
									} catch (_: IllegalArgumentException) {
										Timber.e("Elevate: Error parsing color Key: $key")
									}
								}
							}
						}
					}

					// A missing directionality key becomes an empty string, so
					// getDirectionalityType always receives a value; case is normalised first, so
					// "rtl" and "RTL" are treated alike.
					val directionalityString = stringsMap["directionality"]?.uppercase() ?: ""
					val directionalityType = directionalityString.getDirectionalityType()

					Localization(directionalityType, stringsMap)
				}
			}
		}

	/**
	 * Fetches the navigation of the CMS and maps its items to the menu elements.
	 *
	 * @param collectionKey a [String] a unique id of the navigation. It must not be empty.
	 * @param metadata metadata of the request.
	 * @return [Result]<[TopNavigationMenu]> menu items for the application.
	 */
	override suspend fun fetchMenu(
		collectionKey: String, metadata: Metadata
	): Result<List<TopNavigationMenu>> = withContext(dispatcher) {
		runCatchingWithLog {
			// Checked inside runCatchingWithLog, so an empty key yields a failed Result instead of
			// a thrown exception.
			if (collectionKey.isEmpty()) throw StatusException("\"id\" can not be empty.")
			val navMenu: JsonObject = accedoSelleRixService.getMenuMap(collectionKey, true, metadata)

			// A navigation without an "items" array maps to an empty menu rather than an error.
			val menuItems: List<NavMenu> = navMenu["items"]?.jsonArray?.let { items ->
				appJson.decodeFromJsonElement(ListSerializer(MenuSerializer), items)
			} ?: emptyList()
			menuItems
		}.mapCatching { menuItems ->
			menuItems.map { navMenu ->
				TopNavigationMenu(
					title = navMenu.title,
					icon = navMenu.icon,
					page = navMenuToDomainMapper.pageMapper.toPage(navMenu.page),
					hiddenWhenUserAuthenticated = navMenu.hiddenWhenUserAuthenticated,
					requireAuthentication = navMenu.requireAuthentication,
				)
			}
		}
	}

	/**
	 * Fetches the key 'mappings' of the given file, resolves the pages and their references
	 * and maps them to the sublinks of the navigation.
	 *
	 * @param collectionKey a [String] a unique id of the file holding the mappings.
	 * @param metadata metadata of the request.
	 * @return [Result]<[SubNavigationRoute]> route objects for the application.
	 */
	override suspend fun fetchRoutes(
		collectionKey: String,
		metadata: Metadata
	): Result<List<SubNavigationRoute>> = withContext(dispatcher) {
		runCatchingWithLog {
			val data: JsonObject = accedoOnePublishService.fetchFromOnePublish(appContext, collectionKey, metadata).jsonObject

			// Each mapping id must be a JSON primitive; any other element makes jsonPrimitive
			// throw and fails the call.
			val itemsList = data["mappings"]?.jsonArray?.map {
				it.jsonPrimitive.content
			} ?: emptyList()
			val mappingFiles = accedoOnePublishService.fetchByIds(appContext, itemsList, metadata).jsonArray

			// Mappings that point to a page, keyed by the id of that page.
			val mappingsByPageId = mappingFiles
				.filter { it.jsonObject["page"]?.jsonPrimitive?.content != null }
				.associateBy { it.jsonObject["page"]?.jsonPrimitive?.content!! }

			val itemToDataMap = mutableMapOf<String, JsonObject>()
			// Pages are fetched by the ids collected from the mappings, so a mapping without a
			// page id never reaches this request.
			val pageFiles = accedoOnePublishService.fetchByIds(appContext, mappingsByPageId.keys.toList(), metadata).jsonArray
			itemToDataMap.putAll(pageFiles.associateBy({ it.jsonObject.keyOf() }, { it.jsonObject }))

			val containerIds = pageFiles.flatMap { referencedIds("containers", it.jsonObject) }.distinct()
			val itemIds = pageFiles.flatMap { referencedIds("items", it.jsonObject) }.distinct()
			val themeIds = pageFiles.flatMap { referencedIds("theme", it.jsonObject) }.distinct()
			val referencedFiles = if (containerIds.isEmpty() && itemIds.isEmpty()) {
				JsonArray(emptyList())
			} else {
				// The theme ids ride along in the same request, but theme references alone never
				// trigger a fetch: a page with only a theme and no containers or items skips this
				// call and leaves its theme unresolved.
				accedoOnePublishService.fetchByIds(appContext, themeIds + (itemIds + containerIds), metadata).jsonArray
			}
			itemToDataMap.putAll(referencedFiles.associateBy({ it.jsonObject.keyOf() }, { it.jsonObject }))

			// The mapping entries, the pages and the referenced containers, items and themes are
			// all handed over together, so references in the mappings file can resolve down to the
			// nested page content. Referenced files are passed twice, once through the map and
			// once directly.
			val resolvedData = resolveReferences(
				data,
				*mappingFiles.toTypedArray(),
				*itemToDataMap.values.toTypedArray(),
				*referencedFiles.toTypedArray(),
			)

			val menuElements: List<SubNavigationRoute> = resolvedData["mappings"]?.jsonArray?.mapNotNull { element ->
				val mapping = element.jsonObject
				val title: String = mapping["title"]?.jsonPrimitive?.content ?: ""
				val route: String = mapping["route"]?.jsonPrimitive?.content ?: ""
				val page: Page2 = appJson.decodeFromJsonElement(
					PageSerializer,
					mapping["page"] ?: return@mapNotNull null,
				)

				SubNavigationRoute(
					title = title,
					route = route,
					page = pageToDomainMapper.toPage(page)
				)
			} ?: emptyList()
			menuElements
		}
	}

	/**
	 * Fetches the color palette of the application from its control file and decodes it to convert
	 * the strings into [Int] of its ARGB value for the colors.
	 *
	 * @param collectionKey a [String] a unique id of the theme file.
	 * @param metadata metadata of the request.
	 * @return [Result]<[Map]<[String], [Int]>> ARGB value with its key name.
	 */
	override suspend fun fetchTheme(collectionKey: String,  metadata: Metadata): Result<Map<String, Int>> = withContext(dispatcher) {
		runCatchingWithLog {
			buildMap<String, Int> {
				val jsonStrings: JsonObject =
					accedoOnePublishService.fetchFromOnePublish(appContext, collectionKey, metadata).jsonObject
				jsonStrings.forEach { (key, value) ->
					// Ignores known keys for metadata and title.
					if (key != "_meta" && key != "title") {
						if (value is JsonPrimitive && value.isString) {
							try {
								// A colour string that Color.parseColor cannot read throws
								// IllegalArgumentException; the key is logged and dropped, so one
								// bad entry does not fail the whole theme.
								put(key, Color.parseColor(value.content))
							} catch (_: IllegalArgumentException) {
								Timber.e("Elevate: Error parsing color Key: $key")
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Fetches a page of the CMS together with its theme and maps it with the [PageMapper].
	 *
	 * @param id a [String] a unique id of the page.
	 * @param metadata metadata of the request.
	 * @return [Result]<[Page]> the mapped page.
	 */
	override suspend fun getPage(id: String, metadata: Metadata): Result<Page> = withContext(dispatcher) {
		runCatchingWithLog {
			// Only the theme field is requested for expansion alongside the page.
			val jsonPage = accedoSelleRixService.getPage(id, arrayOf("theme"), metadata)

			val decodedPage: Page2 = appJson.decodeFromJsonElement(
				PageSerializer,
				jsonPage,
			)
			decodedPage
		}.mapCatching { decodedPage ->
			pageToDomainMapper.toPage(decodedPage)
		}
	}
}
