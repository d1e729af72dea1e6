/*
 * Keeps each registration as a deferred lambda and replays them, in order, into a fresh
 * SerializersModule on every build.
 */
package app.config

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule

/** Collects the serializers a client decodes with, each for its class, into one SerializersModule. */
class SerializerRegistryBuilder {
    private val registrations = mutableListOf<(kotlinx.serialization.modules.SerializersModuleBuilder) -> Unit>()

    fun <T : Any> register(kClass: KClass<T>, serializer: KSerializer<T>) {
        // Nothing is added to a module here; the contextual call runs only inside a later build.
        registrations += { it.contextual(kClass, serializer) }
    }

    /**
     * Registrations made after a build only reach later builds.
     */
    fun build(): SerializersModule = SerializersModule { registrations.forEach { it(this) } }
}
