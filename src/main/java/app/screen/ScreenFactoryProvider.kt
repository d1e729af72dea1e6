/*
 * Interface exposing the factory used to build MyContentViewModel instances.
 */
package app.screen

import mycontent.MyContentViewModel

interface ScreenFactoryProvider {
    fun provideFactory(): MyContentViewModel.MyContentViewModelFactory
}
