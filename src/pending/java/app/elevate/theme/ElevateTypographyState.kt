package app.elevate.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.mutableStateOf

/**
 * Holding typography in state lets readers of getTypography recompose when the value is replaced.
 */
class ElevateTypographyState(typography: Typography) {
	private val typography = mutableStateOf(typography)

	fun getTypography(): Typography {
		return this@ElevateTypographyState.typography.value
	}

	/**
	 * With no argument, DefaultTypography is used.
	 */
	constructor() : this(DefaultTypography)

}
