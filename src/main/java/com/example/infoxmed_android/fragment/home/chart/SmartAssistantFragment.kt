/*
 * Shows a vertical list of assistant menu entries handed in at creation. newInstance stores the
 * list in the arguments. initViews then binds the inflated view and gives the RecyclerView a
 * layout manager, a SmartAssistantAdapter and white 10dp spacing. It then passes the stored list
 * to the adapter. The binding is valid only from initViews until onDestroy, and loadData is empty,
 * so the list is set once.
 */
package com.example.infoxmed_android.fragment.home.chart

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.infoxmed_android.R
import com.example.infoxmed_android.adapter.home.chat.home.SmartAssistantAdapter
import com.example.infoxmed_android.base.BasesFragment
import com.example.infoxmed_android.databinding.FragmentSmartAssistantBinding
import com.example.infoxmed_android.util.DensityUtil
import com.example.infoxmed_android.weight.ItemDecorationPowerful
import com.yf.module_data.home.ai.AiChatMenuItemBean

/**
 * 智能助理列表Fragment
 */
class SmartAssistantFragment : BasesFragment() {

    companion object {
        
        private const val ARG_DATA = "data"

        fun newInstance(data: List<AiChatMenuItemBean.DataBean>): SmartAssistantFragment {
            val fragment = SmartAssistantFragment()
            val args = Bundle()
            // Copied into an ArrayList because putSerializable needs a Serializable value, which
            // the List interface is not.
            args.putSerializable(ARG_DATA, ArrayList(data))
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentSmartAssistantBinding? = null

    private val binding get() = _binding!!


    override fun initViews(view: View?) {
        if (view == null) return
        // as? gives null when the arguments are missing or hold no ArrayList, and the refresh
        // below is then skipped.
        val  data = arguments?.getSerializable(ARG_DATA) as? ArrayList<AiChatMenuItemBean.DataBean>
        _binding = FragmentSmartAssistantBinding.bind(view)
        binding.recyclerView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)

        smartAssistantAdapter = SmartAssistantAdapter(context)
        binding.recyclerView.adapter = smartAssistantAdapter
        binding.recyclerView.addItemDecoration(
            ItemDecorationPowerful(
                RecyclerView.VERTICAL,
                ContextCompat.getColor(requireContext(),R.color.color_FFFFFF),
                DensityUtil.dip2px(context, 10f))
        )


        if(data != null)smartAssistantAdapter.refreshAdapter(data)

    }
    /**
     * Set in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var smartAssistantAdapter: SmartAssistantAdapter


    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun loadData() {
    }


    override fun getLayout(): Int {
        return R.layout.fragment_smart_assistant
    }

}
