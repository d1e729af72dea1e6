package api.endpoints

import kotlin.jvm.internal.Lambda
import yb.g0_2

/**
 * Points the request at the ISP profile path and flags custom headers.
 */
class IspProfileUrl(val request: ub.d_2) : Lambda<Unit>(2), (g0_2, g0_2) -> Unit {
    override fun invoke(url: g0_2, it: g0_2) {
        ac.c_2.b(url, "profile/isp")
        request.c.d("x-add-custom-headers", "true")
    }
}
