package net.peltetor.liw3.room.entity.emb

class PlanTime {

    /** start * Планируемое время начала и окончания. */
    var start = 0L
        set(value) {
            // Negative times are stored as 0, so start and end are never below zero.
            field = if (value < 0) 0 else value
        }

    /** end */
    var end = 0L
        set(value) {
            field = if (value < 0) 0 else value
        }

    /**
     * Assigns through the setters, so the same clamping applies here.
     */
    constructor(start: Long, end: Long) {
        this.start = start
        this.end = end
    }

    /** Конструктор по умолчанию */
    constructor() {
        start = 0
        end = 0
    }
}
