/*
 * Looks up Throwable's addSuppressed and getSuppressed reflectively, once, on first use of the
 * cache object. Subclasses can override both the reporter factory and the attach step.
 */
package app.errors

import java.lang.reflect.Method
import reporting.ThrowableReporter
import reporting.ThrowableReporterImpl

/**
 * Attaches suppressed exceptions to a Throwable through reflection, when the runtime
 * provides Throwable.addSuppressed.
 */
open class SuppressingErrorHandler {
  private object SuppressedMethodCache {
    /**
     * Matches only an addSuppressed that takes exactly one Throwable parameter, and is null when
     * the runtime has no such method.
     */
    val addSuppressedMethod: Method? =
        Throwable::class.java.methods.firstOrNull { methodToCheck: Method ->
          (methodToCheck.name == "addSuppressed" &&
              (methodToCheck.parameterTypes.singleOrNull() == Throwable::class.java))
        }
    val getSuppressedMethod: Method? =
        Throwable::class.java.methods.firstOrNull { methodToCheck ->
          methodToCheck.name == "getSuppressed"
        }
  }
  open fun createReporter(): ThrowableReporter = ThrowableReporterImpl()

  open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
    // When the lookup found nothing, no call is made and the exception is not attached.
    SuppressedMethodCache.addSuppressedMethod?.invoke(cause, exception)
  }
}
