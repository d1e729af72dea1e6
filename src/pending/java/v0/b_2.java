/*
 * A disposable handle whose dispose calls unregister on the registration it was given.
 */
package v0;

import n0.t0_2;

public final class b_2 implements t0_2 {
    public final i_2.a_2 a;

    public b_2(i_2.a_2 registration) {
        this.a = registration;
    }

    @Override
    public final void dispose() {
        this.a.unregister();
    }
}
