/*
 * Lets the user enter the sum to pay for a FieldSumPay and runs that payment through the
 * activity's payment system, then records the outcome as transactions on the field. onViewCreated
 * picks credentials, binds the edit text to paymentDynamicParam.totalPaySum and asks PayLogic to
 * look up earlier payments. For IBOX, that lookup uses either the activity-level payHistoryCash or
 * a REST request. Pressing Pay goes through buttonPayPush to PayLogic, which builds a PaymentRaw,
 * observes PaymentViewModel.paymentResult and calls MainActivity.startPay. Every path that adds
 * transactions ends in buttonAccessLogic, which locks the sum and the button once the field's
 * transaction sum is nonzero.
 */
package net.peltetor.liw3.controls.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.constant.DebugSettings
import net.peltetor.liw3.connComon.constant.PaymentSystem
import net.peltetor.liw3.databinding.FieldSumpayBinding
import net.peltetor.liw3.fields.PaymentSystemAuthentication
import net.peltetor.liw3.fields.pay.FieldSumPay
import net.peltetor.liw3.fields.pay.PayTransactionStruct
import net.peltetor.liw3.payment.PaymentViewModel
import net.peltetor.liw3.payment.constants.PaymentDirection
import net.peltetor.liw3.payment.entity.PaymentIboxID
import net.peltetor.liw3.payment.entity.PaymentIncomingData
import net.peltetor.liw3.payment.entity.raw.PaymentRaw
import net.peltetor.liw3.payment.entity.result.IboxPaymentResult
import net.peltetor.liw3.payment.rest.retrofit.entity.response.full.PaymentHistory
import net.peltetor.liw3.ru_pay.PaymentFactory
import net.peltetor.liw3.ui.activity.MainActivity
import net.peltetor.liw3.ui.activity.MainActivityViewModel
import net.peltetor.liw3.ui.activity.MyGlobal

/**
 * field is read and written throughout: its value is the bill, its transaction_list holds
 * payments, and its ids key the payment lookup.
 */
