/*
 * Wraps a program click callback: each click first makes a call with the tag "EPG" and the
 * program, then forwards the click.
 */
package tv.accedo.elevate.feature.cyneren

import tv.accedo.elevate.domain.model.Program

class ProgramLogClickAction(private val onClick: (Program) -> Unit) : (Program) -> Unit {
    override fun invoke(program: Program) {
        androidx.room.g.o("EPG", program)
        onClick(program)
    }
}
