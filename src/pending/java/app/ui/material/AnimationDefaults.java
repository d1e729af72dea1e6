/*
 * Drives an animatable of m2.e_2 toward the float target f, choosing one of three shared s.o1_2
 * values from two interaction arguments. When a value is chosen, the target and value go to
 * s.b_2.c; when none is, the target goes to animatable.e alone. Either call may return
 * COROUTINE_SUSPENDED, which is handed back so the caller's coroutine suspends; otherwise Unit is
 * returned.
 */
package app.ui.material;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AnimationDefaults {

    public static final s.o1_2<m2.e_2> fastSpec;
    public static final s.o1_2<m2.e_2> mediumSpec;
    public static final s.o1_2<m2.e_2> slowSpec;

    static {
        fastSpec = new s.o1_2<>(120, s.y_2.a_6, 2);
        mediumSpec = new s.o1_2<>(150, new s.s_2(0.4f, 0.6f), 2);
        slowSpec = new s.o1_2<>(120, new s.s_2(0.4f, 0.6f), 2);
    }

    public static final Object animateSwipe(s.b_2<m2.e_2, ?> animatable, float f, w.j_2 interaction, w.j_2 interaction2, Continuation<? super Unit> continuation) {
        s.o1_2<m2.e_2> animationSpec;
        // A non-null interaction2 decides on its own: interaction is never consulted then, so an
        // interaction2 of none of the four listed types gives a null value even when interaction
        // would match.
        if (interaction2 != null) {
            if ((interaction2 instanceof w.o_2) || (interaction2 instanceof w.b_2) || (interaction2 instanceof w.g) || (interaction2 instanceof w.d_2)) {
                animationSpec = fastSpec;
            } else {
                animationSpec = null;
            }
        } else if (interaction != null) {
            if ((interaction instanceof w.o_2) || (interaction instanceof w.b_2)) {
                animationSpec = mediumSpec;
            } else if (interaction instanceof w.g) {
                animationSpec = slowSpec;
            } else if (interaction instanceof w.d_2) {
                animationSpec = mediumSpec;
            } else {
                animationSpec = null;
            }
        } else {
            animationSpec = null;
        }
        if (animationSpec != null) {
            Object c = s.b_2.c(animatable, new m2.e_2(f), animationSpec, null, continuation, 12);
            if (c == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return c;
            }
            return Unit.INSTANCE;
        }
        // Without a chosen value the target goes to animatable.e alone, with the same handling of
        // a suspended result.
        Object e = animatable.e(new m2.e_2(f), continuation);
        if (e == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return e;
        }
        return Unit.INSTANCE;
    }
}
