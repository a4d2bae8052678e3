package net.peltetor.liw3.payment.constants

//Константы подсистемы оплаты
class ConstPAY  {
    /**
     * A compile-time constant, inlined where it is used, so changing it needs a rebuild.
     */
    companion object {
        //true - любую ошибку оплаты делать критичной!
        //false - любую ошибку оплаты не считать критичной!
        const val MAKE_PAYMENT_ERROR: Boolean = false
    }
}
