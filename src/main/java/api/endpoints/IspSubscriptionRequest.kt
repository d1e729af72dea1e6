package api.endpoints

import df.v_2
import fi.y_2
import fi.z_2
import kotlin.jvm.internal.Lambda
import kotlin.reflect.typeOf
import yb.g0_2

/**
 * Builds the ISP subscription request with a body holding the username. The isp field is always
 * the fixed value "supercell".
 */
class IspSubscriptionRequest(val request: ub.d_2, val username: String) : Lambda<Unit>(2), (g0_2, g0_2) -> Unit {
    override fun invoke(url: g0_2, it: g0_2) {
        ac.c_2.b(url, "svod", "subscription/isp")
        val builder = z_2()
        e6.a_2.d0(builder, "isp", "supercell")
        e6.a_2.d0(builder, "username", username)
        // The body is built after both fields are added; a field added later would be left out.
        val requestBody = builder.a()
        // Ready-made content is sent without a body type
        if ((requestBody as Any) is ac.d_2) {
            request.d = requestBody
            request.a(null)
        } else {
            request.d = requestBody
            val type = typeOf<y_2>()
            h0.a_2.c(y_2::class.java, v_2.d(type), type, request)
        }
        request.c.d("x-add-custom-headers", "true")
    }
}
