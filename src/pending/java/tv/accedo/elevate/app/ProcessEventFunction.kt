/*
 * Lets the view model's processEvent be passed around as a one-argument function: each call casts
 * the bound receiver back and forwards the event to it.
 */
package tv.accedo.elevate.app

import kotlin.jvm.internal.FunctionReferenceImpl

/** Function reference to [ElevateViewModel.processEvent]. */
class ProcessEventFunction(receiver: ElevateViewModel) :
    FunctionReferenceImpl(1, receiver, ElevateViewModel::class.java, "processEvent", "processEvent(Ltv/accedo/elevate/app/ElevateActivityEvent;)V", 0),
    (ElevateActivityEvent) -> Unit {
    override fun invoke(p0: ElevateActivityEvent) = (this.receiver as ElevateViewModel).processEvent(p0)
}
