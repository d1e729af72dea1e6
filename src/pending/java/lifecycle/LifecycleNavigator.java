/*
 * Lifecycle observer that also exposes a Navigator through getRouter.
 */
package lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;

import navigation.Navigator;

public interface LifecycleNavigator extends DefaultLifecycleObserver {
   
   Navigator getRouter();
}
