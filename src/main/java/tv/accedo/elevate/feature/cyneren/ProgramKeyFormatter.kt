/*
 * Builds a list item key from channel id, program id and index, joined by plus signs; for example,
 * channel 5, program 9 and index 2 give "5+9+2".
 */
package tv.accedo.elevate.feature.cyneren

import tv.accedo.elevate.domain.model.Program

object ProgramKeyFormatter : (Int, Program) -> String {
    override fun invoke(index: Int, program: Program): String = "${program.channelId}+${program.id}+$index"
}
