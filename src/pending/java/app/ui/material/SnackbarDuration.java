/*
 * Three display lengths for a snackbar, from Short through Indefinite.
 */
package app.ui.material;

public enum SnackbarDuration {
    Short,
    Long,
    Indefinite
}
