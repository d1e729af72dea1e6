// Stand-in for androidx.compose.ui:ui-tooling-preview's @Preview (not served); marks design-time previews only.
package androidx.compose.ui.tooling.preview

/** Marks a composable as an IDE preview; has no effect at run time. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class Preview(val showBackground: Boolean = false)
