/*
 * Collects helpers for Json decoder checks, calling Composable functions by reflection, logging,
 * MD5 hashing, opening links through an ACTION_VIEW intent, Cast status text and a scaled float
 * parser. The reflective path starts in invokeComposable, which loads the class and asks
 * findMethod for a method. findMethod tries getMatchingMethod with the argument types plus a
 * Composer and trailing Int slots, then falls back to any method with the same name.
 * invokeWithDefaults then builds the full argument array and makes the call.
 */
package accedo.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.Composer
import com.google.android.gms.cast.CastStatusCodes
import data.JsonProvider
import io.sentry.android.core.SentryLogcatAdapter
import java.io.Closeable
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import json.JsonParseException
import json.JsonReader
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.ceil
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import app.status.Metadata
import s.p
import s.s1_2
import source.Source
import tv.accedo.elevate.app.ElevateActivity
import tv.accedo.elevate.app.ReportExceptionLambda
import tv.accedo.elevate.app.ReportFailureLambda

object ElevateUtils : ValueParser {

    /**
     * Casts without converting; a non-Json decoder fails with IllegalStateException naming the
     * decoder's runtime class.
     */
    fun requireJsonDecoder(decoder: Decoder): JsonDecoder =
        decoder as? JsonDecoder ?: throw IllegalStateException(
            "This serializer can be used only with Json format."
                    + "Expected Decoder to be JsonDecoder, got ${decoder::class}"
        )

    fun Decoder.toJsonDecoder(): JsonDecoder = this as? JsonDecoder
        ?: error(
            "This serializer can be used only with Json format." +
                    "Expected Decoder to be JsonDecoder, got ${this::class}"
        )

    val NO_OWNER = io.ktor.util.internal.e_2("NO_OWNER", 4, 0)

    val CONDITION_FALSE = io.ktor.util.internal.e_2("CONDITION_FALSE", 4, 0)

