package net.peltetor.liw3.controls.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenor.dialogs.INodeRecycleViewClickListener
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.controls.MultiselectListAdapter
import net.peltetor.liw3.databinding.ProductSelectFragmentBinding
import net.peltetor.liw3.fields.FieldMultiCheckBoxExtend
import net.peltetor.liw3.fields.ListEntityItem
import net.peltetor.liw3.ui.activity.FieldInfoData
import net.peltetor.liw3.ui.activity.MainActivityViewModel
import net.peltetor.liw3.ui.activity.OpenedTaskData

/**
 * The screen of a multi-select field (nav_positions_select_fragment), which MultiCheckBoxComboFragment
 * opens: the field's items with their checks and counts, and a commit button. It expects the
 * "OPEN_TASK_DATA" argument; FieldInfoData.data tells whether the field may be edited.
 */
class PositionsSelectFragment : Fragment() {

    private lateinit var binding: ProductSelectFragmentBinding
    private val activityViewModel: MainActivityViewModel by activityViewModels()
    private var currentField: FieldMultiCheckBoxExtend? = null
    val cls = "PositionsSelectFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProductSelectFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val otd = arguments?.getSerializable("OPEN_TASK_DATA") as OpenedTaskData? ?: return
        val workId = otd.workId
        val workIdx = otd.workIdx
        if (workId == null || workIdx == null) {
            MLog.e("$cls.onViewCreated", "otd.workId == null || otd.workIdx == null")
            return
        }
        val fieldInfo = otd.data as FieldInfoData
        activityViewModel.getWork(otd.taskUUID, workId, workIdx, { work ->
            val field = work.fieldList.firstOrNull { it.id == fieldInfo.fieldID.toLong() && it is FieldMultiCheckBoxExtend }
                    as FieldMultiCheckBoxExtend? ?: return@getWork
            currentField = field
            val canEdit = fieldInfo.data != false && field.isEditable
            show(field, canEdit)
        }, {
            MLog.e("$cls.onViewCreated", "Не удалось найти работу: ${otd.taskUUID}, $workId, $workIdx")
        })
    }

    private fun show(field: FieldMultiCheckBoxExtend, canEdit: Boolean) {
        try {
            // The rows edit the field's items in place; commit keeps them, back leaves them as
            // edited, as the product selection screen does.
            val adapter = MultiselectListAdapter(
                R.layout.multi_check_item_layout, field.list, nodeClickListener, canEdit, false, null, field.fieldProperty
            )
            binding.rvPositionsSelect.layoutManager = LinearLayoutManager(context)
            binding.rvPositionsSelect.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            binding.rvPositionsSelect.adapter = adapter
            binding.btnCommit.isEnabled = canEdit
            binding.btnCommit.setOnClickListener {
                currentField?.commitValueChanges()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        } catch (e: Exception) {
            MLog.e("$cls.show()", e.message)
        }
    }

    private val nodeClickListener = object : INodeRecycleViewClickListener<ListEntityItem> {
        override fun onNodeClick(item: ListEntityItem, position: Int) {}
        override fun onNodeLongClick(item: ListEntityItem) {}
        override fun onMenuItemSelected(menuItem: MenuItem, position: Int) {}
    }
}
