package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/** Runs one preferences edit written as a suspend lambda class (the Set*Action classes) on this DataStore. */
@Suppress("UNCHECKED_CAST")
suspend fun DataStore<Preferences>.applyAction(action: Function2<*, *, *>): Preferences =
    edit(action as suspend (MutablePreferences) -> Unit)
