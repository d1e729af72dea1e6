/*
 * Routes calls from several Sentry and OkHttp callback interfaces by the kind code, casting target
 * to whatever that kind needs. The listener factory returns target itself for every call, and the
 * propagation-context consumer passes target as a scope to TracingUtils. Pairing a kind with a
 * target of another type fails with ClassCastException when the callback runs.
 */
package io.sentry.android.navigation

import analytics2.AnalyticsEvent
import io.sentry.ILogger
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.PropagationContext
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.SentryLevel
import io.sentry.android.replay.capture.BufferCaptureStrategy
import io.sentry.android.replay.capture.SessionCaptureStrategy
import io.sentry.util.HintUtils
import io.sentry.util.TracingUtils
import okhttp3.Call
import okhttp3.EventListener

class SentryCallbackAdapter(
  @JvmField val target: Any,
  @JvmField val kind: Int,
) : ScopeCallback,
  HintUtils.SentryHintFallback,
  Scope.IWithPropagationContext,
  EventListener.Factory {
  override fun create(call: Call): EventListener =
    target as EventListener

  override fun accept(propagationContext: PropagationContext) {
    TracingUtils.d(target as IScope, propagationContext)
  }

  @Suppress("UNCHECKED_CAST")
  override fun accept(hint: Any?, clazz: Class<*>) {
    when (kind) {
      // Only kind 3 treats target as a nullable consumer; every other kind expects target to be an
      // ILogger.
      3 -> HintUtils.c(target as HintUtils.SentryNullableConsumer<Any>, hint, clazz)
      else -> HintUtils.b(target as ILogger, hint, clazz)
    }
  }

  override fun run(scope: IScope) {
    when (kind) {
      0 -> SentryNavigationListener.c(target as ITransaction, scope)
      1 -> BufferCaptureStrategy.b(target as BufferCaptureStrategy, scope)
      2 -> SessionCaptureStrategy.c(target as SessionCaptureStrategy, scope)
      7 -> scope.setLevel(target as SentryLevel)
      else -> {
        // Tag and extra come from the event's parameters, with fallbacks when absent
        val params = (target as AnalyticsEvent).params
        // For example, params holding only tag_value=x give tag "tag" with value "x"; null params
        // give tag "tag" with an empty value.
        scope.setTag(params?.get("tag_name") ?: "tag", params?.get("tag_value") ?: "")
        scope.setExtra(params?.get("extra_name") ?: "extra", params?.get("extra_value") ?: "")
        // The level is set to ERROR after tag and extra, for every event on this path.
        scope.setLevel(SentryLevel.ERROR)
      }
    }
  }
}
