/*
 * Constraint block that stretches an element from the parent's start edge to the start of a given
 * reference, spanning the parent's full height.
 */
package app.profile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstraintStartLambda(
    private val constraints: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(constraints.start)
        // Without fillToConstraints the width would wrap its content instead of spanning those two
        // links.
        constrainAs.width = Dimension.fillToConstraints
    }
}
