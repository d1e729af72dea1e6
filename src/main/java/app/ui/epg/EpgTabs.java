package app.ui.epg;

import app.deeplink.NavigationRoute;
import app.deeplink.NavigationRouteBuilder;

import androidx.navigation.NavDeepLink;

import java.util.ArrayList;
import java.util.Collections;

public final class EpgTabs implements NavigationRoute {

    /**
     * Built once at class load from "epg" with no alternate paths, and shared by every caller.
     */
    public static final ArrayList<NavDeepLink> deepLinks = NavigationRouteBuilder.build("epg", Collections.emptyList());

    @Override
    public String getRoute() {
        return "epg";
    }
}
