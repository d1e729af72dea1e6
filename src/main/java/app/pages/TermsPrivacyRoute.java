/*
 * Singleton page template that shares its route pattern and title with TermsRoute and differs only
 * in its deep-link pattern. Its deep links are built once from the route plus a pattern ending in
 * privacy-policy, so incoming links of that shape reach this destination. urlFor hands this
 * template and a Page to PageUrlHelpers to build the URL.
 */
package app.pages;

import kotlin.collections.CollectionsKt;

import app.deeplink.NavigationRouteBuilder;
import androidx.navigation.NavDeepLink;

import java.util.ArrayList;
import java.util.List;

import tv.accedo.elevate.domain.model.cms.Page;

public final class TermsPrivacyRoute implements PageUrlTemplate {

    public static final String ROUTE_PATTERN = "terms_and_conditions/{pageId}";

    public static final TermsPrivacyRoute INSTANCE = new TermsPrivacyRoute();

    /**
     * The leading .* lets any path prefix come before privacy-policy.
     */
    public static final ArrayList DEEP_LINKS = NavigationRouteBuilder.build(
            ROUTE_PATTERN,
            CollectionsKt.listOf(".*privacy-policy")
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
