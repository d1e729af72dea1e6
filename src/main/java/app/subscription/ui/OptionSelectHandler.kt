/*
 * A callback object for option selection that ignores the option.
 */
package app.subscription.ui

import tv.accedo.elevate.domain.model.cms.Option

object OptionSelectHandler : (Option) -> Unit {
    override fun invoke(option: Option) = Unit
}
