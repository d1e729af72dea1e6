/*
 * Actions offered on the more screen: logout, settings and about. Each variant carries no data and
 * keeps one INSTANCE built in its static initializer, so a reference comparison works when callers
 * use that INSTANCE.
 */
package tv.accedo.elevate.app.ui.more;

public interface MoreAction {
  public static final class LogoutAction implements MoreAction {
    public static final MoreAction.LogoutAction INSTANCE;

    public LogoutAction() {
    }

    static {
      INSTANCE = new LogoutAction();
    }
  }
  public static final class SettingsAction implements MoreAction {
    public static final MoreAction.SettingsAction INSTANCE;

    public SettingsAction() {
    }

    static {
      INSTANCE = new SettingsAction();
    }
  }
  public static final class AboutAction implements MoreAction {
    public static final MoreAction.AboutAction INSTANCE;

    public AboutAction() {
    }

    static {
      INSTANCE = new AboutAction();
    }
  }
}
