package app.subscription;

import java.util.ArrayList;

import app.deeplink.NavigationRoute;
import app.deeplink.NavigationRouteBuilder;
import app.media.util.ListFactory;

public final class DeeplinkConfig implements NavigationRoute {
   /**
    * Both patterns start with '.*', so as regular expressions they match any text ending in
    * 'subscription' or 'box'.
    */
   public static final ArrayList subscriptionDeeplinks = NavigationRouteBuilder.createDeeplinks("subscription_deeplink", ListFactory.listOf(new String[]{".*subscription", ".*box"}));
}
