package net.peltetor.liw3.payment.constants

//Тип реверса
enum class ReverseType {
    //Отмена платежа
    Cancel,
    //Возврат платежа
    Return
}
