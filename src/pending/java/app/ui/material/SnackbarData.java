/*
 * Contract for a shown message: its text, action label, duration, and dismiss and action
 * callbacks.
 */
package app.ui.material;

public interface SnackbarData {
    public String getActionLabel();

    public String getMessage();

    public SnackbarDuration getDuration();

    public void dismiss();

    public void performAction();
}
