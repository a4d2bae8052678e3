/*
 * Process-wide in-memory cache of settings, mapping part to key to value, mirrored to the settings
 * table through the option DAO on IO coroutines. Its own reads and edits lock on the object
 * itself.
 */
package net.peltetor.liw3.room.entity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.peltetor.liw3.room.AppDatabase

object OptionEntityList: HashMap<String,HashMap<String, String?>> () {

    fun loadDataList(db: AppDatabase, part: String){
        // Returns at once; getValue may give null until this coroutine has filled the part.
        CoroutineScope(Dispatchers.IO).launch {
            val data =db.optionDao().selectOptionList(part)
            data.forEach {
                add(part,it)
            }
        }
    }

    fun getValue(part: String,key:String):String?{
        return synchronized(this) { get(part)?.get(key) }
    }

    fun saveData(db: AppDatabase,
                 part: String, value : OptionEntity){
        // The cache changes at once, before the database write starts.
        add(part,value)
        CoroutineScope(Dispatchers.IO).launch {
            db.optionDao().insertOption(value)
        }
    }

    fun deleteData(db: AppDatabase,
                   value : OptionEntity){
        // Unlike saveData, the cache entry is removed only inside the coroutine, so it may still
        // be readable right after this returns.
        CoroutineScope(Dispatchers.IO).launch {
            remove(value)
            db.optionDao().deleteOption(value.part,value.key)
        }
    }

    fun dataAsString(vararg parts: String):String {
        val sb = StringBuffer()
        synchronized(this) { forEach { (part, partData) ->
            if(parts.contains(part) || parts.isEmpty()) {
                sb.append("[${part}]:").append("\n")
                partData.forEach { (key,value)->
                    sb.append("\t- " + key).append(" = ").append(value).append("\n")
                }
            }
        } }
        return sb.toString()
    }

    internal fun add(part: String,value :OptionEntity){
        synchronized(this) {
            // Creates a part's map on first use; a repeated key overwrites its value.
            if(!this.containsKey(part)) this.put(part, hashMapOf())
            this[part]?.put(value.key,value.value)
        }
    }

    private fun remove(value :OptionEntity){
        synchronized(this) { this[value.part]?.remove(value.key) }
    }
}
