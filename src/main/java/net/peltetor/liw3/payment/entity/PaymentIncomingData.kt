package net.peltetor.liw3.payment.entity

import net.peltetor.liw3.payment.constants.PaymentType

/**
 * Полные данные для оплаты в iBox.
 *
 * @param login Логин клиента
 * @param password Пароль клиента
 * @param extID Внешний идентификатор операции
 *
 */
class PaymentIncomingData (login: String, // Логин клиента. Не задан - ошибка	*
                           password: String, // Пароль клиента. Не задан - ошибка
                           extID: String): APaymentData(login, password, extID){
    /**
     * A val, so every instance is sent with this same Intent action. amount starts at 0.0 and
     * purchases at null, and both must be set before sending.
     */
    val action = "ru.ibox.pro.acceptpayment" //Действие, выполняемое Intent. Не задано - ошибка
    //Описание оплаты
    var description: String = ""
    // Сумма чека. Не задана или отрицательная - ошибка
    var amount : Double = 0.0
    /*
    * Список типов приема денег. Не задан - считать -null-
    *   1 - ввод с клавиатуры,
    *   10 - наличные,
    *   30 - встроенный эквайринг (выбрать в iBox)
    *
    * */
    var inputType: List<PaymentType>? = null

    // Ник товара в базе
    var product: String? = null

    /**
     * Defaults to false, so the receipt step is kept unless this is set.
     */
    var isSkipReceiptMode = false

    /**
     * Defaults to true, unlike the other flags, which start false.
     */
    var isWaitFiscalResult= true

    //Оффлайн режим - когда нет связи с банком - выполнять, либо нет !
    var isOffline = false

    /**
     * Покупки. Не заданы - ошибка
     */
    var purchases: List<Purchase>? = null

    // ID платежного приемника Нужно при отсутствии платежного приемника по умолчанию
    var readerID: String? = null

    //Номер телефона клиента для чека
    var receiptPhone: String? = null
    //e-mail для чека
    var receiptEmail: String? = null

    //Внешний терминальный идентификатор
    var externalTerminalID: String? = null

    /**
     * Тэги, добавляемые к покупке (и в чек !)
     */
    var tags : List<Tag>? = null

    /**
     * Null means the field is not set, as with the other optional strings below.
     */
    var image //Изображение, в реквизитах оплаты (?)
            : String? = null
    var printerHeader: String? = null//	Шапка(заголовок) печатного документа (?)
    var printerFooter: String? = null//	Подножие(сноска) печатного документа (?)


}
