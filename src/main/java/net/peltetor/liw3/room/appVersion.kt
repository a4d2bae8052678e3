package net.peltetor.liw3.room

/** Версия схемы БД (App.MIGRATION_1_2 ведёт с 1 на 2) */
object appVersion {
    const val roomVersion = 2
}
