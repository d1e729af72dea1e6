/** A rail's layout settings from its container template: the template and its item aspect ratio. */
package app.home

import androidx.compose.runtime.Composable
import tv.accedo.elevate.domain.model.cms.Container

/**
 * aspectRatio makes a new ContainerAspectRatio on every call and, being composable, can only be
 * called during composition.
 */
class ContainerConfiguration(val template: Container.Template) {
    /** Width over height of the template's items. */
    @Composable
    fun aspectRatio(): Float = ContainerAspectRatio(template).calculateAspectRatio()
}
