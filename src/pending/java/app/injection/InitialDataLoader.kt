package app.injection

import tv.accedo.elevate.app.ElevateViewModel

class InitialDataLoader(private val viewModel: ElevateViewModel) {
    suspend fun load() {
        // Device initialization finishes before safe mode observation starts.
        viewModel.deviceRepository.initialize()

        // Collects until the scope is cancelled
        viewModel.safeModeRepository.observe()
    }
}
