/*
 * Declared as an operator invoke, so an instance is called like a function.
 */
package usecases

/** Use case: activates a partner account (OSN or TOD) through the user's ISP subscription; true when the middleware accepted it. */
interface ActivateIspUseCase {
    suspend operator fun invoke(): Result<Boolean>
}
