/*
 * Two singleton one-off effects, one per provider, signalling a successful activation.
 */
package tv.accedo.elevate.domain.model.isp

sealed interface ISPActivationEffect {
    object OnOsnActivationSuccess : ISPActivationEffect
    object OnTodActivationSuccess : ISPActivationEffect
}
