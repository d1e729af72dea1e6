package tv.accedo.elevate.feature.login.ui.phoneNumber

import androidx.compose.ui.unit.dp

/** The horizontal margin of the sign-in forms. */
val Spacing = 24.dp
