package welmeza

/** Result of a shell command: stdout lines (exit code 0) or stderr lines, and the exit code. */
data class CommandResult(
    @JvmField val output: List<String>,
    @JvmField val error: List<String>,
    @JvmField val exitCode: Int
)
