/*
 * Shows one payment field: the checked product positions, the total and prepaid sums, and buttons
 * to pay, check a payment, list transactions or finish without paying. onCreateView assigns
 * binding and the activity-scoped PaymentViewModel, so both must exist before any other method
 * touches them. onViewCreated copies credentials into paymentDynamicParam, wires the buttons and
 * runs changeAccess, fillList, setConfirmFieldByConditions, fieldRequiredInfo and
 * buttonAccessLogic. buttonAccessLogic works out the amount due and the receipt action.
 * buttonPayPush reads these, and PayLogic builds a PaymentRaw and hands it to
 * MainActivity.startPay. The field object is shared mutable state: its isConfirmed flag and
 * transaction list change as payments are found or made.
 */
package net.peltetor.liw3.controls.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.renvenor.dialogs.DialogButtons
import com.renvenor.dialogs.INodeRecycleViewClickListener
import com.renvenor.dialogs.SimpleDialogBuilder

import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.constant.DebugSettings
import net.peltetor.liw3.connComon.constant.PaymentSystem
import net.peltetor.liw3.connComon.enums.BarcodeUsingType
import net.peltetor.liw3.controls.BarcodeListAdapter
import net.peltetor.liw3.controls.CustomPayTM19ListAdapter
import net.peltetor.liw3.controls.IControlButtonClick
import net.peltetor.liw3.controls.IFieldRequiredInfo
import net.peltetor.liw3.controls.button.EControlButton
import net.peltetor.liw3.databinding.MultiselectPaymentLayoutBinding
import net.peltetor.liw3.fields.ListEntityItem
import net.peltetor.liw3.fields.PaymentSystemAuthentication
import net.peltetor.liw3.fields.pay.FieldCustomPay
import net.peltetor.liw3.fields.pay.PaymentTags
import net.peltetor.liw3.payment.PaymentViewModel
import net.peltetor.liw3.payment.constants.CheckPaymentType
import net.peltetor.liw3.payment.constants.PaymentDirection
import net.peltetor.liw3.payment.constants.PaymentResultType
import net.peltetor.liw3.payment.constants.PaymentTax
import net.peltetor.liw3.payment.entity.PaymentIboxID
import net.peltetor.liw3.payment.entity.PaymentIncomingData
import net.peltetor.liw3.payment.entity.raw.PaymentRaw
import net.peltetor.liw3.payment.entity.raw.PositionRaw
import net.peltetor.liw3.payment.entity.raw.ProductRaw
import net.peltetor.liw3.payment.entity.result.IboxPaymentResult
import net.peltetor.liw3.payment.rest.retrofit.entity.response.full.PaymentHistory
import net.peltetor.liw3.ru_pay.PaymentFactory
import net.peltetor.liw3.ru_pay.ProductPosition
import net.peltetor.liw3.ui.activity.FieldInfoData
import net.peltetor.liw3.ui.activity.From
import net.peltetor.liw3.ui.activity.MainActivity
import net.peltetor.liw3.ui.activity.MainActivityViewModel
import net.peltetor.liw3.ui.activity.MyGlobal
import net.peltetor.liw3.ui.activity.OpenCommand
import net.peltetor.liw3.ui.activity.OpenedTaskData

