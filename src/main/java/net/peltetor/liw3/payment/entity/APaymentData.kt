package net.peltetor.liw3.payment.entity

import java.io.Serializable

//Общие данные для оплаты
/**
 * @param login Логин клиента
 * @param password Пароль клиента
 * @param extID Внешний идентификатор операции
 * @see net.peltetor.liw3.payment.entity.PaymentErrors.Companion.PAYMENT_DATA_KEY_IS_MISSING
 */
abstract class APaymentData (
    val login: String, /* Логин клиента. Не задан - ошибка
   */
    val password: String, /* Пароль клиента. Не задан - ошибка
   */
    val extID: String /* Внешний идентификатор операции. Не задан - ошибка
   */
): Serializable{
}
