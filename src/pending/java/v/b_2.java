/*
 * Declares one method, a, taking a scroll scope, two Float values and two further arguments.
 */
package v;

import u.r0_2;

public interface b_2<T, V extends s.p> {
    Object a(r0_2 scrollScope, Float offset, Float velocity, h_2 otpScreenEffectCoroutine, r_2 continuation);
}
