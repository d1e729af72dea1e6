/*
 * Exposes the movie route pattern twice: as the deep-link list built once when the class loads,
 * and as the string that getRoute returns.
 */
package app.navigation4;

import app.deeplink.NavigationRoute;

import java.util.ArrayList;

import app.deeplink.NavigationRouteBuilder;
import androidx.navigation.NavDeepLink;
import kotlin.collections.CollectionsKt;

public final class MovieRoutes implements NavigationRoute {
    public static final ArrayList<NavDeepLink> movieRoutes;

    static {
        // This pattern must match getRoute's string exactly, or the deep links and the route would
        // disagree.
        ArrayList<NavDeepLink> routes = NavigationRouteBuilder.build("movie/{assetId}?autoPlay={autoPlay}", CollectionsKt.emptyList());
        movieRoutes = routes;
    }

    /** The movie details route, as the page graph registers it. */
    @Override
    public String getRoute() {
        return "movie/{assetId}?autoPlay={autoPlay}";
    }
}
