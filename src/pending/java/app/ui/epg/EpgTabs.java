package app.ui.epg;

import app.deeplink.NavigationRoute;
import app.deeplink.NavigationRouteBuilder;

import java.util.ArrayList;

import ke.a0_2;

public final class EpgTabs implements NavigationRoute {

    /**
     * Built once at class load from "epg" and a0_2.a, and shared by every caller.
     */
    public static final ArrayList epgTabs = NavigationRouteBuilder.createRoutes("epg", a0_2.a);
}
