/*
 * A full-screen dialog that searches task data for the text the user types and returns the chosen
 * hit through a callback. onCreateView wires up the list, the search box and the close button,
 * then runs dataForSearch. dataForSearch cancels any running search and queries RepositoryDB,
 * either across all tasks or within fromTask. addToSearchListResult labels and filters each row
 * into searchList, and updateAdapterData turns searchList into SearchItemEntity rows with the
 * matched text wrapped in an HTML highlight span. Both lists are rebuilt on every query, and a
 * click passes the row to the callback set through onCallback and then dismisses the dialog.
 */
package net.peltetor.liw3.ui.fragment.search

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.peltetor.liw3.App
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.connComon.enums.SearchSourceTypes
import net.peltetor.liw3.fields.SearchList
import net.peltetor.liw3.room.dao.SearchDao
import net.peltetor.liw3.room.entity.SearchExtendedEntity
import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.ui.activity.MyGlobal
import net.peltetor.liw3.utils.MyTimeUtils

/**
 * fromTask limits the search to one task, currentSearchingString seeds and then tracks the query,
 * hideSearch hides the input box, and queries shorter than minSearchLength are ignored.
 */
class SelectTaskFragment(val fromTask: TaskEntity?,
                         private var currentSearchingString:String,
                         private val hideSearch:Boolean,
                         minSearchLength: Int )
    : DialogFragment() {
    /**
     * A fragment the system recreates through this form searches all tasks, starts with an empty
     * query, shows the search box and needs two characters.
     */
    constructor() : this(null, "", false, 2)


    val cls: String = "SelectTaskFragment"
    private lateinit var rvSearchList: RecyclerView

    private lateinit var taskListAdapter: SearchAdapter
    /**
     * Kept only in this instance; while null, a click on a row just dismisses the dialog.
     */
    private var callback: ICallbackEvent<SearchItemEntity>? = null
    /**
     * Rows handed to the adapter; cleared and refilled on every updateAdapterData call.
     */
    private val searchingResult:ArrayList<SearchItemEntity> = ArrayList()
    private lateinit var searchView: SearchView
    private val taskList:ArrayList<TaskEntity> = ArrayList()
    /**
     * Raw matches from the latest query; dataForSearch clears it before each new query.
     */
    private val searchList:ArrayList<SearchExtendedEntity> = ArrayList()
    private var minSearchLength: Int = minSearchLength
    /**
     * Held so that each new keystroke can cancel the query still running for the previous text.
     */
    private var searchJob: Job? = null
    /**
     * Read only while the view is being created, so it has to be set before the dialog is shown.
     */
    var title:String? = null

    private val searchDao:SearchDao = App.instance.appDatabase.searchDao()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var v: View? = null
        try {
            v = inflater.inflate(R.layout.select_fragment, null)
            rvSearchList = v.findViewById(R.id.rv_search_list)
            searchView = v.findViewById(R.id.search_view)
            // An exception from the callback is logged and the dialog is still dismissed.
            taskListAdapter = createAdapter(object : SearchAdapter.OnNoteListener {
                override fun onNoteClick(item: SearchItemEntity?) {
                    try {
                        callback?.result(item)
                    } catch (e: Exception) {
                        MLog.e("$cls.onCreateView() 2", e.message)
                    }
                    dismiss()
                }
            })

            val itemDecor = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)

            rvSearchList.layoutManager = LinearLayoutManager(requireContext())
            rvSearchList.adapter = taskListAdapter
            rvSearchList.isClickable = true
            rvSearchList.isLongClickable = true
            rvSearchList.setOnCreateContextMenuListener(this)
            rvSearchList.addItemDecoration(itemDecor)
            try {
                // Runs after searchView is assigned, because dataForSearch reads its query. The
                // box is normally empty here, so currentSearchingString supplies the first search.
                dataForSearch()
            } catch (e: Exception) {
                MLog.e("$cls.onCreateView() 3", e.message)
            }


            searchView.visibility = if(hideSearch)View.GONE else View.VISIBLE

            if (title != null) {
                val headerView: TextView? = v.findViewById(R.id.tv_search_dlg_header)
                headerView?.setText(title)
            }



            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Shorter text is ignored rather than cleared, so the previous results stay on
                    // screen. With a minimum of 2, typing "a" does nothing and "ab" starts a
                    // query.
                    if (newText.length >= minSearchLength) {
                        // This lowercased copy drives the blank check and the highlighting in
                        // updateAdapterData.
                        currentSearchingString = newText.lowercase(Locale.ROOT)
                        Log.d("ERR","Start update on Query")
                        dataForSearch()
                    }
                    return true
                }
            })

            val closeButton = v.findViewById<View>(R.id.btn_close_dialog)
            closeButton.setOnClickListener { _ -> dismiss() }

        } catch (e: Exception) {
            MLog.e("$cls.onCreateView()", e.message)
        }
        return v
    }

    /**
     * searchView.query is read here, so searchView must be assigned before this is called. The raw
     * query text is used; only when it is empty is currentSearchingString used instead.
     */
    private fun dataForSearch() {
        // Cancelled before searchList is cleared, so that an earlier, slower query does not append
        // to the list being rebuilt.
        searchJob?.cancel()
        val currText:String = searchView.query.toString().ifEmpty { currentSearchingString }
        searchList.clear()
        // With nothing loaded, searchList is cleared but the adapter is not refreshed, so the old
        // rows stay visible.
        if (MyGlobal.isEmpty() || MyGlobal.dateLoaded.get() == 0L) return
        // Empty text publishes the now empty searchList, which clears the visible results.
        if(currText.isEmpty()) {
            updateAdapterData()
            return
        }
        searchJob = lifecycleScope.launch(Dispatchers.Main){
            try {
                val startUtcDay:Long = MyGlobal.dateLoaded.get()
                // The text is wrapped as "%ab%" for "ab" and passed in that form to both
                // repository queries.
                val s:String = "%${currText}%"
                Log.d("LAA", "startDay=${MyTimeUtils.UTCToString(startUtcDay)} ${MyTimeUtils.LocalToString(startUtcDay)}")

                val res:List<SearchExtendedEntity> = if (fromTask==null) RepositoryDB.suspGetDataForSearch(startUtcDay, s)
                else RepositoryDB.suspGetDataForSearchByTask(startUtcDay, s, fromTask.id)
                // The rows are re-filtered against the unwrapped text, not the pattern.
                res.forEach { addToSearchListResult(it, currText) }
                updateAdapterData()
            }catch (e:Exception){
                MLog.e("$cls.dataForSearch()", e.message)
            }
        }
    }

    /**
     * Fixed task fields (caption, client, contact data, code, comment) are kept as returned and
     * only given a localized field caption. Typed field values are checked again for a
     * case-insensitive match, a LIST also tries its entries, and any other source type is dropped.
     * requireContext means the fragment must still be attached when a query finishes.
     */
    internal fun addToSearchListResult(item: SearchExtendedEntity, substr:String){
        when(item.searchSourceTypes){
            SearchSourceTypes.CAPTION             -> {item.field_caption = requireContext().getString(R.string.task_detail_caption);        searchList.add(item)}
            SearchSourceTypes.CLIENT              -> {item.field_caption = requireContext().getString(R.string.task_detail_client);         searchList.add(item)}
            SearchSourceTypes.CONTACTNAME         -> {item.field_caption = requireContext().getString(R.string.task_detail_contact_name);   searchList.add(item)}
            SearchSourceTypes.CONTACTPHONE        -> {item.field_caption = requireContext().getString(R.string.task_detail_contact_phone);  searchList.add(item)}
            SearchSourceTypes.CONTACTEMAIL        -> {item.field_caption = requireContext().getString(R.string.task_detail_contact_email);  searchList.add(item)}
            SearchSourceTypes.CONTACTADDR         -> {item.field_caption = requireContext().getString(R.string.task_location_addr);             searchList.add(item)}
            SearchSourceTypes.TASK_CODE           -> {item.field_caption = requireContext().getString(R.string.task_code);             searchList.add(item)}
            SearchSourceTypes.COMMENT             -> {item.field_caption = requireContext().getString(R.string.task_comment);                  searchList.add(item)}
            SearchSourceTypes.STRING              -> {if(item.value_string.contains(substr, true))searchList.add(item)}
            SearchSourceTypes.INT                 -> {if(item.value_string.contains(substr, true))searchList.add(item)}
            SearchSourceTypes.DOUBLE              -> {if(item.value_string.contains(substr, true))searchList.add(item)}
            SearchSourceTypes.LINK                -> {if(item.value_string.contains(substr, true))searchList.add(item)}
            SearchSourceTypes.LIST                -> {if(item.value_string.contains(substr, true))searchList.add(item)
                                                        // When the value itself matched, the item is already
                                                        // in searchList and findInList returns at once.
                                                        findInList(item, substr)}
            else -> {}
        }
    }

    /**
     * Expands and focuses the search box so typing goes straight into it when the dialog appears.
     */
    override fun onStart() {
        super.onStart()
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.requestFocus();
        searchView.requestFocusFromTouch();
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


    private fun createAdapter(onNoteListener: SearchAdapter.OnNoteListener):SearchAdapter {
        return SearchAdapter(R.layout.select_list_item, onNoteListener)
    }

    /**
     * Builds the displayed rows from searchList only when the current query has non-blank text.
     */
    internal fun updateAdapterData() {
        try {
            searchingResult.clear()

            //make trim for search
            val value:CharSequence = currentSearchingString
            // A hand-written trim of characters up to ' ' at both ends. For "  ab " the loop stops
            // with st=2 and len=3, giving "ab"; for an all-blank string st passes len and the
            // result is empty.
            var len:Int = value.length - 1
            var st = 0
            var found_not_empty = false
            while (st <= len) {
                val check = if (found_not_empty) len else st
                val isSpace = value[check] <= ' '
                if (!found_not_empty) {
                    if (!isSpace) found_not_empty = true
                    else st++
                } else {
                    if (!isSpace) break
                    len--
                }
            }
            var res:String = value.subSequence(st, len+1).toString();

            // A blank query leaves the result list empty. The highlight itself uses the untrimmed
            // currentSearchingString.
            if (res.length > 0)
                for (item in searchList) {
                    val guidTask: String = item.guid_task.toString()
                    val taskCaption: String = item.taskCaption ?: ""
                    val fieldCaption: String = item.field_caption ?: ""
                    val valueString: String = makeSelectWord(item.value_string,currentSearchingString)
                    // Source types whose search_type is below 100 get icon 1, all others get 0.
                    val icon: Int = if (item.searchSourceTypes.search_type < 100) 1 else 0

                    searchingResult.add(SearchItemEntity(guidTask,
                                                        taskCaption,
                                                        fieldCaption,
                                                        valueString,
                                                        icon,
                                                        item.id_work,
                                                        item.idx,
                                                        item.id_field,
                                                                item.workCaption ?: ""))
                }

            taskListAdapter.setSearchingResult(searchingResult)
            taskListAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            MLog.e("$cls.updateAdapterData() 3", e.message)
        }
    }



    /**
     * A bare, untitled dialog filling the whole window. Its placeholder layout is replaced when
     * DialogFragment installs the view returned by onCreateView.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = RelativeLayout(requireActivity())
        val pars: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layout.layoutParams = pars
        val dialog = Dialog(requireActivity())

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout)
        val window = dialog.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }



    /**
     * Wraps every case-insensitive occurrence of word in a highlight span. The spans are inserted
     * from the last match back to the first, so the earlier indexes stay valid. For "Abcab" and
     * "ab" the indexes are [0,3], and the text becomes two spans, each keeping its original case.
     */
    private fun makeSelectWord(text: String?, word: String?): String {
        var text: String = text ?: return ""
        if (word == null) return ""
        // positions are searched case-insensitively, the original text keeps its case
        val idxArr: IntArray = indexesOf(text.lowercase(Locale.ROOT), word.lowercase(Locale.ROOT))
        var i: Int = idxArr.size - 1
        while (i >= 0) {
            text = text.substring(
                0,
                idxArr[i]
            ) + "<span style='background-color:#82B1FF; color:#FFFFFF;'>" + text.substring(
                idxArr[i],
                idxArr[i] + word.length
            ) + "</span>" + text.substring(idxArr[i] + word.length)
            i--
        }
        return text
    }

    /**
     * Finds non-overlapping occurrences of str and returns their positions in the full value,
     * using addingSum to offset each cut-down remainder. For "aaaa" and "aa" the result is [0,2].
     * The array is sized to the value length as an upper bound and then cut to the match count.
     */
    private fun indexesOf(value: String, str: String): IntArray {
        var sValue = value
        var addingSum = 0
        var i = 0
        val strLen = str.length
        val out = IntArray(sValue.length)
        while (sValue.contains(str)) {
            val idx = sValue.indexOf(str)
            out[i++] = idx + addingSum
            addingSum += idx + strLen
            sValue = sValue.substring(idx + strLen, sValue.length)
        }
        return out.copyOf(i)
    }

    /**
     * Pattern.quote makes regex characters in the query match as literal text, and
     * CASE_INSENSITIVE gives a case-insensitive substring test.
     */
    private fun checkForWord(line: String?, word: String?): Boolean {
        if (line == null) return false
        if (word == null) return false
        val p: Pattern = Pattern.compile(Pattern.quote(word), Pattern.CASE_INSENSITIVE)
        val m = p.matcher(line)
        return m.find()
    }

    /**
     * A list field whose entries (string_list_json) hold the text is shown with the first such
     * entry, unless its value already brought it into the results.
     */
    private fun findInList(item: SearchExtendedEntity, substr:String) {
        if (searchList.contains(item)) return
        val entry = Gson().fromJson(item.string_list_json ?: return, SearchList::class.java).firstOrNull { checkForWord(it, substr) } ?: return
        item.value_string = entry
        searchList.add(item)
    }


    companion object {
        private const val TAG = "SelectTaskFragment"
        private var tasksOfCurrentDay: java.util.HashMap<UUID, TaskEntity?> = java.util.HashMap<UUID, TaskEntity?>()
    }

    /**
     * The host has to call this after creating the dialog, because the callback is not saved with
     * the fragment.
     */
    fun onCallback(callback: ICallbackEvent<SearchItemEntity>) {
        this.callback = callback
    }


    fun onClick(dialog: DialogInterface, which: Int) {

    }
}
