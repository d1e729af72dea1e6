/*
 * Holds the app's theme palette as fourteen Compose mutable state cells. Each cell is seeded from
 * a constructor argument that defaults to the matching ColorPalette entry. Colours are read
 * through the get… methods, and the extension properties at the end of the file forward to those
 * getters so callers can write palette.accent. copyWith builds a fresh instance from a map of
 * colour name to ARGB Int, falling back to this instance's current values for any key the map
 * lacks.
 */
package app.elevate.theme

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * The constructor parameters share their names with the private state fields below, and each field
 * initialiser reads its parameter, so every cell starts at the colour that was passed in or at its
 * ColorPalette default.
 */
class ElevateColorState(
    colorOnBackground: Color = ColorPalette.colorOnBackground,
    background: Color = ColorPalette.background,
    colorOnAccent: Color = ColorPalette.colorOnAccent,
    alternativeBackground: Color = ColorPalette.alternativeBackground,
    overlay: Color = ColorPalette.overlay,
    accent: Color = ColorPalette.accent,
    primary: Color = ColorPalette.primary,
    error: Color = ColorPalette.error,
    dialogBackground: Color = ColorPalette.dialogBackground,
    dialogBackgroundVariant: Color = ColorPalette.dialogBackgroundVariant,
    errorVariant: Color = ColorPalette.errorVariant,
    extraColor: Color = ColorPalette.extraColor,
    customColor1: Color = ColorPalette.customColor1,
    customColor2: Color = ColorPalette.customColor2,
) {
    /**
     * Because each colour sits in a MutableState, a composable that reads it through a getter is
     * tracked by Compose as a reader. The fields are private and this class has no setters, so a
     * new palette comes from building a new instance, for example with copyWith.
     */
    private val colorOnBackground: MutableState<Color> = mutableStateOf(colorOnBackground)
    private val background: MutableState<Color> = mutableStateOf(background)
    private val colorOnAccent: MutableState<Color> = mutableStateOf(colorOnAccent)
    private val alternativeBackground: MutableState<Color> = mutableStateOf(alternativeBackground)
    private val overlay: MutableState<Color> = mutableStateOf(overlay)
    private val accent: MutableState<Color> = mutableStateOf(accent)
    private val primary: MutableState<Color> = mutableStateOf(primary)
    private val error: MutableState<Color> = mutableStateOf(error)
    private val dialogBackground: MutableState<Color> = mutableStateOf(dialogBackground)
    private val dialogBackgroundVariant: MutableState<Color> = mutableStateOf(dialogBackgroundVariant)
    private val errorVariant: MutableState<Color> = mutableStateOf(errorVariant)
    private val extraColor: MutableState<Color> = mutableStateOf(extraColor)
    private val customColor1: MutableState<Color> = mutableStateOf(customColor1)
    private val customColor2: MutableState<Color> = mutableStateOf(customColor2)

    companion object {
        // Treats the map's Int as a packed ARGB value for the Compose Color constructor. A missing
        // key yields null, so the caller's elvis fallback applies; for example, an entry of
        // 0xFFFF0000.toInt() becomes opaque red.
        private fun Map<String, Int>.lookupColor(key: String) = this[key]?.let { Color(it) }
    }

    /**
     * When the map is empty, this returns the very same instance rather than a copy, so callers
     * can get identity back.
     */
    fun copyWith(other: Map<String, Int>): ElevateColorState {
        return if (other.isEmpty()) {
            this
        } else {
            // Each colour comes from the map only when its exact, case-sensitive key is present,
            // and otherwise from this state's current value. Map keys that are not looked up here
            // are ignored. For example, mapOf("accent" to red) gives a state whose accent is red
            // and whose other looked-up colours equal this one's.
            val newAccent = other.lookupColor("accent") ?: getAccent()
            val newPrimary = other.lookupColor("primary") ?: primary.value
            val newBackground = other.lookupColor("background") ?: getBackground()
            val newColorOnAccent = other.lookupColor("colorOnAccent") ?: getColorOnAccent()
            val newColorOnBackground = other.lookupColor("colorOnBackground") ?: getColorOnBackground()
            val newAlternativeBackground = other.lookupColor("alternativeBackground") ?: getAlternativeBackground()
            // Reading the state's value directly gives the same result as calling the matching
            // getter.
            val newOverlay = other.lookupColor("overlay") ?: overlay.value
            val newError = other.lookupColor("error") ?: getError()
            val newErrorVariant = other.lookupColor("errorVariant") ?: errorVariant.value
            val newDialogBackground = other.lookupColor("dialogBackground") ?: getDialogBackground()
            val newDialogBackgroundVariant = other.lookupColor("dialogBackgroundVariant") ?: dialogBackgroundVariant.value
            val newCustomColor1 = other.lookupColor("customColor1") ?: getCustomColor1()
            val newCustomColor2 = other.lookupColor("customColor2") ?: getCustomColor2()

            // Named arguments make the order here irrelevant; any constructor parameter not passed
            // takes its ColorPalette default rather than this instance's value.
            ElevateColorState(
                accent = newAccent,
                primary = newPrimary,
                background = newBackground,
                colorOnAccent = newColorOnAccent,
                colorOnBackground = newColorOnBackground,
                alternativeBackground = newAlternativeBackground,
                overlay = newOverlay,
                error = newError,
                errorVariant = newErrorVariant,
                dialogBackground = newDialogBackground,
                dialogBackgroundVariant = newDialogBackgroundVariant,
                customColor1 = newCustomColor1,
                customColor2 = newCustomColor2
            )
        }
    }

    /** 1) Accent color. */
    fun getAccent(): Color = accent.value

    fun getAlternativeBackground(): Color = alternativeBackground.value

    fun getBackground(): Color = background.value

    fun getColorOnAccent(): Color = colorOnAccent.value

    fun getColorOnBackground(): Color = colorOnBackground.value

    /** 2) Custom color 1. */
    fun getCustomColor1(): Color = customColor1.value

    /** 3) Custom color 2. */
    fun getCustomColor2(): Color = customColor2.value

    /** 4) Dialog background color. */
    fun getDialogBackground(): Color = dialogBackground.value

    /** 5) Error color. */
    fun getError(): Color = error.value

    fun getOverlay(): Color = overlay.value

    fun getPrimary(): Color = primary.value

    fun getDialogBackgroundVariant(): Color = dialogBackgroundVariant.value

    fun getErrorVariant(): Color = errorVariant.value

    fun getExtraColor(): Color = extraColor.value
}

