/*
 * Declares the CMS publish reads as non-suspend calls: the locale list, parsed into LocaleData,
 * and entries returned as raw JSON text for callers to decode.
 */
package app.service

import android.content.Context
import app.status.Metadata
import tv.accedo.elevate.domain.model.cms.LocaleData

/** The CMS publish service: the locales it offers and its entries as JSON text (the metadata label is the locale). */
interface OnePublishService {
    fun getAvailableLocales(context: Context): List<LocaleData>

    /** The entries with these ids, as a JSON array in the order asked; unknown ids are left out. */
    fun getEntries(ids: List<Any?>, metadata: Metadata): String

    /** One entry as a JSON object. */
    fun getEntry(id: String, metadata: Metadata): String
}
