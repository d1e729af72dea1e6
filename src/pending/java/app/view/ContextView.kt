/*
 * Adds nothing to BaseView; it only passes the given Context to BaseView's constructor.
 */
package app.view

import android.content.Context

class ContextView(context: Context) : BaseView(context)