class CustomPayTemporaryFragment(
    val field: FieldCustomPay,
    var callback: IControlButtonClick<EControlButton>?) : Fragment(), IFieldRequiredInfo
{
    // Android re-creates fragments through the no-argument constructor, so after such a
    // re-creation field is a fresh FieldCustomPay and callback is null until onCallback sets it.
    constructor() : this(FieldCustomPay(), null)
    // Used as the prefix of MLog/Log tags, for example "$cls.checkPaymentFromIntent()".
    val cls: String = ""

    // Set through setAccess. Combined with field.isEditable, it decides whether the controls are
    // enabled and which payment widgets buttonAccessLogic shows.
    private var accessByStatus = true
    // Scoped to the activity, so payHistoryCash and navigateToField are shared with the activity's
    // other fragments and outlive this fragment's view.
    private val activityViewModel by activityViewModels<MainActivityViewModel>()

    // Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
    internal lateinit var binding : MultiselectPaymentLayoutBinding

    // Built in onViewCreated; the safe calls on it are no-ops before then.
    private var adapter : CustomPayTM19ListAdapter? = null
    private var barcodeListAdapter : BarcodeListAdapter? = null
    // Only assigned by btnClick.
    private var dialogButtons : DialogButtons? = null

    // Filled by setButtons and passed to the problems dialog in btnClick; it stays null if
    // setButtons is never called.
    private var buttonList: ArrayList<MaterialButton>? = null

    // Assigned in onCreateView from the activity's ViewModelProvider, so the fragment shares this
    // instance with the activity.
    internal lateinit var paymentViewModel: PaymentViewModel
    // Authentication is filled in onViewCreated, and sums plus receipt action in
    // buttonAccessLogic. buttonPayPush and PayLogic read the values, so buttonAccessLogic must run
    // before a payment starts.
    private val paymentDynamicParam = PaymentDynamicParam()
    private val payLogic = PayLogic()

    // buttonAccessLogic picks dontMakePaymentReceipt, makePaymentReceipt or makePrepaidReceipt100.
    // buttonPayPush treats dontMakePaymentReceipt as "confirm without charging".
    enum class ETypeActionReceipt {
        dontMakePaymentReceipt,
        makePaymentReceipt,
        makePrepaidReceipt,
        makePrepaidReceipt100,
        makePrepaidExpense
    }
    
    // totalPaySum is what is charged now: the full sum when prepaid covers it, else the remainder.
    // Example: sum 1000 and prepaid 300 give prepaySum 300 and totalPaySum 700.
    class PaymentDynamicParam(
        var actionReceipt: ETypeActionReceipt = ETypeActionReceipt.dontMakePaymentReceipt,
        var totalPaySum: Double = 0.0,
        var prepaySum: Double = 0.0,
        val authentication: PaymentSystemAuthentication = PaymentSystemAuthentication(),
        var buttonClickText : String? = null)

    // Lets the host attach or replace the callback, for instance after the no-argument constructor
    // left it null.
    fun onCallback(callback: IControlButtonClick<EControlButton>?) {
        this.callback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = MultiselectPaymentLayoutBinding.inflate(inflater, container, false)

        // Scoping to requireActivity() returns the same PaymentViewModel the activity and its
        // other fragments get, which is how the checkResult and paymentResult observers set in
        // PayLogic receive results.
        paymentViewModel = ViewModelProvider(requireActivity())[PaymentViewModel::class.java]

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutRoot.visibility = View.VISIBLE
        binding.fieldCaption.text = field.label

        binding.filledExposedDropdown.setText("")
        // Shows "checked/total", for example "2/5" (see fillCount).
        binding.positionCount.text = fillCount()

        binding.leftDrawable.visibility = View.GONE
        binding.leftDrawable.setOnClickListener {
            rejectReasonDialog()
        }

        binding.primaryButton.visibility = View.VISIBLE

        // The adapter starts with field.getShortList(true). Clicking layoutSelect later replaces
        // its items with field.getList().
        val shortList = field.getShortList(true)
        val nodeClickListener: INodeRecycleViewClickListener<ProductPosition> = getNodeClickListener()
        adapter = CustomPayTM19ListAdapter(
            R.layout.product_item_layout_short,
            shortList,
            true,
            nodeClickListener,
            true,
            false,
            null)

        val linearLayoutManager = LinearLayoutManager(context)
        binding.rvPositions.layoutManager = linearLayoutManager
        val dividerItemDecoration = DividerItemDecoration(binding.rvPositions.context, linearLayoutManager.orientation)
        binding.rvPositions.addItemDecoration(dividerItemDecoration)

        binding.rvPositions.adapter = adapter
        adapter?.notifyDataSetChanged()

        // Prefers the field's own authentication when it is valid, else the user entity's values
        // (see getCredentials).
        val credentials = getCredentials()

        // Фиксированное значение для проверки приема оплаты
        paymentDynamicParam.authentication.paymentSystem = DebugSettings.PAYMENT_SYSTEM
        // The account's own credentials where it has valid ones, else the built-in test account.
        paymentDynamicParam.authentication.payLogin = if (credentials.isValid()) credentials.paymentLogin else "agent001@payments.example"
        paymentDynamicParam.authentication.payPassword = if (credentials.isValid()) credentials.paymentPassword else "PAYMENT_PASSWORD_PLACEHOLDER"


        // Fills the total and prepaid text views from the field.
        updateTotalSumView()

        binding.filledExposedDropdown.setText(R.string.selected_text)

        // changeAccess has not run yet, so isEnabled still holds the layout's initial value here.
        if(!binding.filledExposedDropdown.isEnabled){
            binding.filledExposedDropdown.setTextColor(Color.BLACK)
        }

        // The Honest Sign check runs first. buttonPayPush runs only when enough codes were
        // scanned; otherwise a dialog offers to reduce quantities and payment is not started.
        binding.btnPay.setOnClickListener{
            checkHonestSignQnt { buttonPayPush() }
        }

        // Asks the payment app, through the activity, about a payment for this field; the result
        // comes back through paymentViewModel.checkResult.
        binding.btnCheckPayment.setOnClickListener {
            payLogic.checkPaymentFromIntent() }

        binding.buttonTransactionsList.setOnClickListener{
            recyclerDialog()
        }

        // Finishing without payment confirms the field and disables the three payment buttons. The
        // required marker is recoloured only on the next fieldRequiredInfo call.
        binding.btnDontPay.setOnClickListener {
            field.isConfirmed = true
            binding.btnPay.isEnabled = false
            binding.btnDontPay.isEnabled = false
            binding.btnCheckPayment.isEnabled= false
        }

        // changeAccess already calls setConfirmFieldByConditions and fieldRequiredInfo.
        // buttonAccessLogic runs last because it calls changeAccess again and then overrides the
        // button states it set.
        changeAccess()
        fillList()
        setConfirmFieldByConditions()
        fieldRequiredInfo()
        buttonAccessLogic()

        // Both conditions together mean: no transactions recorded yet and a positive sum. Example:
        // sum 500 and 0 paid queries the REST history; sum 0 skips it.
        if (field.getSumTransactions() < field.getSum(true) && field.getSumTransactions() == 0.0)
        {
            payLogic.checkPaymentFromRest()
        }
    }

    // String.format with "%.2f" uses the default locale, so the decimal separator follows the
    // device settings.
    private fun updateTotalSumView()
    {
        binding.textTotal.text = "%.2f".format(field.getSum(true))
        binding.textPrepaid.text = "%.2f".format(field.get_prepaidSum())
    }

    // The primary button is tinted blue only while more can still be paid (recorded transactions
    // below the total); otherwise it is gray. Every listed control is enabled by the same
    // accessByStatus && isEditable flag. The method then recomputes confirmation and the required
    // marker and relabels the transaction-list button with the paid sum.
    private fun changeAccess()
    {
        if (accessByStatus && field.isEditable && field.getSumTransactions() < field.getTotalSum())
        {
            binding.primaryButton.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(requireActivity().applicationContext, R.color.blue_900g)))
        }
        else
        {
            binding.primaryButton.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(requireActivity().applicationContext, R.color.gray_500)))
        }

        binding.layoutRoot.isEnabled = accessByStatus && field.isEditable
        binding.positionCount.isEnabled = accessByStatus && field.isEditable
        binding.remark.isEnabled = accessByStatus && field.isEditable
        binding.btnPay.isEnabled = accessByStatus && field.isEditable
        binding.btnDontPay.isEnabled = accessByStatus && field.isEditable
        binding.leftDrawable.isEnabled = accessByStatus && field.isEditable
        binding.btnCheckPayment.isEnabled = accessByStatus && field.isEditable
        binding.buttonTransactionsList.isEnabled = accessByStatus && field.isEditable
        binding.fieldCaption.isEnabled = accessByStatus && field.isEditable
        binding.filledExposedDropdown.isEnabled = accessByStatus && field.isEditable
        binding.primaryButton.isEnabled = accessByStatus && field.isEditable
        setConfirmFieldByConditions()
        fieldRequiredInfo()

        binding.buttonTransactionsList.setText(
            String.format("%s: %.2f",
            requireActivity().getResources().getText(R.string.paid),
            field.getSumTransactions()))
    }

    // Sets field.isConfirmed. Fields that are not required are confirmed at once. With checked
    // positions, a zero sum confirms. When a receipt is needed, confirmation requires paid minus
    // prepaid-transactions plus prepaid to reach the total, with transactions ≥ total as a
    // fallback. Example: total 1000, transactions 700 (none prepaid), prepaid 300 gives 700 − 0 +
    // 300 = 1000 ≥ 1000, so the field is confirmed.
    private fun setConfirmFieldByConditions()
    {
        if(!field.isRequired)
        {
            field.isConfirmed = true
            return
        }

        if (field.checkedCount > 0)
        {
            if(field.getSum(true) == 0.0)
            {
                field.isConfirmed = true
            }
            else
            {
                if(!field.isDontMakeCashReceipt)
                {
                    if(field.getSumTransactions() > 0.0)
                    {
                        field.isConfirmed = (field.getSumTransactions() - field.getSumTransactionsPrepaid() + field.get_prepaidSum() >= field.getTotalSum())
                    }

                    if(!field.isConfirmed)
                    {
                        field.isConfirmed = field.getSumTransactions() >= field.getTotalSum()
                    }
                }
                else
                {
                    // With isDontMakeCashReceipt set, the existing value is kept, for example the
                    // one set by btnDontPay or buttonPayPush.
                    field.isConfirmed = field.isConfirmed
                }
            }
        }
        else
        {
            // With checkedCount at 0, a field whose positions are all unchecked counts as
            // confirmed. Otherwise the same paid-sum rules as above apply.
            if (field.product_positions.all { !it._checked })
            {
                field.isConfirmed = true
                return
            }

            if(field.getSumTransactions() > 0.0)
            {
                field.isConfirmed = (field.getSumTransactions() - field.getSumTransactionsPrepaid() + field.get_prepaidSum() >= field.getTotalSum())
            }

            if(!field.isConfirmed)
            {
                field.isConfirmed = field.getSumTransactions() >= field.getTotalSum()
            }
        }
    }

    // Only redraws the list; callers change the adapter items first.
    fun updateDataList(){
        adapter?.notifyDataSetChanged()
    }

    // Shows the field's transactions read-only in an alert; item clicks do nothing. Nothing is
    // shown when the fragment is not attached to an activity.
    internal fun recyclerDialog()
    {
        val activity = activity
        if (activity != null)
        {
            val builder = AlertDialog.Builder(requireContext())
            builder.setIcon(R.drawable.ic_finance_transactions_24)
            builder.setTitle(R.string.transaction_list)

            val inflater = LayoutInflater.from(activity)
            val view = inflater.inflate(R.layout.recycler_layout, null)
            builder.setView(view)

            val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            val adapter = PayRecyclerAdapter(PayRecyclerAdapter.OnClickListener { })
            adapter.submitList(field.getTransaction_list())
            recyclerView.adapter = adapter

            builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            builder.show()
        }
    }

    internal fun processErrorIboxPaymentResult(iboxPaymentResult: IboxPaymentResult) {
        // A null errorText is replaced by a fixed Russian fallback message.
        val message = iboxPaymentResult.errorText ?: "Неизвестная ошибка"
        showPaymentResultDialog(message)
    }

    // Turns the result into a transaction struct and appends it, creating the list if null. It
    // then recomputes confirmation, marker and buttons. With transactions above zero,
    // buttonAccessLogic switches to the payment-complete widgets. Finally it opens the transaction
    // list so the new entry is visible.
    internal fun processSuccessIboxPaymentResult(iboxPaymentResult: IboxPaymentResult) {
        val struct = PaymentFactory.createPayTransactionStruct(iboxPaymentResult)
        if (field.getTransaction_list() == null )
        {
            field.setTransaction_list(ArrayList())
        }
        field.addTransaction(struct)
        setConfirmFieldByConditions()
        fieldRequiredInfo()
        buttonAccessLogic()
        recyclerDialog()
    }

    private fun fillCount(): String {
        val list = field.getList()
        // A null or empty list gives "0/0"; otherwise checked count over list size, e.g. "3/7".
        return if (list != null && list.size != 0) "${field.checkedCount}/${list.size}" else "0/0"
    }

    // The marker is visible only for required fields. It is tinted R.color.well when the field is
    // confirmed and R.color.error otherwise.
    override fun fieldRequiredInfo() {

        if(field.isRequired)
        {
            binding.tvRequired.visibility = View.VISIBLE

            if(field.isConfirmed)
            {
                binding.tvRequired.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(requireActivity().applicationContext, R.color.well)))
            }
            else
            {
                binding.tvRequired.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(requireActivity().applicationContext, R.color.error)))
            }
        }
        else
        {
            binding.tvRequired.visibility = View.GONE
        }
    }

    // Re-applies only changeAccess. The pay-button states chosen by buttonAccessLogic are not
    // recomputed here.
    override fun setAccess(enable: Boolean) {
        accessByStatus = enable
        changeAccess()
    }

    // The hasOnClickListeners guard keeps the first layoutSelect listener across repeated calls.
    // The primaryButton listener is replaced on each call.
    private fun fillList(){
        if(!binding.layoutSelect.hasOnClickListeners())
        {
            binding.layoutSelect.setOnClickListener(View.OnClickListener {
                Log.d("FIELD ACCESS", "accessByStatus: $accessByStatus; field.totalPayedSum == 0.0: ${field.getTotalPayedSum()}")
                adapter?.setItems(field.getList())
                // The selection screen opens editable only while nothing has been paid yet and the
                // field is accessible and editable.
                selectProductionDialog(accessByStatus && (field.getSumTransactions() == 0.0) && field.isEditable)
            })
        }

        binding.primaryButton.setOnClickListener(View.OnClickListener {
            Log.d("KSV", String.format("%f; %f", field.getTotalPayedSum(), field.getTotalSum() ))
            // Same condition as the blue tint in changeAccess, so cbPrimary reaches the callback
            // only while the button looks active.
            if (accessByStatus && field.isEditable && field.getSumTransactions() < field.getTotalSum())
            {
                callback?.onClick(EControlButton.cbPrimary)
            }
        })
    }

    // Returns a new NodeClickListener on every call.
    private fun getNodeClickListener(): INodeRecycleViewClickListener<ProductPosition>{
        return NodeClickListener()
    }

    // Shows no dialog itself: it builds an OpenedTaskData for this field and posts it for
    // navigation. The access flag travels as fieldInfoData.data.
    private fun selectProductionDialog(access: Boolean)
    {

        val openedTaskData = OpenedTaskData(
            uuid = field.getTask_guid(),
            state = From.WORK,
            command = OpenCommand.OPEN_FIELD,
            work_id = field.work_id,
            order_idx = field.work_idx,
            fieldInfoData =  FieldInfoData(fieldTypes = field.type, fieldID = field.id.toInt(), data = access, inWork = true) )

        // openedTaskData is set synchronously so it can be read at once. postValue delivers to
        // observers later on the main thread, and only the latest value is seen if several are
        // posted before delivery.
        activityViewModel.openedTaskData = openedTaskData
        activityViewModel.navigateToField.postValue(openedTaskData)
    }

    // Returns a new list keeping non-null entries whose value or name is non-empty; the input list
    // is left unchanged. Example: entries ("", "") and ("a", "") give only ("a", "").
    private fun removeNullObject(list: ArrayList<ListEntityItem>): ArrayList<ListEntityItem>{
        val newList = ArrayList<ListEntityItem>()

        list.forEach {
            if(it != null && (it.value.length > 0 || it.name.length > 0)){
                newList.add(it)
            }
        }
        return newList
    }

    fun setButtons(vararg btns: MaterialButton) {
        // Copies the vararg into a new ArrayList read later by btnClick.
        buttonList = ArrayList(btns.asList())
    }

    // Builds the problems dialog from buttonList and keeps it in dialogButtons; the clicked view
    // is ignored.
    var btnClick = View.OnClickListener { v ->
        dialogButtons = SimpleDialogBuilder.ButtonProblemsDialog(context,"", requireContext().getString(com.renvenor.dialogs.R.string.multi_problems_dialog_message) , buttonList, null)
    }

    fun showFieldsOnStatus(showFieldsOnStatus: Boolean){
        // GONE also removes the field from layout, not just from view.
        binding.root.visibility = if(showFieldsOnStatus)View.VISIBLE else View.GONE
    }

    private fun rejectReasonDialog() {
    }

    /***** Проверка платежных функций *****/
    inner class PayLogic {

        /**
         * The cache is consulted before any other check. On a hit the cached history is replayed
         * through onRestRequestResult and false is returned, even if the sum is zero or
         * transactions exist. Otherwise true is returned only for a non-zero sum, no recorded
         * transactions, a payment system other than NOTUSE and a valid account.
         */
        private fun allowRestRequest(paymentIboxId: PaymentIboxID): Boolean {

            /** Если запрос в кэше выходим и обрабатываем закэшированный ответ */
            if (activityViewModel.payHistoryCash.containsKey(paymentIboxId)) {
                val cashItem = activityViewModel.payHistoryCash[paymentIboxId]
                if (cashItem != null) onRestRequestResult(paymentIboxId, cashItem)
                return false
            }

            /** Сумма платежа равна 0 | выход */
            if (field.getSum(true) == 0.0) return false

            /** Если есть добавленные транзакции на сервере | выход */
            if (field.getSumTransactions() > 0.0) return false

            /** Новый запрос возможен и доступ не запрещен в paymentDynamicParam */
            if (paymentDynamicParam.authentication.paymentSystem == PaymentSystem.NOTUSE) return false

            /** Данные аккаунта не валидны | выход */
            if (!isValidPayAccount(paymentDynamicParam)) {
                showPaymentResultDialog( "Неверные данные аккаунта.")
                return false
            }

            return true
        }

        /**
         * Runs only for IBOX with non-empty login and password; the !! throws if either is null.
         * The answer arrives asynchronously through onComplete, and errors are shown in the
         * payment dialog.
         */
        fun checkPaymentFromRest() {

            if (paymentDynamicParam.authentication.payLogin!!.isEmpty() ||
                paymentDynamicParam.authentication.payPassword!!.isEmpty() ||
                paymentDynamicParam.authentication.paymentSystem != PaymentSystem.IBOX) {
                Log.d("KSV", "login, password пустые или paymentSystem не IBOX. Пропускаем проверку транзакцию через REST IBOX")
                return
            }

            // Task guid, work index and field number key both the cache and the request. A
            // fragment re-created for the same field therefore reuses the history stored in the
            // activity view model.
            val paymentIboxId = PaymentIboxID(
                uuid = field.getTask_guid(),
                workIdx = field.work_idx,
                trNum = field.id.toInt())

            if (!allowRestRequest(paymentIboxId)) return

            /** Запрос транзакций */
            paymentViewModel.requestPaymentDataFromRest(
                paymentIboxId = paymentIboxId,
                login = paymentDynamicParam.authentication.payLogin!!,
                password = paymentDynamicParam.authentication.payPassword!!,
                onComplete = { data -> onRestRequestResult(paymentIboxId, data) },
                onError = { error -> showPaymentResultDialog("$error") } )
        }

        /**
         * Сохранение запроса в кэш и передача штатного ответа на обработку
        */
        internal fun onRestRequestResult(paymentIboxID: PaymentIboxID, data: PaymentHistory) {

            /** Помещает ответ на запрос в кеш */
            if (!activityViewModel.payHistoryCash.containsKey(paymentIboxID)) {
                // Only the first response for a key is stored; later ones do not overwrite it.
                activityViewModel.payHistoryCash[paymentIboxID] = data
            }

            /** Обрабатывает ответ штатным методом */
            data.successDirectPayTransactions?.let {
                if (it.isNotEmpty()){
                    if (field.getTransaction_list() == null) {
                        field.setTransaction_list(ArrayList())
                    }
                    for (transaction in it) {
                        val struct = PaymentFactory.createPayTransactionStruct(transaction)
                        field.addTransaction(struct)
                    }
                    // changeAccess inside buttonAccessLogic recomputes confirmation. With
                    // transactions now above zero, the payment-complete widgets are shown.
                    buttonAccessLogic()
                }
            }
        }

        fun checkPaymentFromIntent() {
            try{
                // The button stays disabled until the observer below receives a result or an
                // exception is caught. The early returns that follow leave it disabled.
                binding.btnCheckPayment.isEnabled = false
                binding.btnCheckPayment.isClickable = false

                if (paymentDynamicParam.authentication.paymentSystem == PaymentSystem.NOTUSE) return

                if (!isValidPayAccount(paymentDynamicParam)) {
                    showPaymentResultDialog( "Неверные данные аккаунта.")
                    return
                }

                // requireActivity() throws when detached, and the cast throws for any other
                // activity type. Both reach the catch block, which re-enables the button and shows
                // the message.
                val activity = requireActivity() as MainActivity?
                if (activity == null) {
                    MLog.e("$cls.checkPaymentFromIntent()", "MainActivity not found")
                    return
                }

                // Установаливаем слушателя результата
                val onCheckResult = PayLogicCheckPaymentFromIntentCallback(this@CustomPayTemporaryFragment)
                // Removing previous observers first leaves a single checkResult observer. Tying it
                // to viewLifecycleOwner drops it when the view is destroyed.
                paymentViewModel.checkResult.removeObservers(viewLifecycleOwner)
                paymentViewModel.checkResult.observe(viewLifecycleOwner) { onCheckResult(it) }

                // The payment is looked up by external id built from the same guid, work index and
                // field number used for the REST key.
                activity.startCheck(
                    paymentSystem = paymentDynamicParam.authentication.paymentSystem!!,
                    checkPaymentType = CheckPaymentType.EXT_ID,
                    task_guid = field.getTask_guid(),
                    work_idx = field.work_idx,
                    field_number = field.id.toInt(),
                    login = paymentDynamicParam.authentication.payLogin!!,
                    password = paymentDynamicParam.authentication.payPassword!! )
            }
            catch (e: Exception){
                MLog.e("$cls.checkPaymentFromIntent()", e.message)
                binding.btnCheckPayment.isEnabled = true
                binding.btnCheckPayment.isClickable = true
                showPaymentResultDialog("${e.message}")
            }
        }

        /**
         * Begin IBOX Payment
         **/
        fun createIncomingIboxPayment() {
            try{
                if (paymentDynamicParam.authentication.paymentSystem == PaymentSystem.NOTUSE) return

                if (!isValidPayAccount(paymentDynamicParam)) {
                    showPaymentResultDialog( "Неверные данные аккаунта.")
                    return
                }

                val paymentRawBody = PaymentRaw()
                paymentRawBody.payment_direction = PaymentDirection.INCOMING_PAYMENT
                paymentRawBody.payment_guid = field.getTask_guid().toString()
                paymentRawBody.work_idx = field.work_idx
                paymentRawBody.field_number = field.id.toInt()
                paymentRawBody.prepaid_amount = field.get_prepaidSum()
                paymentRawBody.amount = field.getSum(true)

                val payment_tags: MutableMap<String, String> = HashMap()
                field.paymentTags?.let{it.forEach {(key, value)->
                    payment_tags[key] = value
                    }
                } ?: run{ field.paymentTags = PaymentTags() }
                paymentRawBody.payment_tags = payment_tags

                val positions = ArrayList<PositionRaw>()
                if (field.product_positions == null) field.product_positions = ArrayList()
                field.product_positions!!.filter { it._checked }.forEach {
                    // LinkedHashMap keeps the tags in the order they were inserted.
                    val payment_tags: MutableMap<String, String> = LinkedHashMap()
                    val position = PositionRaw(it._num, payment_tags)
                    it.paymentTags?.let{it.forEach {(key, value)->
                        payment_tags[key] = value
                        }
                    } ?: run{ it.paymentTags = PaymentTags() }
                    positions.add(position)
                }
                paymentRawBody.position_payment_tags = positions

                val products: MutableList<ProductRaw> = ArrayList()
                // When product_positions is null it becomes an empty list, so no positions or
                // products are sent.
                if (field.product_positions == null) field.product_positions = ArrayList()
                field.product_positions!!.filter { it._checked}.forEach {
                    val barcodes = ArrayList<String>()

                    // Извлекаем коды Честного знака из товаров
                    it.barcodeItemParam?.let {
                        // Only Honest Sign codes are sent; barcodes of other usage types are not
                        // included.
                        val honestSignBarcodes = it.barcodes[BarcodeUsingType.bciHonestSign]
                        if (honestSignBarcodes != null) {
                            barcodes.addAll(honestSignBarcodes)
                        }
                    }
                    // The position's tax is narrowed to a byte before PaymentTax.fromInt maps it.
                    val product = ProductRaw(null, it._num, false, it._count, it.positionPrice, it._useCount, PaymentTax.fromInt(it.get_tax().toByte()), it._measurement, it._coeff, it._nameItem, barcodes)
                    products.add(product)
                }
                paymentRawBody.products = products

                // The cast to PaymentIncomingData throws if fillPaymentData returns another type.
                // Any exception here is logged and shown in a dialog.
                val incomingIBOXSettings = paymentViewModel
                    .fillPaymentData(
                        paymentDynamicParam.authentication.payLogin!!,
                        paymentDynamicParam.authentication.payPassword!!,
                        field.cashReceiptProperty?.get_receiptEmail(),
                        field.cashReceiptProperty?.get_receiptPhone(),
                        paymentRawBody ) as PaymentIncomingData

                executeIncomingIboxPayment(incomingIBOXSettings)
            }
            catch (e: java.lang.Exception){
                Log.e("KSV", "$cls.createIncomingIboxPayment(): ${e.message}")
                MLog.e("$cls.createIncomingIboxPayment()", e.message)
                showPaymentResultDialog("${e.message}")
            }
        }

        /**
         * Replaces the paymentResult observer, then asks the activity to start the payment.
         * Exceptions here are only logged; unlike createIncomingIboxPayment, no dialog is shown.
         */
        fun executeIncomingIboxPayment(incomingData: PaymentIncomingData) {
            try{
                val activity: MainActivity? = requireActivity() as MainActivity?

                if (activity == null) throw Exception("MainActivity not found")

                // Установаливаем слушателя результата
                val methodName = "executeIncomingIboxPayment()"
                // Registered before startPay so the payment result is delivered here.
                val onPaymentResult = PayLogicExecuteIncomingIboxPaymentCallback(this@CustomPayTemporaryFragment, methodName)
                paymentViewModel.paymentResult.removeObservers(viewLifecycleOwner)
                paymentViewModel.paymentResult.observe(viewLifecycleOwner) { onPaymentResult(it) }

                activity.startPay(
                    paymentSystem = paymentDynamicParam.authentication.paymentSystem!!,
                    data = incomingData)
            }
            catch (e: Exception){
                MLog.e("$cls.executeIncomingIboxPayment()", e.message)
            }
        }
    }

    /** Создает объект с полей оплаты  */
    private fun getCredentials(): PayCredentials {

        /** Доступ через локальные настройки  */
        if (field.paymentSystemAuthentication?.paymentSystem != null) {

            val ps = field.paymentSystemAuthentication.paymentSystem!!
            val pn = field.paymentSystemAuthentication.payLogin
            val pp = field.paymentSystemAuthentication.payPassword
            val pc = PayCredentials(ps, pn, pp)

            if (pc.isValid()) return pc
        }

        /** Доступ через оперативные данные */
        val userEntity = MyGlobal.UserEntity_get()

        val ps = PaymentSystem.fromInt(userEntity.paymentSystem ?: -1)
        val pn = userEntity.paymentLogin ?: ""
        val pp = userEntity.paymentPassword ?: ""

        return PayCredentials(ps, pn, pp)
    }

    // False when the system is null or NOTUSE, or login or password is null or blank.
    // Whitespace-only values count as blank here, while checkPaymentFromRest only tests isEmpty.
    private fun isValidPayAccount(dynamicParam: PaymentDynamicParam): Boolean {
        val ps = dynamicParam.authentication.paymentSystem
        val pn = dynamicParam.authentication.payLogin
        val pp = dynamicParam.authentication.payPassword
        if (ps == null || ps == PaymentSystem.NOTUSE ||
            pn == null || pn.isBlank() ||
            pp == null || pp.isBlank()) {
            return false
        }

        return true
    }

    //**********************************************************
    // ==== ПЛАТЕЖНЫЕ МЕТОДЫ ====
    //**********************************************************
    internal fun showPaymentResultDialog(message: String) {
        try {
            AlertDialog.Builder(requireContext())
                .setIcon(android.R.drawable.btn_star_big_on)
                .setTitle("Информация о платеже")
                .setMessage(message)
                .setPositiveButton("Готово") { dialog, _ -> dialog.dismiss() }
                .show()
        } catch (e: Exception) {
            MLog.e("$cls.showPaymentResultDialog()", e.message)
        }
    }

    // Runs every check and collects the messages in errorText, shown in remark when any check
    // fails. With dontMakePaymentReceipt the field is confirmed and the complete widgets shown,
    // but no payment starts. The password is checked later, in createIncomingIboxPayment. Example:
    // makePaymentReceipt, totalPaySum 700, IBOX and a non-empty login start the payment.
    internal fun buttonPayPush() {

        var result = true

        val errorText = StringBuffer()

        if (paymentDynamicParam.totalPaySum <= 0.0) {
            errorText.append("Нулевая сумма платежа\n")
            result = false
        }

        if (paymentDynamicParam.actionReceipt == ETypeActionReceipt.dontMakePaymentReceipt) {
            field.isConfirmed = true
            fieldRequiredInfo()
            showPaymentCompleteWidgets()
            result = false
        }

        if (paymentDynamicParam.authentication.paymentSystem == null ||
            paymentDynamicParam.authentication.paymentSystem == PaymentSystem.NOTUSE) {
            errorText.append("Доступ к IBOX не разрешен в настройках конфигурации агента диспетчерской ТМ\n")
            result = false
        }

        if (paymentDynamicParam.authentication.payLogin == null ||
            paymentDynamicParam.authentication.payLogin!!.isEmpty() ) {
            errorText.append("Неверные данные аккаунта IBOX\n")
            result = false
        }

        // Only IBOX can pay. A null or NOTUSE system therefore adds both the access message and
        // the unknown-system message.
        if (paymentDynamicParam.authentication.paymentSystem == PaymentSystem.IBOX) {
            if (result) payLogic.createIncomingIboxPayment()
        } else {
            errorText.append("Неизвестная платежная система\n")
            result = false
        }

        if (!result) binding.remark.setText(errorText.toString())
    }

    // When access is off, the total is fully paid or the field is not editable, Pay is shown but
    // disabled and Check stays usable. Otherwise all three buttons are enabled but hidden, and
    // buttonAccessLogic then picks the visible state. This uses getTotalPayedSum, not
    // getSumTransactions.
    private fun showDisableAccessByStatusWidgets() {
        if (!accessByStatus || (field.getTotalPayedSum() >= field.getTotalSum()) || !field.isEditable) {
            binding.btnPay.isEnabled = false
            binding.btnDontPay.isEnabled = false
            binding.btnCheckPayment.isEnabled = true

            binding.btnPay.visibility = View.VISIBLE
            binding.btnDontPay.visibility = View.GONE
            binding.btnCheckPayment.visibility = View.VISIBLE
        } else {
            binding.btnPay.isEnabled = true
            binding.btnDontPay.isEnabled = true
            binding.btnCheckPayment.isEnabled = true

            binding.btnPay.visibility = View.GONE
            binding.btnDontPay.visibility = View.GONE
            binding.btnCheckPayment.visibility = View.GONE
        }
    }

    // Only "don't pay" is visible and usable, and the paid layout is hidden.
    private fun showWithoutPaymentWidgets() {
        binding.btnPay.isEnabled = false
        binding.btnDontPay.isEnabled = true
        binding.btnCheckPayment.isEnabled = false

        binding.btnPay.visibility = View.GONE
        binding.btnDontPay.visibility = View.VISIBLE
        binding.btnCheckPayment.visibility = View.GONE

        binding.paidLayout.visibility = View.GONE
    }

    // Pay and Check are visible and usable. paidLayout is left as it was.
    private fun showAwaitPaymentWidgets() {
        binding.btnPay.isEnabled = true
        binding.btnDontPay.isEnabled = false
        binding.btnCheckPayment.isEnabled = true

        binding.btnPay.visibility = View.VISIBLE
        binding.btnDontPay.visibility = View.GONE
        binding.btnCheckPayment.visibility = View.VISIBLE
    }

    // All payment buttons are hidden and the paid layout is shown.
    private fun showPaymentCompleteWidgets() {
        binding.btnPay.isEnabled = false
        binding.btnDontPay.isEnabled = false
        binding.btnCheckPayment.isEnabled = false

        binding.btnPay.visibility = View.GONE
        binding.btnDontPay.visibility = View.GONE
        binding.btnCheckPayment.visibility = View.GONE

        binding.paidLayout.visibility = View.VISIBLE
    }

    // Runs changeAccess, then shows or hides the payment rows by payment system, then applies the
    // disabled-state widgets. For accessible editable fields it then picks one state: any recorded
    // transaction means complete; a non-zero sum needing a receipt means awaiting payment;
    // anything else means no payment.
    fun buttonAccessLogic() {
        changeAccess()

        if (paymentDynamicParam.authentication.paymentSystem == PaymentSystem.NOTUSE) {
            binding.layoutPayButtons.visibility = View.GONE
            binding.layoutDontButtons.visibility = View.GONE
            binding.remark.visibility = View.VISIBLE
            binding.remark.setText("Платежная система не установлена")
        } else {
            binding.layoutPayButtons.visibility = View.VISIBLE
            binding.layoutDontButtons.visibility = View.VISIBLE
            binding.remark.visibility = View.GONE
        }

        showDisableAccessByStatusWidgets()

        if (accessByStatus && field.isEditable) {
            if (field.getSumTransactions() > 0.0) {
                showPaymentCompleteWidgets()
                return
            }

            val sum = field.getSum(true)
            // The three blocks compare prepaid with the sum exactly. Example with sum 1000:
            // prepaid 1000 or 1200 sets totalPaySum 1000 and makePrepaidReceipt100; prepaid 300
            // sets totalPaySum 700 and makePaymentReceipt.
            if (sum != 0.0 && !field.isDontMakeCashReceipt) {
                val receiptChecks = booleanArrayOf(true, true, true)

                // Предоплата равна сумме
                if (field.get_prepaidSum() == sum) {
                    paymentDynamicParam.prepaySum = field.get_prepaidSum()
                    paymentDynamicParam.totalPaySum = field.getSum(true)
                    if (receiptChecks[0]) {
                        if (field.isDontMakeCashReceipt) {
                            binding.btnPay.text = "БЕЗ ЧЕКА"
                            paymentDynamicParam.actionReceipt = ETypeActionReceipt.dontMakePaymentReceipt
                        } else {
                            binding.btnPay.text = "ПРОБИТЬ ЧЕК ПРЕДОПЛАТЫ"
                            paymentDynamicParam.actionReceipt = ETypeActionReceipt.makePrepaidReceipt100
                        }
                    } else {
                        binding.btnPay.text = "ПРОБИТЬ ЧЕК ПРЕДОПЛАТЫ"
                        paymentDynamicParam.actionReceipt = ETypeActionReceipt.makePrepaidReceipt100
                    }
                }

                // Предоплата больше суммы
                if (field.get_prepaidSum() > sum) {
                    paymentDynamicParam.prepaySum = field.get_prepaidSum()
                    paymentDynamicParam.totalPaySum = field.getSum(true)
                    if (receiptChecks[1]) {
                        if (field.isDontMakeCashReceipt) {
                            binding.btnPay.text = "БЕЗ ЧЕКА"
                            paymentDynamicParam.actionReceipt = ETypeActionReceipt.dontMakePaymentReceipt
                        } else {
                            binding.btnPay.text = "ПРОБИТЬ ЧЕК ПРЕДОПЛАТЫ"
                            paymentDynamicParam.actionReceipt = ETypeActionReceipt.makePrepaidReceipt100
                        }
                    } else {
                        binding.btnPay.text = "ПРОБИТЬ ЧЕК ПРЕДОПЛАТЫ"
                        paymentDynamicParam.actionReceipt = ETypeActionReceipt.makePrepaidReceipt100
                    }
                }

                // Предоплата меньше суммы: к оплате остаток
                if (field.get_prepaidSum() < sum) {
                    paymentDynamicParam.prepaySum = field.get_prepaidSum()
                    paymentDynamicParam.totalPaySum = field.getSum(true) - field.get_prepaidSum()
                    if (receiptChecks[1]) {
                        if (field.isDontMakeCashReceipt) {
                            binding.btnPay.text = "БЕЗ ЧЕКА"
                            paymentDynamicParam.actionReceipt = ETypeActionReceipt.dontMakePaymentReceipt
                        } else {
                            binding.btnPay.text = "ПРОБИТЬ ЧЕК ОПЛАТЫ"
                            paymentDynamicParam.actionReceipt = ETypeActionReceipt.makePaymentReceipt
                        }
                    } else {
                        binding.btnPay.text = "ПРОБИТЬ ЧЕК ОПЛАТЫ"
                        paymentDynamicParam.actionReceipt = ETypeActionReceipt.makePaymentReceipt
                    }
                }
                // Every branch above switches to the awaiting-payment widgets.
                showAwaitPaymentWidgets()
                return
            }

            showWithoutPaymentWidgets()
        }
    }

    // Does nothing without access. With a two-element count list, index 0 is passed as the current
    // count and index 1 as the expected count. Example: 3 codes for 5 units opens the reduce
    // dialog; accepting lowers quantities and refreshes the list and totals, but the payment is
    // not started, so Pay must be pressed again. Only when the current count is not below the
    // expected one does allHonestSign run.
    private fun checkHonestSignQnt(allHonestSign: () -> Unit) {
        if (!accessByStatus || !field.isEditable) return

        var bciHonestSignCount  = field.getTotalCountBarcodesAdded(BarcodeUsingType.bciHonestSign)

        if (bciHonestSignCount.size == 2)
        {
            if (bciHonestSignCount[0] < bciHonestSignCount[1])
            {
                // показать диалог - количество честных знаков меньше чем ввод
                requestChangingQnt(bciHonestSignCount[0], bciHonestSignCount[1])
                {
                    if (it)// действие принято
                    {
                        field.reduceAmountBarcodeQuantity(BarcodeUsingType.bciHonestSign)

                        adapter?.setItems(field.list)
                        updateDataList()
                        updateTotalSumView()
                    }
                }
            }
            else
            {
                allHonestSign()
            }
        }
        else
        {
            // With any other list size the dialog is offered with zero counts, and a confirmation
            // only refreshes the view.
            requestChangingQnt(0, 0)
            {
                if (it)// действие принято
                {
                    adapter?.setItems(field.list)
                    updateDataList()
                    updateTotalSumView()
                }
            }
        }
    }

    // The dialog cannot be cancelled, so the user must answer yes or no. When no checked position
    // has an Honest Sign barcode, no dialog appears and onChoose is never called.
    private fun requestChangingQnt(currentCount: Int, waitingCount: Int, onChoose: (Boolean) -> Unit)
    {
        // Диалог показывается, только если среди отмеченных позиций есть товар с Честным знаком
        if (field.product_positions?.filter { it._checked }?.firstOrNull { it.hasBarcodeType(BarcodeUsingType.bciHonestSign) } != null)
        {
            val builder = AlertDialog.Builder(requireContext())

            builder.setTitle(R.string.honest_signed_not_enough)

            // The format string takes three values: current count, expected count, and the current
            // count again.
            builder.setMessage(String.format(requireContext().getString(R.string.reduce_qtn), currentCount, waitingCount, currentCount))
            builder.setCancelable(false)

            builder.setPositiveButton(android.R.string.yes) { dialog, _ ->
                onChoose(true)
                dialog.dismiss()
            }

            builder.setNegativeButton(android.R.string.no) { dialog, _ ->
                onChoose(false)
                dialog.dismiss()
            }

            builder.create()
            builder.show()
        }
    }

}
