/*
 * Shows one work item as a button coloured by access and completion, with a required marker and
 * problem and complete buttons. The click handler lives in a map in the activity's
 * MainActivityViewModel, keyed by WorkFactory.workEntityIdentifier(work). A recreated fragment
 * restores the work from its saved state and finds the handler again under that key. setCallback
 * or setWork must run before the view is created, and setAccess after, since it uses the binding.
 */
package net.peltetor.liw3.controls.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.enums.TaskStatus
import net.peltetor.liw3.controls.IControlButtonClick
import net.peltetor.liw3.controls.IFieldRequiredInfo
import net.peltetor.liw3.databinding.WorkLayoutBinding
import net.peltetor.liw3.entity.factory.WorkFactory
import net.peltetor.liw3.room.entity.WorkEntity
import net.peltetor.liw3.ui.activity.MainActivityViewModel

/**
 * Кнопка работы
 *
 */
class WorkButtonFragment : Fragment(), IFieldRequiredInfo {
    val cls = "WorkButtonFragment"
    lateinit var binding: WorkLayoutBinding
    /**
     * Starts false, so until setAccess(true) the button is grey and disabled.
     */
    private var globalAccess = false
    private lateinit var callback: IControlButtonClick<WorkEntity>
    private lateinit var work: WorkEntity
    private lateinit var activityViewModel: MainActivityViewModel

    /**
     * Only stores the two; registration in the view model map happens in onCreateView.
     */
    fun setCallback(work: WorkEntity, callback: IControlButtonClick<WorkEntity>) {
        this.callback = callback
        this.work = work
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        try {
            binding = WorkLayoutBinding.inflate(inflater, container, false)
            //инициализация ViewModel -------------------------------------------------------------
            val viewModelStoreOwner = requireActivity() as ViewModelStoreOwner
            activityViewModel = ViewModelProvider(viewModelStoreOwner)[MainActivityViewModel::class.java]
            //-------------------------------------------------------------------------------------

            // при восстановлении берём сохранённую работу и ранее зарегистрированный обработчик
            val restored = savedInstanceState?.let { state ->
                val s = state.getSerializable("work_key") as WorkEntity?

                if (s != null) work = s

                val hMap: java.util.HashMap<String, IControlButtonClick<WorkEntity>>? = activityViewModel.workButtonFragmentCallback.value

                // A handler stored under this work's key replaces the callback field; the work
                // must already be set, either from the bundle or before the fragment was shown.
                hMap?.get(WorkFactory.workEntityIdentifier(work))?.let {
                    callback = it
                }
            }

            // restored is null when there is no saved state, and also when the map holds no
            // callback for this work. In both cases the current callback, if set, is registered.
            if (restored == null && ::callback.isInitialized) {

                val hMap: java.util.HashMap<String, IControlButtonClick<WorkEntity>>? = activityViewModel.workButtonFragmentCallback.value

                // Nothing is registered when the view model holds no map, and an existing entry
                // under the same key is overwritten.
                hMap?.put(WorkFactory.workEntityIdentifier(work), callback)
            }

            changeAccess()
            fieldRequiredInfo()


        } catch (e: Exception) {
            // Failures during setup are only logged; the method still goes on to return
            // binding.root.
            MLog.e(cls + ".onCreateView", e.message)
        }

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        // The fallback does nothing and is not put in the map, so button clicks still reach only a
        // handler registered under the work's key.
        if (!::callback.isInitialized) {
            MLog.e("WorkButtonFragment.onViewCreated()", "Не инициализировано обязательное поле (callback)!")
            callback = IControlButtonClick {
            }
        }
    }

    /**
     * Returns the same key used for this work in the view model map.
     */
    fun getIdentify() : String
    {
        return WorkFactory.workEntityIdentifier(work)
    }

    /**
     * @param work работа, которая установит внешний вид этой кнопки(кнопка работы)
     */
    fun setWork(work: WorkEntity) {

        this.work = work
    }

    /**
     * The required marker takes the well colour when the work is complete and the error colour
     * otherwise; the remark button is always hidden. While the work is incomplete, the problem and
     * complete buttons are enabled with listeners that only redraw this state; once it is
     * complete, both are disabled and their listeners removed.
     */
    override fun fieldRequiredInfo() {

        binding.buttonRemark.visibility = (View.GONE)
        val tvRequired = binding.tvRequired
        if (work.isRequired) {
            tvRequired.visibility = (View.VISIBLE)
            if (work.isComplete) {
                tvRequired.imageTintList = (ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity().applicationContext,
                        R.color.well
                    )
                ))
            } else {
                tvRequired.imageTintList = (ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity().applicationContext,
                        R.color.error
                    )
                ))
            }
        } else {
            tvRequired.visibility = (View.GONE)
        }

        if (!work.isComplete) {
            //кнопка проблемы
            binding.buttonProblem.setEnabled(true)
            if (!binding.buttonProblem.hasOnClickListeners()) {
                binding.buttonProblem.setOnClickListener {
                    fieldRequiredInfo()
                }
            }
            //кнопка завершить
            binding.buttonComplete.setEnabled(true)
            if (!binding.buttonComplete.hasOnClickListeners()) {
                binding.buttonComplete.setOnClickListener {
                    fieldRequiredInfo()
                }
            }

        } else {
            //кнопка проблемы
            binding.buttonProblem.setEnabled(false)
            binding.buttonProblem.setOnClickListener(null)
            //кнопка завершить
            binding.buttonComplete.setEnabled(false)
            binding.buttonComplete.setOnClickListener(null)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the key that onCreateView reads back, which lets a recreated fragment find
        // its handler again.
        outState.putSerializable("work_key", work)
    }

    /**
     * Needs the view to exist, since it writes to the binding before changeAccess repaints.
     */
    override fun setAccess(enable: Boolean) {

        Log.i("KSV", "Кнопка работы. Доступ: $enable")

        globalAccess = enable
        binding.button.visibility = View.VISIBLE
        binding.button.isEnabled = globalAccess

        this.changeAccess()
    }

    /**
     * The button is grey whenever access is off, even for completed work. With access on, it takes
     * the TaskStatus COMPLETE colour if the work is complete, else the in-progress colour. The
     * caption is refreshed from work on each call.
     */
    fun changeAccess() {

        val button = binding.button
        button.text = work.caption

        if (!globalAccess)
            button.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity().applicationContext, R.color.gray_500))
        else {
            if (work.isComplete)
                button.backgroundTintList = ColorStateList.valueOf(TaskStatus.color(TaskStatus.COMPLETE))
            else
                button.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity().applicationContext, R.color.color_work_in_progress))
        }

        // The handler is looked up at click time, so one put in the map after this listener was
        // set is still used; with no map or no entry the click does nothing.
        button.setOnClickListener {
            val hMap: java.util.HashMap<String, IControlButtonClick<WorkEntity>>? = activityViewModel.workButtonFragmentCallback.value
            val listener: IControlButtonClick<WorkEntity>? = hMap?.get(WorkFactory.workEntityIdentifier(work))

            listener?.onClick(work)
        }
        button.isEnabled = globalAccess
    }
}
