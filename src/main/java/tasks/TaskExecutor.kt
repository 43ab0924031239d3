package tasks

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The app's pool for server calls and other work that must stay off the main thread.
 */
class TaskExecutor : Executor {
    private val pool = Executors.newFixedThreadPool(4)

    override fun execute(command: Runnable) = pool.execute(command)

    /** Stops taking work and waits briefly for the running work to end. */
    fun shutdown() {
        pool.shutdownNow()
        pool.awaitTermination(5, TimeUnit.SECONDS)
    }
}
