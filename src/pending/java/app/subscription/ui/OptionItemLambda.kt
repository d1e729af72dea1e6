/*
 * The item body for a lazy list of plan options. It looks up the Option at the given index, reads
 * the selected plan and its label from the view state, and renders an OptionCard. A click on the
 * card goes through a remembered PlanClickHandler. A dirty mask built from scope and index lets an
 * unchanged item skip recomposition.
 */
package app.subscription.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import tv.accedo.elevate.domain.model.cms.Option
import tv.accedo.elevate.feature.subscription.screens.subscription.OptionCard
import tv.accedo.elevate.feature.subscription.screens.subscription.PlanClickHandler

class OptionItemLambda(
    val options: List<*>,
    val selectedOption: SubscriptionViewState,
    val onOptionSelect: (Option) -> Unit,
    changed: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // When the caller's flags hold nothing for the scope (the bits under 14), the composer is
        // asked instead: 4 if the scope changed, 2 if not.
        if ((changed and 14) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // The index is handled the same way in the bits under 112: 32 if it changed, 16 if not.
        if ((changed and 112) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // For example, caller flags 128 with both unchanged give 128|2|16 = 146, which skips. A
        // changed index gives 162, which masks to 130 and so recomposes.
        if ((dirty and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The cast assumes every element is an Option, and an index outside the list throws.
        val option = options[index] as Option
        // A null label becomes an empty string.
        val label = selectedOption.selectedPlanLabel ?: ""
        val selectedPlan = selectedOption.selectedPlan
        // Comparing the callback each time keeps the slot current. A new callback, or an empty
        // first-time slot, creates and stores a fresh PlanClickHandler.
        val invalid = composer.changed(onOptionSelect)
        var onSelect = composer.rememberedValue()
        if (invalid || onSelect === Composer.Empty) {
            onSelect = PlanClickHandler(onOptionSelect)
            composer.updateRememberedValue(onSelect)
        }
        // The remembered value is untyped, so it is cast back to the (Option) -> Unit shape that
        // OptionCard takes.
        @Suppress("UNCHECKED_CAST")
        OptionCard(option, selectedPlan, label, onSelect as (Option) -> Unit)
    }
}
