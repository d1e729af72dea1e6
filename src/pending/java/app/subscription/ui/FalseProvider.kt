/*
 * Returns androidx.activity.o_2.K(false) as an m1_2<Boolean> each time it is invoked.
 */
package app.subscription.ui

import n0.m1_2

public object FalseProvider : Function0<m1_2<Boolean>> {

    override fun invoke(): m1_2<Boolean> {
        return androidx.activity.o_2.K(false)
    }
}
