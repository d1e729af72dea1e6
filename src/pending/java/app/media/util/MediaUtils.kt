/*
 * Collects unrelated helpers in one class and its companion. It turns three or four numbers into a
 * packed ARGB color, writes a View's flag bits through reflection, fetches animation compositions
 * with cache keys chosen per source kind, runs coroutine blocks under a time limit, and maps media
 * assets to type codes and analytics fields. The companion holds the shared state: the reflected
 * field and its fetched flag are read by setViewFlagsBits so that the lookup runs only once.
 * fetchComposition depends on createFetchTask, and both runWithTimeout and runWithTimeoutOrNull
 * hand their work to startTimeout.
 */
package app.media.util

import app.media.util.o_2
import app.media.util.q_2
import app.media.util.r_2
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.compose.ui.platform.i2_2
import app.keyinput.e1_2
import accedo.util.f0_2
import io.sentry.instrumentation.file.SentryFileInputStream
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import oh.j2_2
import oh.k2_2
import oh.o0_2
import oh.w0_2
import tv.accedo.elevate.domain.model.Cast
import tv.accedo.elevate.domain.model.Channel
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.MediaAsset
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.Program
import tv.accedo.elevate.domain.model.Show
import tv.accedo.elevate.domain.model.Trailer

/**
 * Implements f0_2 for the color reader; every other helper lives in the companion, and the three
 * instances there are separate objects.
 */
@Suppress("MemberVisibilityCanBePrivate")
class MediaUtils : f0_2<Any> {

