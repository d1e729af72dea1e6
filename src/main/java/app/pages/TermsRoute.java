/*
 * Singleton page template for terms and conditions, routed on terms_and_conditions/{pageId}. Its
 * deep links are built once from that route plus a pattern ending in terms-and-conditions, and
 * getFilters returns that same list each time. urlFor hands this template and a Page to
 * PageUrlHelpers to build the URL. getTemplate returns the display title.
 */
package app.pages;

import kotlin.collections.CollectionsKt;

import app.deeplink.NavigationRouteBuilder;
import androidx.navigation.NavDeepLink;

import java.util.ArrayList;
import java.util.List;

import tv.accedo.elevate.domain.model.cms.Page;

public final class TermsRoute implements PageUrlTemplate {

    public static final String ROUTE_PATTERN = "terms_and_conditions/{pageId}";

    public static final TermsRoute INSTANCE = new TermsRoute();

    /**
     * The leading .* lets any path prefix come before terms-and-conditions.
     */
    public static final ArrayList DEEP_LINKS = NavigationRouteBuilder.build(
            ROUTE_PATTERN,
            CollectionsKt.listOf(".*terms-and-conditions")
    );

    public static final String TITLE = "Terms and Conditions";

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
