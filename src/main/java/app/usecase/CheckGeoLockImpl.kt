package app.usecase

import app.auth.GeoLockUseCase
import app.repository.ContentRepository

class CheckGeoLockImpl(
    private val contentRepository: ContentRepository,
) : GeoLockUseCase {
    // A failed request means the content is not available in this region.
    override suspend fun invoke(): Boolean {
        // Only the failure of the autoplay request is read; its value is ignored, so any failure
        // counts as geo-locked.
        return runCatching { contentRepository.isAutoplayEnabled }.isFailure
    }
}
