package app.frames

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Executor wrapper that drops commands submitted after shutdown() and skips queued commands
 * that have not started running by then.
 */
class ShutdownExecutor(private val executor: Executor) : Executor {
  private val shutdownFlag = AtomicBoolean()

  /**
   * Checked again at run time, so commands queued before shutdown() but not yet started are
   * skipped.
   */
  private fun runUnlessShutdown(command: Runnable) {
    if (!shutdownFlag.get()) {
      command.run()
    }
  }

  override fun execute(command: Runnable) {
    if (!shutdownFlag.get()) {
      executor.execute { runUnlessShutdown(command) }
    }
  }

  fun shutdown() {
    // One-way; commands already running are not interrupted.
    shutdownFlag.set(true)
  }
}
