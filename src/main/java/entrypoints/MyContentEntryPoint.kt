/*
 * Lets code outside the graph obtain MyContentViewModel's factory from the component.
 */
package entrypoints

import mycontent.MyContentViewModel

/** Reached from the activity's component: the factory of the My content view model. */
interface MyContentEntryPoint {
    fun viewModelFactory(): MyContentViewModel.MyContentViewModelFactory
}
