/*
 * Holds an Android Context so the drawable callback can build image requests.
 */
package markdown.drawables;

import android.content.Context;

public final class ContextHolder implements DrawablesPlugin.ContextSource {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
