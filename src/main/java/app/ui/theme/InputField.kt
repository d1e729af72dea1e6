package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The fill of the app's text input fields (the voucher code field): a dark grey under light text. */
val InputFieldContainer = Color(0xFF2B2B2B)
