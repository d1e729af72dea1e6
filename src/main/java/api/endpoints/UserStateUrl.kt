package api.endpoints

import df.v_2
import fi.y_2
import kotlin.jvm.internal.Lambda
import kotlin.reflect.typeOf
import yb.g0_2

/**
 * Builds the user state request: path under svod, optional body and the custom-headers flag.
 */
class UserStateUrl(val request: ub.d_2, val body: y_2?) : Lambda<Unit>(2), (g0_2, g0_2) -> Unit {
    override fun invoke(url: g0_2, it: g0_2) {
        ac.c_2.b(url, "svod", "users/state")
        // A missing body becomes empty content; ready-made content is sent without a body type
        if (body == null) {
            request.d = ac.c_2.a
            val type = typeOf<y_2>()
            h0.a_2.c(y_2::class.java, v_2.d(type), type, request)
        } else if ((body as Any) is ac.d_2) {
            request.d = body
            request.a(null)
        } else {
            request.d = body
            val type = typeOf<y_2>()
            h0.a_2.c(y_2::class.java, v_2.d(type), type, request)
        }
        // Set after the body branch, so it applies whichever way the body was given.
        request.c.d("x-add-custom-headers", "true")
    }
}
