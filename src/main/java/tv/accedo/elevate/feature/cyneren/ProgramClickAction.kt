/*
 * Binds one program to a click callback, so a list row can take a no-argument handler.
 */
package tv.accedo.elevate.feature.cyneren

import tv.accedo.elevate.domain.model.Program

class ProgramClickAction(private val onClick: (Program) -> Unit, private val program: Program) : () -> Unit {
    override fun invoke() {
        onClick(program)
    }
}
