package net.peltetor.liw3.ui.activity

import java.util.UUID

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.constant.PaymentSystem
import net.peltetor.liw3.payment.entity.PaymentIboxID
import net.peltetor.liw3.payment.ibox.ProcessorIBox
import net.peltetor.liw3.payment.constants.CheckPaymentType

/**
 * Only IBOX checks a payment: its history is asked for the payment's external id, made as for the payment itself.
 */
internal suspend fun startCheckFlow(
    task_guid: UUID, work_idx: Int, field_number: Int, typ: PaymentSystem, activity: MainActivity,
    checkPaymentType: CheckPaymentType, login: String, password: String
) {
    when (typ) {
        PaymentSystem.IBOX -> ProcessorIBox.launchCheck(
            activity.launcherCheck, checkPaymentType,
            PaymentIboxID(task_guid, work_idx, field_number).toFullExternalString(), login, password
        )
        else -> MLog.e(activity.cls + ".startCheck()", "Incorrect type payment " + typ)
    }
}
