package net.peltetor.liw3.ui.fragment.search

import java.io.Serializable

/**
 * Serializable, so instances can travel in a Bundle or Intent extra. Every field is mutable.
 */
class SearchItemEntity (
        var guid:String,  //id объекта или работы
        var caption:String, //описание поля или номер задачи
        var field:String,   //описание в строке
        var value:String,   //значения в строке
        var type:Int,       //тип 0-заказ, 1-работа
        var workId:Int,     //ид работы
        var workIdx:Int,    //idх объекта или работы
        var fieldId: Long,
        var workCaption: String

) : Serializable
