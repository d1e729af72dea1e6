/*
 * AppSupport acts as an OrderByVisitor, a ValueReader and a Visitor. It passes value reading to
 * ValueSource, turns visibility and hierarchy reports into IllegalStateException, and writes a
 * query's ORDER BY clause through an OrderByWriter. Its companion holds three ready instances and
 * unrelated static helpers: two floats packed into one long, with finite, specified and lerp
 * helpers on that form; wrapping of failures from undelivered-element handlers; RSA key parsing
 * and SHA256withRSA checks; a blocking key fetch run on KeyServer's executor; tile-mode names; and
 * a Compose string lookup by integer id. The helpers share no state, and fetchPublicKey blocks its
 * caller.
 */
package app.common2

import android.util.Base64
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.widget.i_2
import auth.KeyServer
import classes.ClassDescriptor
import coroutines.ExceptionReporter
import delivery.UnmappedValueException
import diagnostics.Visitor
import errors.OtpCodeChangedHandler
import expressions.SortedNode
import expressions.SqlNode
import geometry.StateHelpers
import io.ktor.utils.io.j_2
import java.net.URL
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import members.MemberDescriptor
import model.OrderedQuery
import parser.ValueReader
import parser.ValueSource
import query.OrderByVisitor
import query.OrderByWriter
import query.OtpScreenEffectCoroutine
import reader.InputReader
import runtime.ClearOtpLambda
import sql.SqlKeyword
import text.CharsetDefaults
import tv.app1001.android.R

open class AppSupport : OrderByVisitor, ValueReader, Visitor {

    override fun read(reader: InputReader, scale: Float): Any {
        return ValueSource.readValue(reader, scale)
    }

    override fun reportNotVisible(descriptor: MemberDescriptor) {
        // This report never returns normally; every call ends the visit with an
        // IllegalStateException that names the descriptor.
        throw IllegalStateException("Cannot infer visibility for " + descriptor)
    }

    override fun reportIncompleteHierarchy(
        descriptor: ClassDescriptor,
        unresolvedClasses: ArrayList<Any?>
    ) {
        throw IllegalStateException(
            "Incomplete hierarchy for class " + descriptor.getName() +
                ", unresolved classes " + unresolvedClasses
        )
    }

    override fun visit(output: OtpScreenEffectCoroutine, value: Any?) {
        // A null value, or one that is not an OrderedQuery, makes this cast throw before anything
        // is written.
        writeOrderBy(output, value as OrderedQuery)
    }

    fun writeOrderBy(output: OtpScreenEffectCoroutine, query: OrderedQuery) {
        val expressions: Set<SqlNode>? = query.orderByExpressions()
        // A null or empty set writes nothing at all, not even the ORDER BY keywords.
        if (expressions != null && expressions.size > 0) {
            // The output must really be an OrderByWriter, or this cast throws ClassCastException.
            val writer = output as OrderByWriter
            val builder = writer.output
            builder.keyword(SqlKeyword.ORDER, SqlKeyword.BY)
            val size = expressions.size
            for (entry in expressions.withIndex()) {
                val node = entry.value
                // kind 8 marks an expression with a sort direction
                if (node.kind() == 8) {
                    val sorted = node as SortedNode
                    writer.append(sorted.expression())
                    val direction = sorted.direction()
                    var keyword = SqlKeyword.ASC
                    // Only a direction of 1 gives ASC; any other value, including 0, gives DESC.
                    if (direction != 1) {
                        keyword = SqlKeyword.DESC
                    }
                    builder.keyword(keyword)
                    // release is called only after the inner expression and its keyword have been
                    // written.
                    sorted.release()
                } else {
                    writer.append(node)
                }
                // Commas go between entries only, so three expressions get commas after indexes 0
                // and 1 but none after index 2.
                if (entry.index < size - 1) {
                    builder.append(",", false)
                }
            }
        }
    }

