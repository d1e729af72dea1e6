/*
 * Constraint block that pins an element to the parent's top, bottom and end edges, leaving its
 * start free.
 */
package app.profile

import androidx.constraintlayout.compose.ConstrainScope

object ConstraintBottomLambda : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
