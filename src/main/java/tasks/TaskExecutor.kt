package tasks

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The app's pool for server calls and other work that must stay off the main thread.
 */
class TaskExecutor : Executor {
    private val pool = Executors.newFixedThreadPool(4)

    override fun execute(command: Runnable) = pool.execute(command)
}
