/*
 * Combines static helpers for a counter, layout placement and coroutine results with a Lock and
 * ScrollConfig implementation whose lock and unlock do nothing.
 */
package kotlin.jvm.internal;

import java.util.List;

import geometry.Offset;

import gestures.ScrollConfig;

import kotlin.ResultKt;

import kotlinx.CompletedExceptionally;

import layout.Layout;
import layout.PlacementScope;

import locks.Lock;

import pointer.Density;
import pointer.PointerEvent;
import pointer.PointerInputChange;

import app.storage.AppPreferences;
import storage.Storage;

public final class ScrollLockBehavior implements Lock, ScrollConfig {
   public static int count;
   public static final ScrollLockBehavior lockInstance = new ScrollLockBehavior();
   public static final ScrollLockBehavior scrollInstance = new ScrollLockBehavior();
   public static volatile Storage storage;
   public static volatile AppPreferences preferences;

   public static void decrementCount() {
      // Stops at zero: a count of 3 becomes 2, and a count of 0 is left as it is.
      int count = ScrollLockBehavior.count;
      if (count > 0) {
         count--;
         ScrollLockBehavior.count = count;
      }
   }

   public static void placeAtOrigin(PlacementScope scope, Layout.Child child) {
      scope.place(child, 0, 0);
   }

   public static final Object recoverResult(Object state) {
      // A CompletedExceptionally state becomes a failed Result carrying its cause; any other state
      // is returned unchanged.
      return state instanceof CompletedExceptionally ? ResultKt.createFailure(((CompletedExceptionally) state).cause) : state;
   }

   // Sums the scroll deltas of all changes and scales them by -64 dp in pixels.
   @Override
   public long calculateMouseWheelScroll(Density $this$calculateMouseWheelScroll, PointerEvent event) {
      // Throws if the density receiver is null.
      Intrinsics.checkNotNullParameter($this$calculateMouseWheelScroll, "$this$calculateMouseWheelScroll");
      long zero = Offset.Zero;
      Offset sum = new Offset(zero);
      List<PointerInputChange> changes = event.changes;
      int size = changes.size();
      int i = 0;
      while (true) {
         long current = sum.packedValue;
         if (i >= size) {
            // With deltas (0, 1) and (0, 2) at density 2, 64 dp is 128 px, so the sum (0, 3)
            // becomes (0, -384); an event with no changes gives zero.
            return Offset.times(-$this$calculateMouseWheelScroll.toPx(64), current);
         }
         long next = Offset.plus(current, changes.get(i).scrollDelta);
         sum = new Offset(next);
         i++;
      }
   }

   @Override
   public void lock() {
   }

   @Override
   public void unlock() {
   }
}
