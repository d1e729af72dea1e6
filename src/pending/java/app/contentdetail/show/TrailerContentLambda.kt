/*
 * Supplies the trailer header as a composable function object. Each call either skips an unchanged
 * group or draws MoreLikeThisHeader, passing whether the show has a non-empty trailer.
 */
package app.contentdetail.show

import androidx.compose.runtime.Composer
import tv.accedo.elevate.domain.model.Show

private class TrailerContentLambda(val show: Show) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip the group
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            MoreLikeThisHeader(
                show.trailer.isNotEmpty(),
                composer,
                0
            )
        }
    }
}
