package app.core

/** One guide programme; times are epoch milliseconds. */
data class ProgramEntry(
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long
)