    companion object {
        /**
         * The three instances behave the same, because AppSupport has no fields.
         */
        @JvmField
        val orderByVisitor: AppSupport = AppSupport()

        @JvmField
        val valueReader: AppSupport = AppSupport()

        @JvmField
        val visitor: AppSupport = AppSupport()

        // Packs the bits of both floats into one long, the first in the high half.
        @JvmStatic
        fun pack(intBitsA: Float, intBitsB: Float): Long {
            val high = intBitsA.toBits().toLong()
            // toLong sign-extends, so -1f, whose bits are 0xBF800000, becomes 0xFFFFFFFFBF800000;
            // the mask keeps only the low 32 bits so they cannot overwrite the high half. For
            // example, pack(1f, 2f) gives 0x3F80000040000000.
            return (intBitsB.toBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun handleUndeliveredElement(handler: (Any?) -> Unit, element: Any?, context: ClearOtpLambda) {
            // Passing null as the prior exception means any throwable from the handler comes back
            // wrapped; a handler that returns normally leads to no report.
            val exception = callUndeliveredHandler(handler, element, null) ?: return
            ExceptionReporter.report(context, exception)
        }

        @JvmStatic
        fun callUndeliveredHandler(
            handler: (Any?) -> Unit,
            element: Any?,
            exception: UnmappedValueException?
        ): UnmappedValueException? {
            try {
                handler.invoke(element)
            } catch (th: Throwable) {
                // With no prior exception, or one caused by this same throwable, a fresh wrapper
                // is returned in its place. Otherwise th goes to
                // OtpCodeChangedHandler.addSuppressed together with the prior exception, which is
                // then returned.
                if (exception == null || exception.cause == th) {
                    return UnmappedValueException(
                        "Exception in undelivered element handler for " + element,
                        th
                    )
                } else {
                    OtpCodeChangedHandler.addSuppressed(exception, th)
                }
            }
            // When the handler succeeds, the prior exception comes back unchanged, possibly null.
            return exception
        }

        @JvmStatic
        suspend fun copyTo(
            src: j_2,
            dst: j_2,
            limit: Long
        ): Long {
            // Passing the same object as source and destination throws IllegalArgumentException.
            require(!(src === dst)) { "Failed requirement." }
            if (src.b() != null) {
                dst.a(src.b())
                return 0
            }
            val remaining = limit
            if (remaining > 0) {
                // copying a non-empty range is not supported and fails
                throw NullPointerException()
            }
            return limit - remaining
        }

        @JvmStatic
        fun parsePublicKey(pubKeyString: String): PublicKey {
            // Only "\n" and the two PEM marker lines are removed before decoding.
            val stripped = pubKeyString.replace("\n", "")
                .replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "")
            // Flag 0 is Base64.DEFAULT. Bad Base64 throws IllegalArgumentException, and bytes that
            // are not an X.509-encoded RSA key make generatePublic throw.
            val decoded = Base64.decode(stripped, 0)
            return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decoded))
        }

        @JvmStatic
        fun fetchPublicKey(kid: String): String? {
            val url = URL(
                "https",
                KeyServer.hostPrefix + "www.",
                "/.well-known/oauth/openid/keys/"
            )
            val lock = ReentrantLock()
            val condition = lock.newCondition()
            val result = Ref.ObjectRef<String?>()
            // The task gets the lock, the condition and the result holder, so it runs on
            // KeyServer's executor while this thread waits below.
            KeyServer.executor().execute(
                KeyFetchTask(
                    url,
                    result,
                    kid,
                    lock,
                    condition
                )
            )
            lock.lock()
            try {
                // The wait ends when the condition is signalled or after 5000 ms, whichever comes
                // first, so the caller is blocked for at most about five seconds.
                condition.await(5000L, TimeUnit.MILLISECONDS)
            } finally {
                lock.unlock()
            }
            // This is whatever the task has stored in result by now, and null if it has stored
            // nothing.
            return result.element
        }

        @JvmStatic
        @Composable
        fun getString(id: Int): String {
            // Reading the current configuration ties this composable to configuration changes, so
            // the text is looked up again, for example after a locale change.
            LocalConfiguration.current
            val resources = LocalContext.current.resources
            return when (id) {
                0 -> resources.getString(R.string.navigation_menu)
                1 -> resources.getString(R.string.close_drawer)
                2 -> resources.getString(R.string.close_sheet)
                3 -> resources.getString(R.string.default_error_message)
                4 -> resources.getString(R.string.dropdown_menu)
                5 -> resources.getString(R.string.range_start)
                6 -> resources.getString(R.string.range_end)
                else -> ""
            }
        }

        @JvmStatic
        fun isFinite(packed: Long): Boolean {
            val x: Float = StateHelpers.getX(packed)
            // Y is read only when x is finite; a NaN or infinite value in either half gives false.
            if (!x.isInfinite() && !x.isNaN()) {
                val y: Float = StateHelpers.getY(packed)
                return !y.isInfinite() && !y.isNaN()
            }
            return false
        }

        @JvmStatic
        fun isSpecified(packed: Long): Boolean {
            // Only that one exact bit pattern counts as unspecified.
            return packed != StateHelpers.UNSPECIFIED
        }

        @JvmStatic
        fun lerp(start: Long, stop: Long, fraction: Float): Long {
            // The two x values go through i_2.A and become pack's first argument, so they land in
            // the high half; the two y values go through it separately and land in the low half,
            // each pair with the same fraction.
            return pack(
                i_2.A(
                    StateHelpers.getX(start),
                    StateHelpers.getX(stop),
                    fraction
                ),
                i_2.A(
                    StateHelpers.getY(start),
                    StateHelpers.getY(stop),
                    fraction
                )
            )
        }

        @JvmStatic
        fun tileModeName(mode: Int): String {
            return when (mode) {
                0 -> "Clamp"
                1 -> "Repeated"
                2 -> "Mirror"
                3 -> "Decal"
                else -> "Unknown"
            }
        }

        @JvmStatic
        fun verifySignature(publicKey: PublicKey?, data: String, signature: String): Boolean {
            return try {
                val verifier = Signature.getInstance("SHA256withRSA")
                verifier.initVerify(publicKey)
                verifier.update(data.toByteArray(CharsetDefaults.CHARSET))
                // Flag 8 is Base64.URL_SAFE. The data bytes use CharsetDefaults.CHARSET, so the
                // signer must encode the data the same way.
                verifier.verify(Base64.decode(signature, 8))
            } catch (e: Exception) {
                false
            }
        }
    }
}