// Property form of the getters, as Kotlin callers read the palette (ElevateLocals.palette.current.accent).
val ElevateColorState.colorOnBackground: Color get() = getColorOnBackground()
/**
 * Inside the class, the private fields with these names take precedence over these extensions,
 * which is why copyWith reads fields or getters. Outside the class, each property read forwards to
 * a getter, so property reads and getter calls always agree.
 */
val ElevateColorState.background: Color get() = getBackground()
val ElevateColorState.colorOnAccent: Color get() = getColorOnAccent()
val ElevateColorState.alternativeBackground: Color get() = getAlternativeBackground()
val ElevateColorState.overlay: Color get() = getOverlay()
val ElevateColorState.accent: Color get() = getAccent()

/** The colour of text drawn on the background. */
val ElevateColorState.textColor: Color get() = getColorOnBackground()
val ElevateColorState.primary: Color get() = getPrimary()
val ElevateColorState.error: Color get() = getError()
val ElevateColorState.dialogBackground: Color get() = getDialogBackground()
val ElevateColorState.dialogBackgroundVariant: Color get() = getDialogBackgroundVariant()
val ElevateColorState.errorVariant: Color get() = getErrorVariant()
val ElevateColorState.extraColor: Color get() = getExtraColor()
val ElevateColorState.customColor1: Color get() = getCustomColor1()
val ElevateColorState.customColor2: Color get() = getCustomColor2()

/** The background of a selected item (the details screen's season and tab pickers). */
val ElevateColorState.highlight: Color get() = getAlternativeBackground()

/** The background behind the details screen's tab row. */
val ElevateColorState.backgroundFallback: Color get() = getBackground()
