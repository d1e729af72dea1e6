/*
 * Two command types under one abstract base, each exposing a shared INSTANCE so callers can pass
 * the same object for every stop or play request.
 */
package cast2;

public abstract class PlayerCommand {

    public static final class Stop extends PlayerCommand {
        public static final PlayerCommand.Stop INSTANCE = new PlayerCommand.Stop();
    }

    public static final class Play extends PlayerCommand {
        public static final PlayerCommand.Play INSTANCE = new PlayerCommand.Play();
    }
}
