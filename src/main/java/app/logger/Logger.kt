package app.logger

/**
 * Writes the messages at or above its level to its output, under its tag. Messages are built
 * only when they will be written.
 */
class Logger(
    private val tag: String? = null,
    private val level: Level,
    private val output: LogOutput,
) {
    enum class Level { DEBUG, INFO, WARN, ERROR }

    fun log(level: Level, message: () -> String) {
        if (level >= this.level) output.write(level, tag ?: "App", message())
    }

    fun e(message: () -> String) = log(Level.ERROR, message)
}
