package net.peltetor.liw3.room.entity.emb

/** Интервал времени (начало и окончание), UTC в миллисекундах */
class WorkTime {
    var start = 0L
    var end = 0L

    constructor()

    constructor(start: Long, end: Long) {
        this.start = start
        this.end = end
    }
}
