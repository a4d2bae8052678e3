/*
 * Identifies the data source by integer code; fromInt accepts only 0, 1 or 2.
 */
package net.peltetor.liw3.connComon.enums

enum class DataSource(val code: Int){
    NONE(0),
    LIW3_0(1),
    TM1_9(2);


    companion object{
        @Throws(Exception::class)
        fun fromInt(value:Int): DataSource{
            for (EvT in values()){
                if (EvT.code == value){
                   return EvT
                }
            }
            // Any other code, e.g. 5, throws a plain Exception that carries the value, so callers
            // must catch it.
            throw Exception( "DataSource Неизвестный формат =$value")
        }
    }
}
