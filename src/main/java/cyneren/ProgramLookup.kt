/*
 * Function object that returns the program at an index of a fixed list; an out-of-range index
 * throws.
 */
package cyneren

import tv.accedo.elevate.domain.model.Program

class BasicProgramLookup(val items: List<Program>) : (Int) -> Program {
    override operator fun invoke(index: Int): Program = items[index]
}