    /**
     * A null closeable does nothing; only Exception subclasses from close are swallowed, so Errors
     * still propagate.
     */
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            // Ignore failures while closing
        }
    }

    /**
     * Helper function to find Composables via reflection
     */
    @Throws(NoSuchMethodException::class)
    fun findMethod(
        targetClass: Class<*>,
        methodName: String,
        vararg methodArgs: Any?
    ): Method {
        val result: Method? = try {
            // Try to find the function directly
            val mask = methodArgs.size.let { if (it == 0) 1 else ceil(it / 10.0).toInt() }
            // Expected signature is the runtime classes of the non-null arguments, then Composer,
            // then the Int slots; each null argument contributes no type, so the expected list
            // shrinks by one for each.
            getMatchingMethod(
                targetClass,
                methodName,
                *methodArgs.mapNotNull { it?.javaClass }.toTypedArray(),
                Composer::class.java,
                *(0 until mask).map { Int::class.java }.toTypedArray()
            )
        } catch (e: ReflectiveOperationException) {
            // Fall back to the first method with the same or a mangled name
            try {
                // Parameter types are ignored here, and Class.getDeclaredMethods returns methods
                // in no particular order, so with overloads the chosen one is not fixed.
                targetClass.declaredMethods
                    .firstOrNull { (it.name == methodName || it.name.startsWith("$methodName-")) }
            } catch (e: ReflectiveOperationException) {
                null
            }
        }
        // Neither lookup produced a method, so the miss is reported as className.methodName.
        return result ?: throw NoSuchMethodException("${targetClass.name}.$methodName")
    }

    /**
     * Like [Class.getDeclaredMethod] but matches assignable parameter types and mangled names.
     */
    @Throws(NoSuchMethodException::class)
    fun getMatchingMethod(
        clazz: Class<*>,
        name: String,
        vararg paramTypes: Class<*>
    ): Method {
        val checkParamTypes = paramTypes.copyOf()
        for (method in clazz.declaredMethods) {
            // Names with a hyphenated suffix after the requested name are accepted too, so mangled
            // names also match.
            if (method.name != name && !method.name.startsWith("$name-")) continue
            val types = method.parameterTypes
            if (types.size != checkParamTypes.size) continue
            var found = true
            // Each declared parameter must accept the supplied type, e.g. a declared Any accepts
            // String but a declared String does not accept Any; the first method passing every
            // check is returned.
            types.indices.forEach { i ->
                if (!types[i].isAssignableFrom(checkParamTypes[i])) {
                    found = false
                }
            }
            if (found) return method
        }
        throw NoSuchMethodException("$name not found")
    }

    /**
     * Returns false unless the name passes the first membership test; then true if the second
     * membership test holds and g() is empty, otherwise it needs jf.k_2.A and a recursive match
     * among descriptor.d().
     */
    fun isBuiltinOverride(descriptor: mf.b_2): Boolean {
        if (descriptor.name !in vf.j_2.d) return false
        return if (sg.a_2.c(descriptor) in vf.j_2.c && descriptor.g().isEmpty()) {
            true
        } else {
            jf.k_2.A(descriptor) && descriptor.d()
                .any(ElevateUtils::isBuiltinOverride)
        }
    }

    /**
     * Helper function to invoke Composables via reflection
     */
    fun invokeComposable(
        className: String,
        methodName: String,
        composer: Composer,
        vararg args: Any?
    ) {
        try {
            val clazz = Class.forName(className)
            val method = findMethod(clazz, methodName, *args)
            method.isAccessible = true
            // Static methods get a null receiver; for others a new instance comes from the public
            // no-arg constructor, and NoSuchMethodException is raised if there is none.
            if (Modifier.isStatic(method.modifiers)) {
                method.invokeWithDefaults(null, composer, *args)
            } else {
                method.invokeWithDefaults(
                    clazz.getConstructor().newInstance(),
                    composer,
                    *args
                )
            }
        } catch (t: ReflectiveOperationException) {
            // Lookup, construction and call failures (InvocationTargetException is also a
            // ReflectiveOperationException) are logged without the throwable, then the same
            // exception is rethrown.
            SentryLogcatAdapter.w(
                "PreviewLogger",
                "Failed to invoke Composable Method '$className.$methodName'",
                null
            )
            throw t
        }
    }

    /**
     * Helper to allow calling a method invoking its "real" function (with defaults).
     */
    fun Method.invokeWithDefaults(
        instance: Any?,
        composer: Composer,
        vararg args: Any?
    ) {
        val parameterTypes = this.parameterTypes
        // The last Composer parameter splits the signature: caller values before it, the composer
        // at it, then Int slots after it.
        val composerIdx = parameterTypes.indexOfLast { it == Composer::class.java }
        // Example, static method (String, Composer, int, int): composerIdx 1, defaultRealCount
        // ceil(1/10.0)=1, so the Int block starts at 2 and the defaults block at 3.
        val defaultRealCount = if (composerIdx == 0) 1 else ceil(((if (instance != null) 1 else 0) + composerIdx) / 10.0).toInt()
        val defaultRealStartIdx = composerIdx + 1
        val defaultsStartIdx = defaultRealStartIdx + defaultRealCount
        val realArgs = parameterTypes.size
        // Continuing, 4 parameters differ from index 3, so defaultsCount is ceil(1/31.0)=1; a
        // signature ending right after the Int block gets none.
        val defaultsCount = if (realArgs != defaultsStartIdx) ceil(composerIdx / 31.0).toInt() else 0
        // Throws IllegalStateException before invoking if the signature does not fit this layout.
        check(defaultsStartIdx + defaultsCount == realArgs)
        val realArgsValues = arrayOfNulls<Any?>(realArgs)
        for (i in 0 until realArgs) {
            realArgsValues[i] = when (i) {
                in 0 until composerIdx -> {
                    // Missing caller values become zero for primitive types, matched by type name,
                    // and null otherwise; args past composerIdx are never read.
                    args.getOrElse(i) {
                        when (parameterTypes[i].name) {
                            "boolean" -> false
                            "char" -> 0.toChar()
                            "byte" -> 0.toByte()
                            "short" -> 0.toShort()
                            "int" -> 0
                            "long" -> 0L
                            "float" -> 0F
                            "double" -> 0.0
                            else -> null
                        }
                    }
                }
                composerIdx -> {
                    composer
                }
                in defaultRealStartIdx until defaultsStartIdx -> {
                    0
                }
                in defaultsStartIdx until realArgs -> {
                    // Every slot in the defaults block receives this same fixed value, while the
                    // Int block above gets 0.
                    2097151
                }
                else -> {
                    error("Unexpected index")
                }
            }
        }
        // invoke the function
        invoke(instance, *realArgsValues)
    }

    /**
     * Level goes straight to Log.println, so it should be an android.util.Log priority constant;
     * the tag is fixed and shared with logException.
     */
    fun logPrint(level: Int, text: String) {
        Log.println(level, "Accedo One", text)
    }

    fun logException(e: Exception) {
        SentryLogcatAdapter.w("Accedo One", e)
    }

    /**
     * Returns null only when MD5 is unavailable, after logging the failure.
     */
    fun md5(text: String): String? {
        var result: String? = null
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(text.toByteArray())
            // Signum 1 keeps the value non-negative; toString(16) writes no leading zeros, so a
            // digest starting with zero bits yields fewer than 32 characters.
            result = BigInteger(1, md.digest()).toString(16)
        } catch (e: NoSuchAlgorithmException) {
            logException(e)
        }
        return result
    }

    fun ElevateActivity.openLink(
        url: String,
        onError: ReportFailureLambda
    ) {
        // Only ActivityNotFoundException is caught, and the toast shows before onError runs; other
        // exceptions propagate.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (t: ActivityNotFoundException) {
            t.printStackTrace()
            Toast.makeText(
                this,
                "No compatible app found",
                Toast.LENGTH_SHORT
            ).show()
            onError.invoke(t)
        }
    }

    fun ElevateActivity.openLinkOrFallback(
        url: String,
        onError: ReportExceptionLambda
    ) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // Unlike openLink, any Exception is caught here, and onError runs before the toast.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            onError.invoke(e)
            Toast.makeText(
                this,
                "No compatible app found",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun castStatusMessage(statusCode: Int): String {
        // Codes with a fixed message match first, including the literals 2200, 2201, 13 and 2154;
        // any other code falls back to CastStatusCodes.getStatusCodeString.
        return when (statusCode) {
            CastStatusCodes.SUCCESS -> "Success."
            CastStatusCodes.INTERRUPTED -> "A blocking call was interrupted while waiting and did not run to completion."
            CastStatusCodes.NETWORK_ERROR -> "Network I/O error."
            CastStatusCodes.INTERNAL_ERROR -> "An internal error has occurred."
            CastStatusCodes.INVALID_REQUEST -> "An invalid request was made."
            CastStatusCodes.TIMEOUT -> "An operation has timed out."
            2200 -> "The Cast Remote Display service could not be created."
            2201 -> "The Cast Remote Display service was disconnected."
            CastStatusCodes.APPLICATION_NOT_FOUND -> "A requested application could not be found."
            CastStatusCodes.APPLICATION_NOT_RUNNING -> "A requested application is not currently running."
            CastStatusCodes.AUTHENTICATION_FAILED -> "Authentication failure."
            CastStatusCodes.CANCELED -> "An in-progress request has been canceled, most likely because another action has preempted it."
            CastStatusCodes.MESSAGE_SEND_BUFFER_TOO_FULL -> "A message could not be sent because there is not enough room in the send buffer at this time."
            CastStatusCodes.NOT_ALLOWED -> "The request was disallowed and could not be completed."
            13 -> "An unknown, unexpected error has occurred."
            CastStatusCodes.FAILED -> "The in-progress request failed."
            CastStatusCodes.REPLACED -> "The request's progress is no longer being tracked because another request of the same type has been made before the first request completed."
            CastStatusCodes.MESSAGE_TOO_LARGE -> "A message could not be sent because it is too large."
            2154 -> "User stopped casting."
            else -> CastStatusCodes.getStatusCodeString(statusCode)
        }
    }

    /**
     * Milliseconds become nanoseconds before the call, e.g. 300 ms becomes 300,000,000.
     */
    fun <V : p> s1_2<V>.animateWithVelocity(
        durationMillis: Long,
        start: V,
        end: V,
        startVelocity: V
    ): V = this.d(
        durationMillis * 1_000_000L,
        start,
        end,
        startVelocity
    )

    fun createFlag(): yh.d_2 = yh.d_2(false)

    /**
     * Reads one float and multiplies it by scale, e.g. 1.5 with scale 2 gives 3.0; read errors
     * propagate as JsonParseException.
     */
    @Throws(JsonParseException::class)
    override fun parse(reader: JsonReader, scale: Float): Any = JsonValues.readFloat(reader) * scale
}