class SumPayFragment(
  val field: FieldSumPay
) : Fragment() {
  /**
   * Used when the framework recreates the fragment; it then works on a new FieldSumPay instead of
   * the one passed at creation.
   */
  constructor() : this(FieldSumPay())
  /**
   * Receipt kinds; only dontMakePaymentReceipt is tested here, in buttonPayPush, where it marks
   * the field confirmed.
   */
  enum class ETypeActionReceipt {
    dontMakePaymentReceipt,     // Квитанкция не нужна - оплаты нет, счет не нужен
    makePaymentReceipt,         // положенный перечень квитанций выдается при оплате
    makePrepaidReceipt,         // выдается quiитанция об авансовом платеже
    makePrepaidReceipt100,      // выдается квитанция на 100% авансового платежа
    makePrepaidExpense          // выдается квитанция авансовом расходе
  }

  /**
   * Mutable state shared by the text listener, PayLogic and the validity checks: totalPaySum
   * follows the edit text, and authentication is filled once in onViewCreated.
   */
  class PaymentDynamicParam(
    var actionReceipt: ETypeActionReceipt = ETypeActionReceipt.dontMakePaymentReceipt,
    var totalPaySum: Double = 0.0,
    var prepaySum: Double = 0.0,
    val authentication: PaymentSystemAuthentication = PaymentSystemAuthentication(),

    var buttonClickText: String? = null
  )

  /**
   * Both view models are scoped to the activity, so payHistoryCash outlives this fragment and is
   * shared with other fragments of the same activity.
   */
  private val activityViewModel: MainActivityViewModel by activityViewModels()
  private val paymentViewModel: PaymentViewModel by activityViewModels()
  private val paymentDynamicParam = PaymentDynamicParam()
  private val payLogic = PayLogic()

  /**
   * Set in onCreateView; every method that touches views relies on it being initialised first.
   */
  private lateinit var binding: FieldSumpayBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = FieldSumpayBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Only login and password come from the chosen credentials; the payment system is always taken
    // from DebugSettings.PAYMENT_SYSTEM.
    val credentials = getCredentials()
    paymentDynamicParam.authentication.paymentSystem = DebugSettings.PAYMENT_SYSTEM
    // The account's own credentials where it has valid ones, else the built-in test account.
    paymentDynamicParam.authentication.payLogin = if (credentials.isValid()) credentials.paymentLogin else "agent@payments.example"
    paymentDynamicParam.authentication.payPassword = if (credentials.isValid()) credentials.paymentPassword else "PAY_PASSWORD_PLACEHOLDER"

    // field.value is a Double, so a sum of 150 shows as "150.0".
    binding.fieldEdittext.setText(
      Editable.Factory.getInstance().newEditable(
        field.value.toString()
      )
    )
    // Seeded from the field so buttonAccessLogic can enable Pay before the user edits anything.
    paymentDynamicParam.totalPaySum = field.value
    binding.fieldEdittext.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      }

      // Text that does not parse, such as "" or "12,5", is logged and counts as 0.0, which
      // disables Pay; "150.5" gives 150.5 and enables it.
      override fun afterTextChanged(s: Editable) {
        var str = s.toString()
        var sum = try {
          str.toDouble()
        } catch (e: Exception) {
          MLog.e("SumPayFragment.onViewCreated", e.message)
          0.0
        }
        binding.payBtn.isEnabled = sum > 0.0
        paymentDynamicParam.totalPaySum = sum
      }
    })
    binding.payBtn.setOnClickListener {
      buttonPayPush()
    }
    // Sets the initial lock state from transactions the field already holds, before any lookup
    // finishes.
    buttonAccessLogic()
    // Returns at once unless the lookup is needed; results may come from the cache right away or
    // later through the REST callback.
    payLogic.checkPaymentFromRest()

  }

  /**
   * Also passed as the error callback for REST requests and payment results. If the fragment has
   * no context, requireContext throws and the exception is only logged.
   */
  private fun showPaymentResultDialog(message: String) {
    try {
      val mDialogBuilder = AlertDialog.Builder(requireContext())
      mDialogBuilder.setIcon(android.R.drawable.btn_star_big_on)
      mDialogBuilder.setTitle("Информация о платеже")
      mDialogBuilder.setMessage(message)
      val view =
        LayoutInflater.from(mDialogBuilder.context)
          .inflate(R.layout.layout_recycler_dialog, null)
      mDialogBuilder.setView(view)

      mDialogBuilder.setPositiveButton("Готово") { dialog, id ->
        dialog.dismiss()
      }
      mDialogBuilder.create()
      mDialogBuilder.show()
    } catch (e: Exception) {
      MLog.e("SumPayFragment.showPaymentResultDialog", e.message)
    }
  }

  private fun recyclerDialog() {
    activity?.let { fragmentActivity ->
      val mDialogBuilder = AlertDialog.Builder(fragmentActivity.applicationContext)
// Рисуем иконку в заголовке диалога
      mDialogBuilder.setIcon(android.R.drawable.btn_star_big_on)
// Заголовок диалога
      mDialogBuilder.setTitle("транзакции")
// Получаем на базе контекста LayoutInflater для дальнейшей работы с ним
      val view =
        LayoutInflater.from(mDialogBuilder.context)
          .inflate(R.layout.recycler_layout, null)
// Вкладываем созданый лайаут в диалоговое окно
      mDialogBuilder.setView(view)
      val recycler = view.findViewById<RecyclerView>(R.id.recycler_view)
      recycler.layoutManager = LinearLayoutManager(requireActivity())
      recycler.adapter =
        PayRecyclerAdapter(
          PayRecyclerAdapter.OnClickListener { _ ->

          }
        )
      mDialogBuilder.setPositiveButton("Готово") { dialog, id ->
        dialog.dismiss()
      }
      mDialogBuilder.create()
      mDialogBuilder.show()
    }
  }


  /**
   * Inner class, so it reads and changes the fragment's field, binding and paymentDynamicParam
   * directly.
   */
  private inner class PayLogic {
    /**
     * Removing old observers first keeps repeated Pay presses from delivering one result to
     * several callbacks. The paymentSystem!! cannot fail here, because createIncomingIboxPayment
     * only gets this far after isValidPayAccount has confirmed a non-null system.
     */
    fun executeIncomingIboxPayment(incomingData: PaymentIncomingData) {
      // Registered before startPay so the payment result is delivered here.
      paymentViewModel.paymentResult.removeObservers(viewLifecycleOwner)
      paymentViewModel.paymentResult.observe(viewLifecycleOwner, PayLogicExecuteIncomingIboxPaymentCallback("SumPayFragment",
        paymentViewModel, viewLifecycleOwner, ::showPaymentResultDialog, ::processSuccessIboxPaymentResult,
        ::processErrorIboxPaymentResult, "executeIncomingIboxPayment()"))
      (requireActivity() as MainActivity).startPay(paymentDynamicParam.authentication.paymentSystem!!, incomingData)
    }

    fun checkPaymentFromRest() {
      // The task guid, work index and field id together form the key used by payHistoryCash.
      val paymentIboxId = PaymentIboxID(field.getTask_guid(), field.work_idx, field.id.toInt())
      if (paymentDynamicParam.authentication.paymentSystem != PaymentSystem.IBOX || !allowRestRequest(paymentIboxId)) return
      // The !! on login and password hold because allowRestRequest has already required both to be
      // non-blank.
      paymentViewModel.requestPaymentDataFromRest(paymentIboxId, paymentDynamicParam.authentication.payLogin!!,
        paymentDynamicParam.authentication.payPassword!!, { onRestRequestResult(paymentIboxId, it) }, ::showPaymentResultDialog)
    }

    // The typed sum is the field's sum (its bill), and the whole of it is asked of the ibox app.
    fun createIncomingIboxPayment() {
      if (!isValidPayAccount(paymentDynamicParam)) {
        showPaymentResultDialog("Неверные данные аккаунта.")
        return
      }
      // The typed sum is written back to field.value so that the stored bill and the requested
      // amount match.
      field.value = paymentDynamicParam.totalPaySum
      val paymentRawBody = PaymentRaw()
      paymentRawBody.payment_direction = PaymentDirection.INCOMING_PAYMENT
      paymentRawBody.payment_guid = field.getTask_guid().toString()
      paymentRawBody.work_idx = field.work_idx
      paymentRawBody.field_number = field.id.toInt()
      // If fillPaymentData gives back anything that is not a PaymentIncomingData, the safe cast
      // yields null and no payment is started.
      paymentRawBody.amount = field.value
      (paymentViewModel.fillPaymentData(paymentDynamicParam.authentication.payLogin!!, paymentDynamicParam.authentication.payPassword!!,
        field.cashReceiptProperty?.get_receiptEmail(), field.cashReceiptProperty?.get_receiptPhone(), paymentRawBody)
        as PaymentIncomingData?)?.let { executeIncomingIboxPayment(it) }
    }

    /**
     * Checks run in order, so a cached result is used even when the bill is zero or already paid.
     * Example: value 100.0 and transactions of 0.0 give paysum 0.0, so the check continues to the
     * account tests.
     */
    private fun allowRestRequest(paymentIboxId: PaymentIboxID): Boolean {
      if (activityViewModel.payHistoryCash.containsKey(paymentIboxId)) {
        // Уже захешировано в Activity, возвращаем этот результат
        activityViewModel.payHistoryCash.get(paymentIboxId)?.let { onRestRequestResult(paymentIboxId, it) }
        return false
      }
      if (field.value == 0.0)
      // сумма счета должно быть больше нуля
        return false
      var paysum = 0.0
      field.transaction_list?.forEach { transaction ->
        paysum += transaction.get_sumPay()
      }
      if (paysum > 0.0)
      // все оплачено
        return false
      // проверка на то, что аccount не не использует платежную систему
      if (paymentDynamicParam.
            authentication.
            paymentSystem == PaymentSystem.NOTUSE) {
        return false
      }
      // учетка должна быть заполнена
      if (!isValidPayAccount(paymentDynamicParam)) {
        showPaymentResultDialog("Неверные данные аккаунта.")
        return false
      }
      // условие для запроса о платежах выполнено
      return true
    }

    /**
     * Only the first result for an id is cached; later results are applied to the field but do not
     * replace the cached entry.
     */
    private fun onRestRequestResult(paymentIboxId: PaymentIboxID, data: PaymentHistory) {
      if (!activityViewModel.
          payHistoryCash.containsKey(paymentIboxId)) {
        // не помещен в буфер
        activityViewModel.
        payHistoryCash.put(paymentIboxId, data)
      }
      val transaction_list = data.successDirectPayTransactions
      // An empty history leaves the field and the buttons unchanged.
      if (transaction_list == null || transaction_list.isEmpty())
        return  // поступлений нет
      // копируем в транзакции поля
      if (field.transaction_list == null) {
        field.transaction_list = ArrayList<PayTransactionStruct>()
      }
      // Расшлим в массив
      transaction_list.forEach { transaction ->
        // формируем квитокции
        val tt = PaymentFactory.createPayTransactionStruct(transaction)
        field.addTransaction(tt)
      }
      buttonAccessLogic()
    }
  }

  /**
   * A null errorText falls back to a generic message.
   */
  private fun processErrorIboxPaymentResult(iboxPaymentResult: IboxPaymentResult) {
    val errorText = iboxPaymentResult.errorText
    val message =
      if (errorText == null) {
        "Неизвестная ошибка"
      } else {
        errorText
      }
    showPaymentResultDialog(message)
  }

  /**
   * A successful payment becomes a transaction on the field. buttonAccessLogic then sees a nonzero
   * paid sum and disables both editing and Pay.
   */
  private fun processSuccessIboxPaymentResult(iboxPaymentResult: IboxPaymentResult) {
    val incomingPay = PaymentFactory.createPayTransactionStruct(iboxPaymentResult)
    if (field.transaction_list == null) {
      field.transaction_list = ArrayList<PayTransactionStruct>()
    }
    field.addTransaction(incomingPay)
    buttonAccessLogic()
    showPaymentResultDialog("Платеж проведен успешно")
  }

  // Once anything is paid, the paid sum is shown and neither the sum nor Pay can be used again.
  private fun buttonAccessLogic() {
    val paid = field.getSumTransactions()
    // The amount is formatted with the default locale, so 150.0 shows as "150.00", or "150,00"
    // where a decimal comma is used.
    binding.payPaid.text = String.format("%s: %.2f", getText(R.string.paid), paid)
    binding.fieldEdittext.isEnabled = paid == 0.0
    binding.payBtn.isEnabled = paid == 0.0 && paymentDynamicParam.totalPaySum > 0.0
  }

  // текущие данные пользователя по платежам:
  // сначала реквизиты поля, если они валидны, иначе реквизиты пользователя
  private fun getCredentials(): PayCredentials {
    // Field-level credentials win only when they name a payment system and pass isValid. Otherwise
    // the user's stored values are used, with a null system sent to fromInt as -1 and null login
    // or password replaced by "".
    val ps =
      field.paymentSystemAuthentication
    if (ps?.paymentSystem != null) {
      val credentials = PayCredentials(
        field.paymentSystemAuthentication.paymentSystem,
        field.paymentSystemAuthentication.payLogin,
        field.paymentSystemAuthentication.payPassword
      )
      if (credentials.isValid()) {
        return credentials
      }
    }
    val userEntity = MyGlobal.UserEntity_get()
    return PayCredentials(
      PaymentSystem.fromInt(userEntity.paymentSystem ?: -1),
      userEntity.paymentLogin ?: "",
      userEntity.paymentPassword ?: ""
    )
  }

  /**
   * Valid only when the system is set and is not NOTUSE, and login and password are both
   * non-blank; a login of "  " fails.
   */
  private fun isValidPayAccount(paymentParam: PaymentDynamicParam): Boolean {
    if (paymentParam.authentication.paymentSystem != null &&
      paymentParam.authentication.paymentSystem != PaymentSystem.NOTUSE &&
      (paymentParam.authentication.payLogin != null &&
        paymentParam.authentication.payLogin!!.isNotBlank() &&
        paymentParam.authentication.payPassword != null &&
        paymentParam.authentication.payPassword!!.isNotBlank())
    )
      return true
    return false
  }


  /**
   * With the default actionReceipt, pressing Pay marks the field confirmed before any payment
   * result is known.
   */
  private fun buttonPayPush() {
    val payValue = paymentDynamicParam.totalPaySum

    if (paymentDynamicParam.actionReceipt == ETypeActionReceipt.dontMakePaymentReceipt)
      // квитанция не нужна
      field.isConfirmed = true
    if (paymentDynamicParam.authentication.paymentSystem != null &&
      paymentDynamicParam.authentication.paymentSystem == PaymentSystem.NOTUSE) {
    }

    if (paymentDynamicParam.authentication.payLogin != null && paymentDynamicParam.authentication.payLogin!!.length == 0) {
    }

    // Only IBOX leads to a payment request; any other system ends the press here.
    if (paymentDynamicParam.authentication.paymentSystem == PaymentSystem.IBOX) {
      payLogic.createIncomingIboxPayment()
    }

  }
}
