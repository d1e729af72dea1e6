/*
 * Wraps a Typography in Compose mutable state, so assigning typography recomposes its readers. The
 * no-argument constructor starts from DefaultTypography.
 */
package app.elevate.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ElevateTypographyState(typography: Typography) {
	var typography by mutableStateOf(typography)

	constructor() : this(DefaultTypography)

}
