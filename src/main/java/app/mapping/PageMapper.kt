/*
 * Converts a control-layer page (Page2) into the domain Page that the app uses. toPage maps the
 * template one to one and turns each menu item into a TopNavigationMenu by calling itself on the
 * item's nested page. It then filters the container list and maps each kept container to a domain
 * Container with a layout template and domain items. Item images come from ContainerMapper's
 * assetMapper, which turns each item's imageUrl into the URL stored on a single Image. The id,
 * title, contentText, query and colorsMap values are copied unchanged.
 */
package app.mapping

import app.control.model.Container2
import app.control.model.ItemDto
import app.control.model.Page as Page2
import tv.accedo.elevate.domain.model.Category
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.Season
import tv.accedo.elevate.domain.model.Show
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.domain.model.cms.TopNavigationMenu

/**
 * Holds ContainerMapper only to reach its assetMapper for item image URLs.
 */
class PageMapper(private val containerMapper: ContainerMapper) {

    /**
     * Builds the whole tree in one call, and nested menu pages are converted eagerly. The call
     * therefore returns only after every page reachable through menus has been mapped.
     */
    fun toPage(
        page: Page2
    ): Page {
        return Page(
            id = page.id,
            title = page.title,
            template = 
                when(page.template) {
                    Page2.Template.MODULAR ->  Page.Template.MODULAR
                    Page2.Template.FILTER -> Page.Template.FILTER
                    Page2.Template.MY_CONTENT -> Page.Template.MY_CONTENT
                    Page2.Template.EPG -> Page.Template.EPG
                    Page2.Template.SEARCH -> Page.Template.SEARCH
                    Page2.Template.SHOW_DETAIL -> Page.Template.SHOW_DETAIL
                    Page2.Template.MOVIE_DETAIL -> Page.Template.MOVIE_DETAIL
                    Page2.Template.PROGRAM_DETAIL -> Page.Template.PROGRAM_DETAIL
                    Page2.Template.PROFILE -> Page.Template.PROFILE
                    Page2.Template.CATEGORY -> Page.Template.CATEGORY
                    Page2.Template.VIEW_ALL -> Page.Template.VIEW_ALL
                    Page2.Template.SIGN_IN -> Page.Template.SIGN_IN
                    Page2.Template.DOWNLOADS -> Page.Template.DOWNLOADS
                    Page2.Template.MORE -> Page.Template.MORE
                    Page2.Template.MORE_SETTINGS -> Page.Template.MORE_SETTINGS
                    Page2.Template.LANGUAGE_SELECTOR -> Page.Template.LANGUAGE_SELECTOR
                    Page2.Template.TERMS_AND_COND -> Page.Template.TERMS_AND_COND
                    Page2.Template.HELP -> Page.Template.HELP
                    Page2.Template.SUBSCRIPTION -> Page.Template.SUBSCRIPTION
                    Page2.Template.EMPTY -> Page.Template.EMPTY
                },
            contentText = page.contentText,
            navigationMenus = page.menuItems.map {
                // Each menu item's page goes back through toPage, so its menus, containers and
                // template follow the same rules as the top page.
                TopNavigationMenu(
                    it.title,
                    it.icon,
                    toPage(it.page),
                    it.hiddenWhenUserAuthenticated,
                    it.requireAuthentication
                )
            },
            containerList =
                page.containerList
                    .filter {
                        /*
                        Containers without subtitle are dropped, unless they are continue watching
                        containers or have a title and no items.
                         */
                        if((it.title.isEmpty() || it.items.isNotEmpty())
                            && it.type != Container2.ContainerType.CONTINUE_WATCHING && it.subtitle.isEmpty())
                            false
                        else
                            true
                    }
                    .map {
                        Container(
                            template =
                                when(it.type) {
                                    Container2.ContainerType.HERO -> Container.Template.Hero()
                                    Container2.ContainerType.CONTINUE_WATCHING -> Container.Template.Carousel(Container.ItemType.ContinueWatching)

                                    Container2.ContainerType.POSTER_HORIZONTAL -> Container.Template.Carousel(Container.ItemType.Portrait)
                                    Container2.ContainerType.LANDSCAPE_HORIZONTAL -> Container.Template.Carousel(Container.ItemType.Wide)
                                    Container2.ContainerType.CATEGORY_HORIZONTAL -> Container.Template.Carousel(Container.ItemType.Category)
                                    Container2.ContainerType.MIXED_HORIZONTAL -> Container.Template.Carousel(Container.ItemType.Category)

                                    Container2.ContainerType.POSTER_VERTICAL -> Container.Template.Grid(Container.ItemType.Portrait)
                                    Container2.ContainerType.LANDSCAPE_VERTICAL -> Container.Template.Grid(Container.ItemType.Wide)
                                    Container2.ContainerType.POSTER_GRID -> Container.Template.Grid(Container.ItemType.Portrait)
                                    Container2.ContainerType.LANDSCAPE_GRID -> Container.Template.Grid(Container.ItemType.Wide)

                                    Container2.ContainerType.EMPTY_HORIZONTAL -> Container.Template.Carousel(Container.ItemType.Category)
                                },
                            query = it.query,
                            items =
                                it.items
                                    .map {
                                        val title = it.title
                                        val id = it.id
                                        val url = it.imageUrl
                                        when(it.type) {
                                            ItemDto.Type.SHOW -> Show(
                                                id = id,
                                                title = title,
                                                images = listOf(Image(url = containerMapper.assetMapper.toUrl(url)))
                                            )
                                            ItemDto.Type.EPISODE -> Episode(
                                                id = id,
                                                images = listOf(Image(url = containerMapper.assetMapper.toUrl(url))),
                                                title = title,
                                            )
                                            ItemDto.Type.SEASON -> Season(
                                                id = id,
                                                images = listOf(Image(url = containerMapper.assetMapper.toUrl(url))),
                                                title = title
                                            )
                                            // Categories are always given Category.Type.MOVIE,
                                            // whatever the item itself describes.
                                            ItemDto.Type.CATEGORY -> Category(
                                                id = id,
                                                images = listOf(Image(url = containerMapper.assetMapper.toUrl(url))),
                                                title = title,
                                                type = Category.Type.MOVIE
                                            )
                                            ItemDto.Type.MOVIE -> Movie(
                                                id = id,
                                                title = title,
                                                images = listOf(Image(url = containerMapper.assetMapper.toUrl(url))),
                                            )
                                        }
                                    },
                            title = it.title,
                        )
                    },
            colorsMap = page.colorsMap
        )
    }
}
