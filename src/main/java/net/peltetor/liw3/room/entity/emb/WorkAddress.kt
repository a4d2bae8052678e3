package net.peltetor.liw3.room.entity.emb

import com.google.android.gms.maps.model.LatLng

import net.peltetor.liw3.connComon.constant.Const

/**
 * Until filled, the text is empty and both latitude and longitude hold Const.DEF_COORDINATE.
 */
class WorkAddress {
    /** Объект для отображения и отправки на сервер
     * Включает адрес и координаты  */
    var linked = "SuperOK"
    //Планируемый адрес
    var txt = ""
    //ответ помошника
    var answerTxt = ""
    //Координаты точки
    var coord: LatLng =
        LatLng(Const.DEF_COORDINATE, Const.DEF_COORDINATE)
}
