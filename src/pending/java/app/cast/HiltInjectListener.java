package app.cast;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tv.accedo.elevate.app.ui.cast.AlsharCastExpandedActivity;

/* Injects the activity's dependencies the first time a context becomes available. */
public final class HiltInjectListener implements OnContextAvailableListener {
  public final InjectableActivity activity;

  public HiltInjectListener(InjectableActivity activity) {
    this.activity = activity;
  }

  /* Called when the activity has a context. */
  @Override
  public final void onContextAvailable(Context context) {
    // The flag makes injection run at most once, even if a context becomes available more than
    // once.
    if (!activity.injected) {
      activity.injected = true;
      InjectionCallback injectionCallback =
          (InjectionCallback) ((Object) activity.generatedComponent());
      // This cast throws ClassCastException for any InjectableActivity that is not that subclass,
      // before inject() runs.
      AlsharCastExpandedActivity expandedActivity = (AlsharCastExpandedActivity) activity;
      injectionCallback.inject();
    }
  }
}
