/*
 * Shows the current user's chat messages for the loaded day and lets the user filter them by task
 * and by unread state, send a new message, and open the task linked to a message. The arguments
 * decide the starting filter in onCreateView. The adapter built in onAttach then receives that
 * filter, the border colors and later the message list. A coroutine started in onViewCreated
 * reloads the list whenever the message count changes; onStop cancels it and onStart restarts it.
 * A LiveData observer reapplies the filter once data exchange ends. The filter dialog replaces
 * mCurrentFilter, which is pushed to the adapter and shown by the toolbar badge.
 */
package net.peltetor.liw3.ui.fragment.chat

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.launch
import net.peltetor.liw3.connComon.enums.ELinkType
import net.peltetor.liw3.App
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.enums.ImportanceLevel
import net.peltetor.liw3.connTim.entity.base.GUID
import net.peltetor.liw3.connTim.rest.ErrResult
import net.peltetor.liw3.databinding.FragmentChatBinding
import net.peltetor.liw3.entity.ICallbackResult
import net.peltetor.liw3.room.entity.MessageEntity
import net.peltetor.liw3.ui.activity.MainActivityViewModel
import net.peltetor.liw3.ui.activity.MyGlobal

/**
 * Страничка со списком cообщений.
 */
 class ChatFragment : Fragment() {

    /**
     * Handle of the coroutine that collects message-count changes. Null means none is running,
     * which is the signal onStart uses to relaunch it after onStop.
     */
    private var jobMessageCount: Job? = null
    /**
     * Created in onAttach, which the fragment lifecycle runs before onCreateView, so the argument
     * handling there can already call into it.
     */
    internal lateinit var mChatAdapter: ChatAdapter
    private var mFilterBadge: TextView? = null
    /**
     * Active filter: newOnly limits the list to unread messages and taskGUID limits it to one
     * task. It is replaced only as a whole, by the arguments or by the OK button of the filter
     * dialog.
     */
    internal var mCurrentFilter = ChatAdapter.Companion.ChatFilter()
    private val mChatFilterAdapter = ChatListAdapter()
    private lateinit var binding: FragmentChatBinding
    private val activityViewModel: MainActivityViewModel by activityViewModels()
    /**
     * Task the chat is scoped to. It sets the link of new messages and the row preselected in the
     * filter list, and is reset on each onCreateView.
     */
    internal var taskGUID: UUID = UUID(0L, 0L)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bundle = this.arguments

        taskGUID = UUID(0L, 0L)
        if (bundle != null) {

            // A full filter stored under "chat_filter" wins. Otherwise only a task GUID string is
            // read from Const.TASK_GUID, giving a filter for that task with newOnly false.
            val filterSer = bundle.getSerializable("chat_filter") as ChatAdapter.Companion.ChatFilter?
            if (filterSer == null) {
                // When start with Task filter
                taskGUID = GUID(bundle.getString(Const.TASK_GUID)).guid
                mCurrentFilter = ChatAdapter.Companion.ChatFilter( false, taskGUID)

            } else {
                // Filter passed in arguments
                mCurrentFilter = filterSer
                taskGUID = mCurrentFilter.taskGUID
            }
            // The adapter and the filter list get the same task, so the message list and the
            // filter dialog start in agreement.
            setCurrentTask(taskGUID)
            mChatFilterAdapter.setSelected(taskGUID)
            mChatAdapter.setFilter(mCurrentFilter)
        }

        // Set color of message borders
        context?.let {
            // Border color per importance level; for example, a WARNING message is drawn with
            // yellow_100.
            val colors: MutableMap<ImportanceLevel, Int> = mutableMapOf(
                ImportanceLevel.NORMAL to ContextCompat.getColor(it, com.renvenor.dialogs.R.color.green_100),
                ImportanceLevel.WARNING to ContextCompat.getColor(it, com.renvenor.dialogs.R.color.yellow_100),
                ImportanceLevel.ALARM to ContextCompat.getColor(it, com.renvenor.dialogs.R.color.red_100)
            )
            mChatAdapter.setColors(colors)
        }

         binding = FragmentChatBinding.inflate(inflater, container, false)

         binding.also {

             it.recycler.layoutManager = LinearLayoutManager(activity)
             it.recycler.adapter = mChatAdapter

         }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.button.visibility = View.GONE
        setMenu()
        setMenuVisibility(true)


        // To get actual data.
        jobMessageCount = activityViewModel.viewModelScope.launch(Dispatchers.Main) {

            // The observer is bound to viewLifecycleOwner, not to this job, so it stays registered
            // after onStop cancels the job; that is why onStart relaunches only the count
            // collection. When an exchange finishes (false), the filter is reapplied and the list,
            // selection and badge are refreshed.
            App.dataExchangeStarted.observe(viewLifecycleOwner) { dataExchangeStarted ->
                if (dataExchangeStarted == false) {
                    mChatAdapter.setFilter(mCurrentFilter)
                    mChatFilterAdapter.setSelected(mCurrentFilter.taskGUID)
                    taskGUID = mCurrentFilter.taskGUID
                    putDataToAdapter()
                    changeFilterBadge()
                }
            }

            // collect suspends for as long as the flow emits, so it has to stay the last statement
            // of this coroutine. Every emitted count triggers a full reload of the list.
            RepositoryDB.observerMessagesCount().cancellable().collect {
                putDataToAdapter()
            }
        }
    }

    override fun onAttach(context: Context) {

        // Create adapter
        mChatAdapter = ChatAdapter(
            taskGUID,
            ChatAdapter.Companion.OnPopupClickListener { item, _, view ->
            if (item.linkObjType == ELinkType.TO_TASK.code) {
                // Only messages linked to a task get a popup; clicks on other link types do
                // nothing.
                showPopupMenu(item.linkObjGuid, view)
            }
        })

        mChatAdapter.callback(object : ICallbackResult<Pair<Int, MessageEntity>> {
            override fun onSuccess(data: Pair<Int, MessageEntity>) {
                // Only REMOVE_UNREAD_FLAG events are acted on. The message is marked read, then
                // the day's task list in the filter adapter is rebuilt so its unread state
                // follows, keeping the current task selected.
                if (data.first == ChatAdapter.REMOVE_UNREAD_FLAG) {
                    RepositoryDB.asyncMessageWasRead(data.second) {
                        // Nothing is refreshed when the view model has no current day.
                        activityViewModel.curDay.value?.let {
                            RepositoryDB.asyncGetTaskIdsByDay(MyGlobal.UserEntity_get().userId, it) { messagesList ->
                                RepositoryDB.getTaskDataForMessages(messagesList) { tasks ->
                                    mChatFilterAdapter.setData(tasks, taskGUID)
                                    mChatFilterAdapter.setSelected(taskGUID)
                                }
                            }
                        }
                    }
                }
            }

            override fun onError(error: ErrResult) {
                TODO("Not yet implemented")
            }

        })

        super.onAttach(context)
    }

    private fun setMenu() {

        // Add menu items without using the Fragment Menu APIs,
        // visible while the view lifecycle is RESUMED
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Add menu items here
                menu.clear()
                // The clear above drops whatever the menu already holds, so only menu_chat's items
                // remain each time the menu is created.
                menuInflater.inflate(R.menu.menu_chat, menu)

                val menuItem:MenuItem? = menu.findItem(R.id.action_chat_filter)
                val num = menuItem?.actionView
                // The filter item uses a custom action view, so its badge and click handling are
                // wired here rather than in onMenuItemSelected.
                mFilterBadge = num!!.findViewById<TextView>(R.id.cart_badge)

                changeFilterBadge()

                num.setOnClickListener{ openFilter() }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Handle the menu selection
                when (menuItem.itemId) {
                    R.id.action_new_message -> { sendMessageDialog() }
                }
                // Returns true for every item, so each selection counts as handled.
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

    }


    fun setCurrentTask(taskGUID: UUID) {
        mChatAdapter.setCurrentTask(taskGUID)
    }

    internal fun changeFilterBadge() {
        // The badge is blank only for the unfiltered state (all messages, no task); any active
        // condition shows "on". For example, newOnly true with no task gives "on".
        if (!mCurrentFilter.newOnly && mCurrentFilter.taskGUID == Const.EMPTY_GUID) {
            activityViewModel.setupBadgeString("", mFilterBadge)
        } else {
            activityViewModel.setupBadgeString("on", mFilterBadge)
        }
    }

    /**
     * Builds the dialog view first, then queries the tasks that have messages on the current day,
     * and shows the dialog only after that query returns. With no current day, nothing is shown.
     */
    private fun openFilter() {
        val context: Context = requireContext()
        val builder = AlertDialog.Builder(context)
        var builderDialog: AlertDialog? = null

        val inflater = LayoutInflater.from(context)
        val convertView = inflater.inflate(R.layout.chat_filter_layout, null, false)
        val recyclerView = convertView.findViewById<RecyclerView>(R.id.recycler_view)

        // Picking a row updates taskGUID and the badge. mCurrentFilter itself changes only when OK
        // is pressed in createFilterDialog.
        mChatFilterAdapter.callback(object : ICallbackResult<UUID> {
            override fun onSuccess(position: UUID) {

                changeFilterBadge()
                builderDialog?.cancel()
                taskGUID = position
            }

            override fun onError(error: ErrResult) {
            }


        })

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mChatFilterAdapter
        mChatFilterAdapter.notifyDataSetChanged()

        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        activityViewModel.curDay.value?.let {
            RepositoryDB.asyncGetTaskIdsByDay(MyGlobal.UserEntity_get().userId, it) { messagesList ->
                RepositoryDB.getTaskDataForMessages(messagesList) { tasks ->
                    if (tasks.isNotEmpty()) {
                        mChatFilterAdapter.setData(tasks, taskGUID)
                        mChatFilterAdapter.setSelected(taskGUID)
                        createFilterDialog(builderDialog, builder, convertView)
                    } else {
                        createFilterDialog(builderDialog, builder, convertView)
                    }
                }
            }
        }

    }

    internal fun createFilterDialog(builderDialog: AlertDialog?, builder: AlertDialog.Builder, convertView: View) {
        // Builds and shows the dialog unless the dialog passed in is already on screen.
        if (builderDialog == null || !builderDialog.isShowing) {
            val material = convertView.findViewById<SwitchMaterial>(R.id.field_switch)
            // The switch starts from the active filter.
            material.isChecked = mCurrentFilter.newOnly
            builder.setView(convertView)
            // Not cancelable, so the dialog closes only through its two buttons.
            builder.setCancelable(false)
            builder.setNegativeButton(android.R.string.cancel) { di: DialogInterface,  _: Int ->
                changeFilterBadge()
                di.cancel()
            }
            builder.setPositiveButton(android.R.string.ok) { di: DialogInterface,  _: Int ->
                mCurrentFilter = ChatAdapter.Companion.ChatFilter(material.isChecked, mChatFilterAdapter.getSelected())
                mChatAdapter.setFilter(mCurrentFilter)
                changeFilterBadge()
                di.dismiss()
            }
            try {
                builder.create().show()
            } catch (e: Exception) {
                Log.e("DLG", "activityViewModel.getUnreadMessagesOfDay: ${e.message}")
            }
        }
    }

    /**  Empty message field so user knows when there are no messages */
    private fun emptyInfoMessage() {
        // Called after the adapter has taken the new list, so itemCount is current.
        binding.tvNoMes.visibility = if (mChatAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /** Send message dialog */
    private fun sendMessageDialog() {
        activityViewModel.showSendMessageDialog(requireContext()) { result, priority ->


            // Link type: 0 - no link, 2 - task
            activityViewModel.sendMessage(
                result,
                priority,
                if (taskGUID == Const.EMPTY_GUID) 0 else 2,
                taskGUID
            ) {

            }
        }


    }

    internal fun putDataToAdapter () {
        // Loads only when a user is set, a day has been loaded and no data exchange is running.
        // The LiveData observer triggers a reload once the exchange ends.
        if (
            !MyGlobal.isEmpty()
            && MyGlobal.dateLoaded.get() != 0L
            && App.dataExchangeStarted.value != true) {
            CoroutineScope(Dispatchers.Main).launch {
                val list = RepositoryDB.getChatMessages(
                    MyGlobal.UserEntity_get().userId,
                    MyGlobal.dateLoaded.get()
                )
                // join waits until the adapter has applied the list, so the empty hint and the
                // unread count below see the new data.
                mChatAdapter.setData(list).join()
                emptyInfoMessage()
                // Count unread messages
                RepositoryDB.asyncCountUnreadIncomingMessages(MyGlobal.UserEntity_get().userId, MyGlobal.dateLoaded.get()) {
                    // The unread count is stored on the activity view model rather than in this
                    // fragment.
                    activityViewModel.messageCount = it
                }
            }
        }
    }



    /**
     * When the fragment is stopped, or made inactive, cancel received Messages
     */

    override fun onStart() {
        super.onStart()
        // Resume collecting counts after a stop; the first start uses the job from onViewCreated.
        if (jobMessageCount == null && view != null) {
            jobMessageCount = activityViewModel.viewModelScope.launch(Dispatchers.Main) {
                RepositoryDB.observerMessagesCount().cancellable().collect {
                    putDataToAdapter()
                }
            }
        }
    }

    override fun onStop() {

        // Cancelling and nulling the job here is what lets onStart recognise that collection has
        // to be restarted.
        jobMessageCount?.cancel()
        jobMessageCount = null


        super.onStop()
    }


    private fun showPopupMenu(task_guid: UUID, view: View){

        // The theme wrapper gives the popup the PopupMenu1 style.
        val wrapper: Context = ContextThemeWrapper(activity, R.style.PopupMenu1)


        val popup = PopupMenu(wrapper, view)


        popup.inflate(R.menu.menu_chat_to_task)


        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_chat_to_task -> {
                    // Opens the linked task for editing; the listener then returns false.
                    activityViewModel.LoadEditTask(task_guid)
                }
            }
            false
        }

        // The helper displays the same inflated menu, anchored to the clicked view, in place of
        // popup.show().
        val optionsMenuHelper = MenuPopupHelper(
            requireContext(),
            popup.menu as MenuBuilder, view
        )
        // true makes the menu item icons to be shown
        optionsMenuHelper.setForceShowIcon(true)

        optionsMenuHelper.show()


    }

}
