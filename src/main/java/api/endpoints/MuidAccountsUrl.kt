package api.endpoints

import kotlin.jvm.internal.Lambda
import yb.g0_2

/**
 * Points the request at the muid accounts users path. It sends mock-version 1 as well as the
 * custom-headers flag.
 */
class MuidAccountsUrl(val request: ub.d_2) : Lambda<Unit>(2), (g0_2, g0_2) -> Unit {
    override fun invoke(url: g0_2, it: g0_2) {
        ac.c_2.b(url, "muid/accounts/users")
        request.c.d("mock-version", "1")
        request.c.d("x-add-custom-headers", "true")
    }
}
