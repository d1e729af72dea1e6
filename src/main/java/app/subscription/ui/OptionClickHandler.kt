/*
 * A callback object for option clicks that ignores the option.
 */
package app.subscription.ui

import tv.accedo.elevate.domain.model.cms.Option

object OptionClickHandler : (Option) -> Unit {
    override fun invoke(option: Option) = Unit
}
