package net.peltetor.liw3.payment.entity.result

class ResultPAY {

	var errCod: Int = 0     //коды ошибок при безналичном платеже
	var err: String = ""   //сообщение об ошибке
	/**
	 * Null when no payment data is attached, so check it before reading.
	 */
	var ibox: IboxPaymentResult? =null				//данные о платеже

}
