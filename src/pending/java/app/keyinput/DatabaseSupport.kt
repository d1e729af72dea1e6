/*
 * Collects several unrelated adapters in one class. They write a ByteBuffer to a file, copy a
 * decoder's buffer into a byte-array resource, emit identity-column and LIMIT/OFFSET tokens into a
 * name registry, and pick a SQL dialect from a JDBC connection's product name. The companion adds
 * static helpers for null-argument errors, line-break search and NaN-checked rounding. The
 * instance methods keep no state of their own, so each result depends only on its arguments.
 */
package app.keyinput

import android.util.Log
import app.functional.ValueMapper
import bytes.ByteArrayResource
import codec.Encoder
import codec.Options
import db.wrap.IdentityMode.ALWAYS
import db.wrap.IdentityMode.AS
import db.wrap.IdentityMode.BY
import db.wrap.IdentityMode.GENERATED
import db.wrap.IdentityMode.IDENTITY
import db.wrap.IdentityMode.INCREMENT
import db.wrap.IdentityMode.LIMIT
import db.wrap.IdentityMode.OFFSET
import db.wrap.IdentityMode.START
import db.wrap.IdentityMode.WITH
import db.wrap.NameRegistry
import db.wrap.SqlContributor
import decode.Decoder
import dialect.DerbyDialect
import dialect.H2Dialect
import dialect.HsqldbDialect
import dialect.MySqlDialect
import dialect.OracleDialect
import dialect.PostgreSqlDialect
import dialect.SqlServerDialect
import dialect.SqliteDialect
import errors.UnmappedValueException
import holder.BufferHolder
import cj.MDCAdapter
import model.LimitOffset
import platform.Dialect
import query.OrderByVisitor
import query.QueryOutput
import query.QueryWriter
import resource.Resource
import transform.ResourceTransformer
import util.ByteBufferUtil
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.sql.Connection
import java.sql.SQLException

public open class DatabaseSupport() : Encoder<ByteBuffer>, Decoder<ByteBuffer>, ResourceTransformer<BufferHolder, ByteArray>, SqlContributor, OrderByVisitor<LimitOffset>, ValueMapper<Connection, Dialect>, MDCAdapter {

	public constructor(variant: Int) : this()

