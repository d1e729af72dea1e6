package tv.accedo.elevate.feature.login.ui.password

/**
 * Wraps a click lambda as a function object; each invoke calls onClick once.
 */
class PasswordClickCallback(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