  /** Reads a color given as three or four numbers, scaled to 0..255 when they are fractions. */
  @Throws(i7.a_2::class)
  override fun a(reader: i7.b_2, scale: Float): Any {
    // When c() reports 1, the numbers are wrapped and must be opened and closed around the reads;
    // otherwise they are read in place.
    val isArray = reader.c() == 1
    if (isArray) {
      reader.beginArray()
    }
    var red = reader.nextDouble()
    var green = reader.nextDouble()
    var blue = reader.nextDouble()
    // Alpha is read only when c() reports 7, so three numbers give a fully opaque color.
    var alpha = if (reader.c() == 7) reader.nextDouble() else 1.0
    if (isArray) {
      reader.endArray()
    }
    // Scaling applies only when red, green and blue are all at most 1, so (0.5, 1.0, 0.0) becomes
    // 127, 255, 0 after truncation, while (1, 2, 3) stays as given. A default alpha of 1.0 becomes
    // 255.
    if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
      red *= 255.0
      green *= 255.0
      blue *= 255.0
      if (alpha <= 1.0) {
        alpha *= 255.0
      }
    }
    return Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
  }

  /**
   * Replaces bits 2 and 3 of the view's private flags with the given value. For example, flags
   * 0x1C with 4 become 0x10 or 4, giving 0x14.
   */
  fun setViewFlagsBits(visibility: Int, view: View) {
    // The flag is set even when the field is missing, so a failed lookup is never retried and
    // later calls do nothing.
    if (!viewFlagsFetched) {
      try {
        viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
        viewFlagsField?.isAccessible = true
      } catch (ex: NoSuchFieldException) {
        Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
      }

      viewFlagsFetched = true
    }
    viewFlagsField?.let { f ->
      try {
        val flags = f.getInt(view)
        f.setInt(view, visibility or (flags and 0xC.inv()))
      } catch (ex: IllegalAccessException) {
        // The view keeps its current flags.
      }

    }
  }

  companion object {
    @JvmField
    var viewFlagsField: Field? = null

    @JvmField
    var viewFlagsFetched: Boolean = false

    @JvmField
    var graphicsState: d1.c0_2? = null

    @JvmField
    var graphicsTarget: d1.t_2? = null

    @JvmField
    var drawTarget: f1.a_2? = null

    @JvmField
    val INSTANCE = MediaUtils()

    @JvmField
    val VECTOR_ATTRS = intArrayOf(
      android.R.attr.name, android.R.attr.tint, android.R.attr.height,
      android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
      android.R.attr.viewportWidth, android.R.attr.viewportHeight
    )

    @JvmField
    val GROUP_ATTRS = intArrayOf(
      android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
      android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX,
      android.R.attr.translateY
    )

    @JvmField
    val PATH_ATTRS = intArrayOf(
      android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
      android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
      android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
      android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
      android.R.attr.fillAlpha, android.R.attr.fillType
    )

    @JvmField
    val CLIP_PATH_ATTRS = intArrayOf(android.R.attr.name, android.R.attr.pathData)

    @JvmField
    val DEFAULT = MediaUtils()

    @JvmField
    val SHARED = MediaUtils()

    @JvmStatic
    fun String?.withLeadingSlash(): String? {
      return when {
        // A null or blank string gives null, "a" gives "/a", and "/a" is returned unchanged.
        this == null || isBlank() -> null
        !startsWith('/') -> "/$this"
        else -> this
      }
    }

    /**
     * Places the receiver with its top-left corner at the x and y taken from the node's position,
     * keeping its measured width and height.
     */
    @JvmStatic
    fun n2.a_2.layoutAt(layoutNode: androidx.compose.ui.node.e_2) {
      val position = i2_2.m(layoutNode.P.b)
      val x = e1_2.j(c1.c_2.d(position))
      val y = e1_2.j(c1.c_2.e(position))
      layout(x, y, x + measuredWidth, y + measuredHeight)
    }

    /** Fetches the composition for [source], then loads its images and fonts when it has any. */
    @JvmStatic
    suspend fun fetchComposition(
      context: Context,
      source: o_2,
      imageDirectory: String,
      fontDirectory: String,
      fontFamily: String,
      cacheKey: String
    ): w6.b_2 {
      // A null task means the source kind gave none, which ends the call with an exception before
      // any suspension.
      val task = createFetchTask(context, source, cacheKey, false)
        ?: throw IllegalArgumentException("Unable to create parsing task for $source.")

      val composition = suspendCancellableCoroutine<w6.b_2> { continuation ->
        val successListener = q_2(continuation)
        // The check for an existing value and the registration run under the task's lock, so a
        // value set in between can't be missed.
        synchronized(task) {
          task.d?.a?.let { successListener.onResult(it) }
          task.a.add(successListener)
        }
        val failureListener = r_2(continuation)
        synchronized(task) {
          task.d?.b?.let { failureListener.onResult(it) }
          task.b.add(failureListener)
        }
      }

      // Images and fonts load off the caller's thread, each step only when its collection is
      // nonempty, and the composition is returned after both steps.
      if (composition.d.isNotEmpty()) {
        withContext(Dispatchers.IO) {
          loadImages(context, composition, imageDirectory)
        }
      }
      if (composition.e.isNotEmpty()) {
        withContext(Dispatchers.IO) {
          loadFonts(context, composition, fontDirectory, fontFamily)
        }
      }

      return composition
    }

    /**
     * Creates the task that parses the animation described by [source]. File sources give no task
     * when [skipFileSource] is set.
     */
    @JvmStatic
    fun createFetchTask(
      context: Context,
      source: o_2,
      cacheKey: String,
      skipFileSource: Boolean
    ): w6.p<w6.b_2>? {
      // With the default key, each source kind builds its own cache key: raw resources use the
      // night-mode key, an asset named "intro.json" uses "asset_intro.json", and a URL is prefixed
      // with "url_". Other keys pass through unchanged to w6.h_2.a.
      return when (source) {
        is o_2.e_2 -> if (cacheKey == "__LottieInternalDefaultCacheKey__") {
          // uiMode masked by 0x30 equal to 32 is night mode, so day and night get separate keys,
          // "rawRes_day_" or "rawRes_night_" followed by the resource id.
          val isNight = (context.resources.configuration.uiMode and 0x30) == 32
          val rawResKey = "rawRes" + (if (isNight) "_night_" else "_day_") + source.a
          w6.h_2.a(rawResKey, w6.e_2(WeakReference(context), context.applicationContext, source.a, rawResKey, 0))
        } else {
          w6.h_2.a(cacheKey, w6.e_2(WeakReference(context), context.applicationContext, source.a, cacheKey, 0))
        }
        is o_2.f_2 -> if (cacheKey == "__LottieInternalDefaultCacheKey__") {
          val url = source.a
          val urlKey = "url_$url"
          w6.h_2.a(urlKey, w6.c_2(context, 0, url, urlKey))
        } else {
          w6.h_2.a(cacheKey, w6.c_2(context, 0, source.a, cacheKey))
        }
        is o_2.c_2 -> if (!skipFileSource) {
          val fileName: String? = null
          SentryFileInputStream.Factory.create(FileInputStream(fileName), fileName)
          throw NullPointerException()
        } else {
          null
        }
        is o_2.a_2 -> if (cacheKey == "__LottieInternalDefaultCacheKey__") {
          val assetKey = "asset_" + source.a
          w6.h_2.a(assetKey, w6.c_2(context.applicationContext, 1, source.a, assetKey))
        } else {
          w6.h_2.a(cacheKey, w6.c_2(context.applicationContext, 1, source.a, cacheKey))
        }
        is o_2.d_2 -> {
          if (cacheKey == "__LottieInternalDefaultCacheKey__") {
            throw NullPointerException()
          }
          w6.h_2.a(cacheKey, w6.d_2(0, source.a, cacheKey))
        }
        is o_2.b_2 -> {
          // The stream is opened before the key is checked.
          val uri: Uri? = source.a
          val stream = context.contentResolver.openInputStream(uri)
          if (cacheKey == "__LottieInternalDefaultCacheKey__") {
            throw NullPointerException()
          }
          w6.h_2.a(cacheKey, w6.d_2(cacheKey, stream, 1))
        }
        else -> throw l5.c_2()
      }
    }

    /**
     * Looks up the class's name in lf.c_2.k and throws when the name is absent; otherwise the
     * mapped entry is resolved through sg.a_2.
     */
    @JvmStatic
    fun mf.e_2.isAbstractCollectionInheritor(): mf.e_2 {
      val fqName = og.h_2.g(this)
      val mapped = lf.c_2.k[fqName]
        ?: throw IllegalArgumentException("Given class $this is not a read-only collection")

      return sg.a_2.e(this).j(mapped)
    }

    /** Returns the type of this [MediaAsset] as a raw [Int]. */
    @JvmStatic
    fun MediaAsset.getType(): Int {
      // A live Movie gives 3 and any other Movie gives 1. Show and every asset not matched by an
      // earlier branch give 7.
      return when (this) {
        is Cast -> 6
        is Program -> 5
        is Movie -> if (isLive) 3 else 1
        is Show -> 7
        is Trailer -> 4
        else -> 7
      }
    }

    @JvmStatic
    fun MediaUtils.findBuiltInClass(fqName: lg.c_2, builtIns: jf.k_2): mf.e_2? {
      // A name that lf.c_2.f can't map gives null rather than an exception.
      val classId = lf.c_2.f(fqName)
      return classId?.let { builtIns.j(it.b()) }
    }

    /** Runs [block] in [coroutine], which cancels it once its time runs out. */
    @JvmStatic
    fun <T> startTimeout(coroutine: k2_2<T, T>, block: suspend CoroutineScope.() -> T): Any? {
      // The handle is registered as a completion handler, so it is tied to the coroutine finishing
      // however the block ends.
      val handle = o0_2.b(coroutine.d.context).d(coroutine.e, coroutine, coroutine.c)
      coroutine.invokeOnCompletion(w0_2(handle))
      // The block runs directly, with the coroutine as both receiver and continuation, and a
      // thrown error is wrapped rather than rethrown here.
      val result: Any? = try {
        @Suppress("UNCHECKED_CAST")
        (block as (CoroutineScope, Continuation<T>) -> Any?).invoke(coroutine, coroutine)
      } catch (e: Throwable) {
        oh.v_2(false, e)
      }
      // A suspended block, or a state of l1.c_2.c, returns COROUTINE_SUSPENDED, and the result
      // arrives later through the continuation.
      if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
      }
      val state = coroutine.d0(result)
      if (state === l1.c_2.c) {
        return COROUTINE_SUSPENDED
      }
      if (state is oh.v_2) {
        val exception = state.a
        // Only the timeout of this very coroutine falls back to the block's own result.
        if (exception !is j2_2 || exception.a !== coroutine) {
          throw exception
        }
        if (result is oh.v_2) {
          throw result.a
        }
        return result
      }
      return l1.c_2.h(state)
    }

    /** Structure of the analytics map: common asset fields plus the fields of its kind. */
    @JvmStatic
    fun MediaAsset.getAnalyticsJson(): LinkedHashMap<String, String> {
      // Insertion order is kept, so the common keys come first. A Program's "title" is overwritten
      // with mediaId but keeps its first position.
      val map = linkedMapOf<String, String>()
      map["contentId"] = this.id
      map["title"] = this.title
      map["description"] = this.description
      this.genres.let {
        map["genre"] = this.genres.joinToString(", ") { genre -> genre.title }
      }
      when (this) {
        is Channel -> {
          // For a Channel, "channelName" holds its id.
          map["channelName"] = this.id
          map["liveStream"] = "true"
        }
        is Episode -> {
          map["publishDate"] = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(this.publishDate).toString()
          // Milliseconds are truncated to whole seconds, so 90500 becomes "90".
          map["duration"] = TimeUnit.MILLISECONDS.toSeconds(this.duration).toString()
          map["playbackUrl"] = this.media
          map["episodeNumber"] = this.episodeNumber.toString()
          map["seasonNumber"] = this.seasonNumber.toString()
          map["program"] = this.showTitle
        }
        is Movie -> {
          map["publishDate"] = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(this.publishDate).toString()
          map["duration"] = TimeUnit.MILLISECONDS.toSeconds(this.duration).toString()
          map["playbackUrl"] = this.media
        }
        is Program -> {
          map["title"] = this.mediaId
          map["channelName"] = this.channelName
          map["liveStream"] = "true"
          map["playbackUrl"] = this.media
        }
        is Show -> {

        }
        is Trailer -> {
        }
        is Cast -> {
        }
        else -> {

        }
      }
      // Show, Trailer, Cast and any other kind carry only the four common fields.
      return map
    }

    @JvmStatic
    suspend fun <T> runWithTimeout(timeMillis: Long, block: suspend CoroutineScope.() -> T): T {
      // A limit of zero or less fails at once, before the block runs.
      if (timeMillis <= 0L) {
        throw j2_2("Timed out immediately", null)
      }
      return suspendCoroutineUninterceptedOrReturn { uCont ->
        startTimeout(k2_2(timeMillis, uCont), block)
      }
    }

    /** Like [runWithTimeout], but gives null instead of failing when the time runs out. */
    @JvmStatic
    suspend fun <T> runWithTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? {
      // A limit of zero or less gives null without running the block.
      if (timeMillis <= 0L) {
        return null
      }
      var coroutine: k2_2<T?, T?>? = null
      try {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
          val timeoutCoroutine = k2_2<T?, T?>(timeMillis, uCont)
          // The coroutine is kept so the catch below can tell this call's own timeout from one
          // raised by a nested timer.
          coroutine = timeoutCoroutine
          startTimeout<T?>(timeoutCoroutine, block)
        }
      } catch (e: j2_2) {
        // Only a timeout whose a is this call's coroutine becomes null; any other timeout or error
        // propagates.
        if (e.a === coroutine) {
          return null
        }
        throw e
      }
    }
  }
}
