/*
 * Writes each line to Android logcat under tag LAA and stores it through
 * RepositoryDB.asyncInsertLog with type ERR, MES or DEB. Every stored text starts with the shared
 * name in parentheses. Debug lines are stored only while deb is true.
 */
package net.peltetor.liw3.connComon

import android.util.Log

/**
 * Класс для ведения логов
 */
class MLog{

    companion object {

        var name:String = "---"
        var deb:Boolean = false

        // длинный текст пишется в лог кусками по 480 символов
        fun save(typ:String, funct:String, txt:String){
            if(txt.length > 480){
                val s:MutableList<String> = mutableListOf()
                var st = 0
                var en = 480
                // Example: a 1000-character text gives the pieces 0–480, 480–960 and 960–1000.
                // Each piece gets its own name prefix, and all three go to the database as one
                // list.
                while (st < txt.length){
                    if(en < txt.length){
                        s.add("($name) ${txt.substring(st, en)}")
                    }else{
                        s.add("($name) ${txt.substring(st, txt.length)}")
                        // Moves st past the end so the loop stops after the tail piece.
                        st = txt.length
                    }
                    st += 480
                    en += 480
                }
                RepositoryDB.asyncInsertLog(typ, funct, s)
            }else{
                RepositoryDB.asyncInsertLog(typ, funct, "($name) $txt")
            }
        }
        fun e(funct:String, txt:String?){
            // A null text becomes a fixed message, so logcat and the database still get an entry.
            val text = txt ?: "Unknown error txt==null"
            Log.e("LAA", "$funct  $text")
            save("ERR", funct, text)

        }

        fun m(funct:String, txt:String?){
            val text = txt ?: "Unknown error txt==null"
            Log.d("LAA", "$funct  $text")
            save("MES", funct, text)
        }

        fun d(funct:String, txt:String?){
            val text = txt ?: "Unknown error txt==null"
            Log.d("LAA", "$funct  $text")
            if(deb) save("DEB", funct, text)
        }
    }


}
