/*
 * Lists the product positions of one custom payment field from a task's work, and lets the user
 * clear their barcodes or commit changes. The fragment arguments carry an OpenedTaskData.
 * prepareData resolves it through the shared activity view model into the matching FieldCustomPay,
 * builds a CustomPayTM19ListAdapter over that field's list and wires the commit button. The menu's
 * delete action clears the barcodes in the current field and then runs prepareData again to
 * rebuild the list.
 */
package net.peltetor.liw3.ui.fragment.product_select

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenor.dialogs.INodeRecycleViewClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.controls.CustomPayTM19ListAdapter
import net.peltetor.liw3.databinding.ProductSelectFragmentBinding
import net.peltetor.liw3.fields.pay.FieldCustomPay
import net.peltetor.liw3.ru_pay.ProductPosition
import net.peltetor.liw3.ui.activity.FieldInfoData
import net.peltetor.liw3.ui.activity.MainActivityViewModel
import net.peltetor.liw3.ui.activity.OpenedTaskData

class ProductSelectFragment : Fragment() {

    /**
     * Assigned in onCreateView and read later inside the getWork callback, so that callback must
     * not run before the view exists.
     */
    lateinit var binding: ProductSelectFragmentBinding

    /**
     * Scoped to the activity, so the work lookup goes through the same view model the other
     * screens of that activity use.
     */
    private val activityViewModel: MainActivityViewModel by activityViewModels()
    var adapter: CustomPayTM19ListAdapter? = null

    /**
     * True only when the field is editable and has no transactions. It drives both the adapter's
     * access and whether the commit button is enabled.
     */
    var access = true
    /**
     * Holds the FieldCustomPay found by prepareData. The delete and commit actions do nothing
     * while it is still null.
     */
    var currentField: FieldCustomPay? = null

    val cls = "ProductSelectFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProductSelectFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list and the menu are set up only when arguments were passed. Without them the
        // screen stays empty and has no menu.
        arguments?.let { arg ->
            prepareData(arg, true)

            (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
                // Clearing the menu first leaves only this fragment's items, whatever the activity
                // added before.
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Добавляем пункты меню из ресурсов
                    menu.clear()
                    menuInflater.inflate(R.menu.menu_product_select, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Any other item returns false, so the host or other providers can handle it.
                    if (menuItem.itemId == R.id.action_delete_barcodes) {
                        val bld: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                        bld.setTitle(resources.getString(R.string.dlg_title_del_confirmation))
                        bld.setMessage(getString(R.string.menu_barcode_delete) + "?")
                        // On confirmation, every barcode value of every position in the field is
                        // cleared in place before the list is rebuilt.
                        bld.setPositiveButton(R.string.yes) { di, _ ->
                            currentField?.let {
                                for (rec in it.list) {
                                    rec.barcodeItemParam?.barcodes?.let {
                                        for (item in it) {
                                            item.value.clear()
                                        }
                                    }
                                }

                                // Fetches the work again and recreates the adapter, so the cleared
                                // barcodes show up.
                                prepareData(arg, true)
                            }

                            di.dismiss()
                        }
                        bld.setNegativeButton(R.string.dlg_button_close) { di, _ ->
                            di.dismiss()
                        }

                        bld.create()
                        bld.show()

                        return true
                    }

                    return false
                }
            }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }
    }

    /**
     * canEdit is passed straight to the adapter. Both calls in this class pass true.
     */
    private fun prepareData(it: Bundle, canEdit: Boolean) {

        // A missing key, or a serialized null value, leaves the screen untouched without logging.
        if (it.containsKey("OPEN_TASK_DATA")) {
            (it.getSerializable("OPEN_TASK_DATA") as OpenedTaskData?).let { otd ->
                if (otd != null) {
                    // Both the work id and the work index are needed to find the work, so if
                    // either is null the lookup is skipped and only an error is logged.
                    if (otd.workId != null && otd.workIdx != null) {
                        activityViewModel.getWork(otd.taskUUID, otd.workId, otd.workIdx, { work ->
                            val field_id = (otd.data as FieldInfoData).fieldID

                            for (f in work.fieldList) {
                                // The id is compared as a Long. The first FieldCustomPay whose id
                                // matches wins, because return@getWork ends the callback.
                                if (f.id == field_id.toLong() && f is FieldCustomPay) {
                                    currentField = f
                                    currentField?.let { field ->
                                        access = field.isEditable && field.transaction_list.isEmpty()
                                    }

                                    val data = currentField?.list

                                    val listener = getNodeClickListener()
                                    adapter = CustomPayTM19ListAdapter(
                                        R.layout.product_item_layout,
                                        data,
                                        false,
                                        listener,
                                        canEdit,
                                        false,
                                        null
                                    )

                                    try {

                                        binding.rvPositionsSelect.layoutManager =
                                            LinearLayoutManager(context)

                                        val dividerItemDecoration = DividerItemDecoration(
                                            binding.rvPositionsSelect.context,
                                            (binding.rvPositionsSelect.layoutManager as LinearLayoutManager).orientation
                                        )
                                        // prepareData can run several times on the same
                                        // RecyclerView, so the divider is added only once instead
                                        // of stacking.
                                        if (binding.rvPositionsSelect.itemDecorationCount == 0)
                                            binding.rvPositionsSelect.addItemDecoration(
                                                dividerItemDecoration
                                            )

                                        binding.rvPositionsSelect.adapter = adapter
                                        adapter?.setAccess(access)
                                        adapter?.notifyDataSetChanged()

                                        binding.btnCommit.isEnabled = access

                                        // Commit applies the field's value changes first and then
                                        // pops back through the activity's back dispatcher on the
                                        // main thread.
                                        binding.btnCommit.setOnClickListener {
                                            currentField?.let {
                                                it.commitValueChanges()
                                                CoroutineScope(Dispatchers.Main).launch {
                                                    requireActivity().onBackPressedDispatcher.onBackPressed()
                                                }
                                            }
                                        }

                                    } catch (e: Exception) {
                                        // A failure while binding the list is only logged, so the
                                        // screen stays visible without an adapter.
                                        MLog.e("$cls.fillAdapter()", e.message)
                                    }

                                    return@getWork
                                }
                            }

                        }, {
                            MLog.e(
                                "$cls.onCreateView",
                                "Не удалось найти работу: ${otd.taskUUID}, ${otd.workId}, ${otd.workIdx}"
                            )
                        })


                    } else
                        MLog.e(
                            "$cls.onCreateView",
                            "otd.workId == null || otd.workIdx == null"
                        )
                }

            }

        }}

    /**
     * Returns the adapter's click callbacks. Only a plain click does anything: it logs the checked
     * state of the item.
     */
    fun getNodeClickListener(): INodeRecycleViewClickListener<ProductPosition>
    {
        return object : INodeRecycleViewClickListener<ProductPosition> {
            override fun onNodeClick(item: ProductPosition?, index: Int) {
                if (item != null)
                    // Compares the clicked item's checked flag with the adapter's item at the same
                    // index, both read at click time.
                    Log.d("PAY", "${item._checked} == ${adapter?.items?.get(index)?._checked}")
            }

            override fun onMenuItemSelected(menuItem: MenuItem, position: Int) {
            }

            override fun onNodeLongClick(item: ProductPosition) {
            }
        }

    }

}
