package app.navigation4;

import app.deeplink.NavigationRoute;

import java.util.ArrayList;

import app.deeplink.NavigationRouteBuilder;
import ke.a0_2;

public final class MovieRoutes implements NavigationRoute {
    public static final ArrayList movieRoutes;

    static {
        // Registers one route whose path carries an assetId segment and an autoPlay query
        // parameter.
        ArrayList routes = NavigationRouteBuilder.build("movie/{assetId}?autoPlay={autoPlay}", a0_2.a);
        movieRoutes = routes;
    }
}
