/*
 * Singleton page template for the help destination, routed on help/{pageId}. Its deep links are
 * built once by NavigationRouteBuilder from that route alone, and getFilters returns that same
 * list on every call. urlFor passes this template and a Page to PageUrlHelpers to build the
 * concrete URL. getTemplate returns the display title, not the route.
 */
package app.pages;

import app.deeplink.NavigationRouteBuilder;
import androidx.navigation.NavDeepLink;

import java.util.ArrayList;
import java.util.List;

import tv.accedo.elevate.domain.model.cms.Page;

public final class HelpRoute implements PageUrlTemplate {

    public static final String ROUTE_PATTERN = "help/{pageId}";

    public static final HelpRoute INSTANCE = new HelpRoute();

    public static final ArrayList DEEP_LINKS = NavigationRouteBuilder.build(
            ROUTE_PATTERN
    );

    public static final String TITLE = "Help";

    @Override
    public String getTemplate() {
        return TITLE;
    }

    @Override
    public String getRoute() {
        return ROUTE_PATTERN;
    }

    @Override
    public String getPlaceholder() {
        return "pageId";
    }

    @Override
    public List<NavDeepLink> getFilters() {
        return DEEP_LINKS;
    }

    @Override
    public String urlFor(Page page) {
        return PageUrlHelpers.INSTANCE.withPage(this, page);
    }
}
