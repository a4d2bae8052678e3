package net.peltetor.liw3.payment.entity

import com.google.gson.JsonPrimitive
import java.io.Serializable

/**
 * Тег фискального чека (номер тега ФФД и значение).
 */
class Tag(val key: String, val value: String) : Serializable {
    /** Пара "ключ": "значение" для объекта Tags запроса к iBox */
    fun toIBoxJsonString(): String = JsonPrimitive(key).toString() + ": " + JsonPrimitive(value).toString()
}
