package net.peltetor.liw3.ui.fragment.chat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.Job

import net.peltetor.liw3.databinding.FragmentChatListBinding
import net.peltetor.liw3.ui.activity.MainActivityViewModel

class ChatListFragment : Fragment(){
    private var jobMessages: Job? = null
    private lateinit var binding: FragmentChatListBinding
    private val activityViewModel: MainActivityViewModel by activityViewModels()
    private var tasks: MutableList<TaskBurseCountEntity> = mutableListOf()
    private lateinit var chatListAdapter:ChatListAdapter

    override fun onAttach(context: Context) {
        // Created on attach, so it and its selection persist when the view is recreated.
        chatListAdapter = ChatListAdapter()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChatListBinding.inflate(inflater, container, false)
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.adapter = chatListAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.button.setOnClickListener {

        }
    }

    /**
     * Merges by guid: an existing entry is dropped and every new value is appended at the end, so
     * updated entries move to the tail.
     */
    private fun setChatList(values: List<TaskBurseCountEntity>) {
        values.forEach { v ->
            var ind = -1
            // Runs from the last index down to 0 and skips an empty list. ind keeps the lowest
            // match, so only one entry is removed per value.
            for( i in tasks.size-1 downTo -1+1){
                if (tasks[i].guid == v.guid)
                    ind = i
            }
            if (ind!=-1)
                tasks.removeAt(ind)
        }

        tasks.addAll(values)

    }

    private fun notifyDataChange() {
    }

    override fun onPause() {
        // Stops message collection while the fragment is not in the foreground.
        jobMessages?.cancel()
        super.onPause()
    }
}
