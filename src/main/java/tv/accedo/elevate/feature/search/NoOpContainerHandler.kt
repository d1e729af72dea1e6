/*
 * A shared container callback that ignores whatever container it receives.
 */
package tv.accedo.elevate.feature.search

import tv.accedo.elevate.domain.model.cms.Container

object NoOpContainerHandler : (Container) -> Unit {
    override fun invoke(container: Container) {
        // no-op
    }
}