	/**
	 * Returns false instead of throwing when the write fails. The IOException is logged under the
	 * ByteBufferEncoder tag only if DEBUG logging is enabled for that tag, and is otherwise
	 * dropped.
	 */
	public final override fun encode(data: ByteBuffer, file: File, options: Options): Boolean = try {
		ByteBufferUtil.toFile(data, file)
		true
	} catch (e: IOException) {
		if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
			Log.d("ByteBufferEncoder", "Failed to write data", e)
		}
		false
	}

	public final override fun isSupported(): Boolean = false

	public final override fun isDeferred(): Boolean = false

	/**
	 * Delegates to the companion's dialectFor, so an SQLException from the metadata lookup
	 * surfaces as UnmappedValueException.
	 */
	public final override fun apply(conn: Connection): Dialect =
		dialectFor(conn)

	/**
	 * Adds GENERATED ALWAYS AS IDENTITY, then, between open and close, a START WITH 1 part and an
	 * INCREMENT BY 1 part, each ended by its own call.
	 */
	public override fun appendIdentityClause(registry: NameRegistry) {
		registry.add(GENERATED, ALWAYS, AS, IDENTITY)
		registry.open()
		registry.add(START, WITH)
		registry.value(1, true)
		registry.end()
		registry.add(INCREMENT, BY)
		registry.value(1, true)
		registry.endIncrement()
		registry.close()
	}

	public override fun visit(output: QueryOutput, value: LimitOffset) {
		appendLimitOffset(output, value)
	}

	/**
	 * Nothing is written unless limit is set and positive, and offset is written only after a
	 * limit. For example, limit 10 with offset 20 gives LIMIT 10 OFFSET 20, while limit 0 with
	 * offset 20 gives nothing. The output must be a QueryWriter or the cast throws
	 * ClassCastException.
	 */
	public open fun appendLimitOffset(output: QueryOutput, limits: LimitOffset) {
		val registry = (output as QueryWriter).registry
		val limit = limits.limit
		if (limit != null && limit > 0) {
			val offset = limits.offset
			registry.add(LIMIT)
			registry.value(limit, true)
			if (offset != null) {
				registry.add(OFFSET)
				registry.value(offset, true)
			}
		}
	}

	public final override fun transform(resource: Resource<BufferHolder>, options: Options): Resource<ByteArray> {
		val decoder = resource.get().state.loader.decoder
		val buffer = decoder.data
		// Copying through a read-only view gives the copy its own position and limit, so those of
		// the decoder's buffer stay as they were.
		return ByteArrayResource(ByteBufferUtil.toBytes(buffer.asReadOnlyBuffer()))
	}

	public companion object {
		@JvmField
		public var INSTANCE: DatabaseSupport? = null

		// Reports a null value passed to a @NotNull parameter; the index selects parameter and method.
		@JvmStatic
		public fun throwNullArgument(index: Int) {
			val args = arrayOfNulls<Any>(3)
			args[0] = when (index) {
				1, 4 -> "b"
				2, 7 -> "typeCheckingProcedure"
				5, 10 -> "subtype"
				6, 11 -> "supertype"
				8 -> "type"
				9 -> "typeProjection"
				else -> "a"
			}
			args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl"
			args[2] = when (index) {
				3, 4 -> "assertEqualTypeConstructors"
				5, 6, 7 -> "assertSubtype"
				8, 9 -> "capture"
				10, 11 -> "noCorrespondingSupertype"
				else -> "assertEqualTypes"
			}
			val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
			throw IllegalArgumentException(message)
		}

		@JvmStatic
		public fun dialectFor(cx: Connection): Dialect {
			val productName = try {
				val metadata = cx.metaData
				metadata.databaseProductName
			} catch (cause: SQLException) {
				throw UnmappedValueException(cause)
			}
			// The checks are substring tests in this order and the first match wins; a product
			// name that matches none yields the base Dialect.
			return when {
				"PostgreSQL" in productName -> PostgreSqlDialect()
				"SQLite" in productName -> SqliteDialect()
				"MySQL" in productName -> MySqlDialect()
				"H2" in productName -> H2Dialect()
				"HSQL Database Engine" in productName -> HsqldbDialect()
				"Apache Derby" in productName -> DerbyDialect()
				"Oracle" in productName -> OracleDialect()
				"Microsoft SQL Server" in productName -> SqlServerDialect()
				else -> Dialect()
			}
		}

		// Index of the first '\n' after start, or the length when there is none.
		@JvmStatic
		public fun nextLineBreak(start: Int, sequence: CharSequence): Int {
			val length = sequence.length
			// Scanning begins at start + 1, so the character at start is skipped. For "a\nb",
			// start 0 gives 1 and start 1 gives 3.
			for (index in start + 1 until length) {
				if (sequence[index] == '\n') {
					return index
				}
			}
			return sequence.length
		}

		@JvmStatic
		public fun roundDoubleToInt(value: Double): Int {
			if (value.isNaN()) {
				throw IllegalArgumentException("Cannot round NaN value.")
			}
			// Values beyond the Int range are clamped before rounding, so 3.0E9 gives
			// Int.MAX_VALUE and infinities map to the matching bound. Otherwise Math.round rounds
			// half up, so 2.5 gives 3 and -2.5 gives -2.
			return if (value > 2.147483647E09) Int.MAX_VALUE else if (value < -2.147483648E09) Int.MIN_VALUE else Math.round(value).toInt()
		}

		@JvmStatic
		public fun roundFloatToInt(value: Float): Int {
			if (value.isNaN()) {
				throw IllegalArgumentException("Cannot round NaN value.")
			}
			// Math.round on a Float already returns an Int and saturates at the Int bounds, so no
			// explicit clamp is needed.
			return Math.round(value)
		}

		@JvmStatic
		public fun roundDoubleToLong(value: Double): Long {
			if (value.isNaN()) {
				throw IllegalArgumentException("Cannot round NaN value.")
			}
			// Math.round on a Double saturates at the Long bounds, so infinities map to
			// Long.MAX_VALUE or Long.MIN_VALUE.
			return Math.round(value)
		}
	}
}
