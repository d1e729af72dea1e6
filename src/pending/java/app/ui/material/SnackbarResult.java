/*
 * Outcome of a snackbar: dismissed, or its action performed.
 */
package app.ui.material;

public enum SnackbarResult {
    Dismissed,
    ActionPerformed
}
