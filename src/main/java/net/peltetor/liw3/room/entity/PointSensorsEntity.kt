package net.peltetor.liw3.room.entity

import androidx.room.Entity
import net.peltetor.liw3.room.entity.emb.WorkPoint

// таблица для хранения показаний сенсоров
@Entity(tableName = "geo_sensors")
class PointSensorsEntity : WorkPoint()
