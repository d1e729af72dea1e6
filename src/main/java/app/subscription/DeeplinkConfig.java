/*
 * Declares the subscription deep-link route: the static list is built under
 * "subscription_deeplink" for patterns ending in subscription or box, and getRoute returns that
 * same string, so the two copies have to change together.
 */
package app.subscription;

import androidx.navigation.NavDeepLink;
import java.util.ArrayList;

import app.deeplink.NavigationRoute;
import app.deeplink.NavigationRouteBuilder;
import kotlin.collections.CollectionsKt;

public final class DeeplinkConfig implements NavigationRoute {
   public static final ArrayList<NavDeepLink> subscriptionDeeplinks = NavigationRouteBuilder.build("subscription_deeplink", CollectionsKt.listOf(new String[]{".*subscription", ".*box"}));

   /** The route of the subscribe deep link's graph. */
   @Override
   public String getRoute() {
      return "subscription_deeplink";
   }
}
