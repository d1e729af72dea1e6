package api.endpoints

import kotlin.jvm.internal.Lambda
import yb.g0_2

/**
 * Points the request at the TOD aggregation path under svod and flags custom headers.
 */
class TodAggregationUrl(val request: ub.d_2) : Lambda<Unit>(2), (g0_2, g0_2) -> Unit {
    override fun invoke(url: g0_2, it: g0_2) {
        ac.c_2.b(url, "svod", "aggregation/tod")
        request.c.d("x-add-custom-headers", "true")
    }
}
