/*
 * Maps any input to ApplicationConfiguration.EMPTY and never reads the argument.
 */
package app.config2

import tv.accedo.elevate.domain.model.cms.ApplicationConfiguration

object EmptyConfigSupplier : (Any) -> ApplicationConfiguration {
    override fun invoke(p1: Any): ApplicationConfiguration {
        return ApplicationConfiguration.EMPTY
    }
}
