/** The containers of a page as the rails show them, kept across recompositions of the same list. */
package app.containers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import tv.accedo.elevate.domain.model.cms.Container

/**
 * The remember call is keyed on the list by equality. An equal list returns the same copy, and a
 * changed list produces a new copy.
 */
@Composable
fun rememberContainerItems(containers: List<Container>): List<Container> = remember(containers) { containers.toList() }
