/*
 * Lets a DataStore keep the ApplicationConfiguration as UTF-8 JSON text through the shared appJson
 * instance. A read decodes the whole stream and a write encodes the whole object. An empty store
 * starts from ApplicationConfiguration.EMPTY.
 */
package app.config2

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.serialization.appJson
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import tv.accedo.elevate.domain.model.cms.ApplicationConfiguration

/** DataStore serializer of the stored application configuration (the control_config file), as JSON. */
object ApplicationConfigurationSerializer : Serializer<ApplicationConfiguration> {
    /**
     * DataStore returns this value when no file exists yet.
     */
    override val defaultValue: ApplicationConfiguration = ApplicationConfiguration.EMPTY

    /**
     * Only SerializationException is turned into CorruptionException, the type a DataStore
     * corruption handler reacts to. I/O errors pass through unchanged.
     */
    override suspend fun readFrom(input: InputStream): ApplicationConfiguration = try {
        // The whole file is loaded into memory and decoded as UTF-8.
        appJson.decodeFromString(ApplicationConfiguration.serializer(), input.readBytes().decodeToString())
    } catch (e: SerializationException) {
        throw CorruptionException("The stored configuration cannot be read", e)
    }

    override suspend fun writeTo(t: ApplicationConfiguration, output: OutputStream) {
        // encodeToByteArray writes UTF-8, which matches what readFrom decodes.
        output.write(appJson.encodeToString(ApplicationConfiguration.serializer(), t).encodeToByteArray())
    }
}
