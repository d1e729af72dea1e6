/*
 * Declares a create-password action type with one stateless default, shared through INSTANCE
 * rather than created again.
 */
package tv.accedo.elevate.feature.login.ui.createPassword;

public interface CreatePasswordAction {

    public static final class DefaultCreatePasswordAction implements CreatePasswordAction {
        public static final DefaultCreatePasswordAction INSTANCE = new DefaultCreatePasswordAction();
    }
}
