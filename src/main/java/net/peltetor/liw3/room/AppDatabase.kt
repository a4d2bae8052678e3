/*
 * Declares the Room database whose @Database annotation names every entity class the schema holds.
 * Room generates the concrete subclass, and that subclass implements each abstract DAO getter
 * against the same open database. Callers take a DAO from here and run all their reads and writes
 * through it. The companion keeps table names as string constants.
 */
package net.peltetor.liw3.room

import androidx.room.Database
import androidx.room.RoomDatabase
import net.peltetor.liw3.entity.SearchEntity
import net.peltetor.liw3.room.dao.FieldDao
import net.peltetor.liw3.room.dao.FileDao
import net.peltetor.liw3.room.dao.LogDao
import net.peltetor.liw3.room.dao.MessageDao
import net.peltetor.liw3.room.dao.OptionDao
import net.peltetor.liw3.room.dao.PointDao
import net.peltetor.liw3.room.dao.PreferenceDao
import net.peltetor.liw3.room.dao.RouteDao
import net.peltetor.liw3.room.dao.SearchDao
import net.peltetor.liw3.room.dao.TaskDao
import net.peltetor.liw3.room.dao.WorkDao
import net.peltetor.liw3.room.entity.FieldEntity
import net.peltetor.liw3.room.entity.FileEntity
import net.peltetor.liw3.room.entity.LogEntity
import net.peltetor.liw3.room.entity.MessageEntity
import net.peltetor.liw3.room.entity.MessageReadEntity
import net.peltetor.liw3.room.entity.OptionEntity
import net.peltetor.liw3.room.entity.PointEntity
import net.peltetor.liw3.room.entity.PreferenceData
import net.peltetor.liw3.room.entity.RouteEntity
import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.room.entity.WorkEntity

/**
 * The schema version comes from appVersion.roomVersion, and Room compares it with the version
 * stored on the device. Any change to these entities or their columns needs that number raised,
 * along with a migration. Otherwise Room cannot open the existing database unless a migration path
 * or destructive fallback is configured where the database is built.
 */
@Database(
    entities = [RouteEntity::class, TaskEntity::class, SearchEntity::class,
        WorkEntity::class, MessageEntity::class, OptionEntity::class,
        PointEntity::class, LogEntity::class, PreferenceData::class,
        MessageReadEntity::class, FieldEntity::class, FileEntity::class] ,
    version = appVersion.roomVersion)
/**
 * The class is abstract because Room generates the implementation. Each DAO getter returns a
 * generated DAO bound to this database instance.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun fileDao(): FileDao
    abstract fun preferenceDao(): PreferenceDao
    abstract fun routeDao(): RouteDao
    abstract fun searchDao(): SearchDao

    abstract fun workDao(): WorkDao
    abstract fun pointDao(): PointDao
    abstract fun logDao(): LogDao
    /**
     * The table names are compile-time constants, so they can be placed inside annotation strings.
     * Each value equals its own constant name.
     */
    companion object{
        const val LOG_TABLE: String = "LOG_TABLE"
        const val POINT_TABLE: String = "POINT_TABLE"
        const val DAY_TABLE:String = "DAY_TABLE"
        const val MESSAGE_TABLE:String = "MESSAGE_TABLE"
        const val MESSAGE_READ_TABLE:String = "MESSAGE_READ_TABLE"
        const val FILE_TABLE:String = "FILE_TABLE"
        const val ROUTE_TABLE:String = "ROUTE_TABLE"
        const val TASK_TABLE:String = "TASK_TABLE"
    }
    abstract fun fieldDao(): FieldDao
    abstract fun optionDao(): OptionDao
    abstract fun taskDao(): TaskDao
    abstract fun messageDao(): MessageDao
}
