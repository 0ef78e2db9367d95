/*
 * Forwards every Schedule call to each child schedule in list order, so a group of schedules can
 * be advanced, rewound, toggled or reset as one.
 */
package com.bitmovin.player.support

/**
 * An empty list makes every call a no-op.
 */
internal class CompositeSchedule<T>(private val schedules: List<Schedule<T>>) : Schedule<T> {

    override fun advance(ms: Long) {
        schedules.forEach { schedule ->
            schedule.advance(ms)
        }
    }

    override fun rewind(ms: Long) {
        schedules.forEach { schedule ->
            schedule.rewind(ms)
        }
    }

    override fun disable() {
        schedules.forEach { schedule ->
            schedule.disable()
        }
    }

    override fun enable() {
        schedules.forEach { schedule ->
            schedule.enable()
        }
    }

    /**
     * Children are visited one after another, so the closure sees each child's entries in turn
     * rather than merged by time.
     */
    override fun forEachSchedule(closure: (Long, T) -> Unit) {
        schedules.forEach { schedule ->
            schedule.forEachSchedule(closure)
        }
    }

    override fun reset() {
        schedules.forEach { schedule ->
            schedule.reset()
        }
    }
}
