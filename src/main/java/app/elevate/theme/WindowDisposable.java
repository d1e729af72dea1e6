/*
 * Restores the window when a Compose DisposableEffect using this result is disposed: dispose
 * clears the no-limits layout flag and makes the decor fit system windows again.
 */
package app.elevate.theme;

import android.view.Window;

import androidx.core.view.WindowCompat;

import androidx.compose.runtime.DisposableEffectResult;

public final class WindowDisposable implements DisposableEffectResult {
   public final Window window;

   public WindowDisposable(Window window) {
      this.window = window;
   }

   @Override
   public final void dispose() {
      Window window = this.window;
      // 512 is FLAG_LAYOUT_NO_LIMITS
      window.clearFlags(512);
      WindowCompat.setDecorFitsSystemWindows(window, true);
   }
}
