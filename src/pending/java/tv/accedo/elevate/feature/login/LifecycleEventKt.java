package tv.accedo.elevate.feature.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleEventKt {
    /** Remembers the latest lifecycle event of the current lifecycle owner. */
    public static final Lifecycle.Event rememberLifecycleEvent(Composer composer) {
        // Group keys must stay stable and the start and end calls must pair up, or composition
        // slot lookup breaks.
        composer.startReplaceableGroup(704890941);
        LifecycleOwner current = composer.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
        Object obj = Composer.Companion.getEmpty();
        composer.startReplaceableGroup(-492369756);
        Object nextSlot = composer.rememberedValue();
        // The empty marker means no state was remembered yet, so the state is created only once
        // per composition slot.
        if (nextSlot == obj) {
            // ON_ANY is the starting value until the first real event arrives, and equal events do
            // not trigger recomposition.
            nextSlot = SnapshotStateKt.mutableStateOf(Lifecycle.Event.ON_ANY, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(nextSlot);
        }
        composer.endReplaceableGroup();
        MutableState mutableState = (MutableState) nextSlot;
        // The effect is keyed on the owner, so a new owner disposes the old observer and registers
        // a fresh one.
        EffectsKt.DisposableEffect(current, new LifecycleEventEffect(current, mutableState), composer, 0);
        Lifecycle.Event event = (Lifecycle.Event) mutableState.getValue();
        composer.endReplaceableGroup();
        return event;
    }
}
