/*
 * Builds the same kind of assistant menu list, shown in a vertical RecyclerView named
 * popRecyclerView inside the fragment_smart_assistants layout. Data travels from newInstance
 * through the Serializable arguments to initViews. initViews binds the view, configures the list
 * and fills the adapter once, and loadData adds nothing afterwards. The binding reference lives
 * from initViews until onDestroy.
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
import com.example.infoxmed_android.databinding.FragmentSmartAssistantsBinding
import com.example.infoxmed_android.util.DensityUtil
import com.example.infoxmed_android.weight.ItemDecorationPowerful
import com.yf.module_data.home.ai.AiChatMenuItemBean

/**
 * 智能助理列表Fragment
 */
class SmartAssistantsFragment : BasesFragment() {

    companion object {

        private const val ARG_DATA = "data"

        fun newInstance(data: List<AiChatMenuItemBean.DataBean>): SmartAssistantsFragment {
            val fragment = SmartAssistantsFragment()
            val args = Bundle()
            // ArrayList is used because Bundle only takes a Serializable value here, and a plain
            // List is not guaranteed to be one.
            args.putSerializable(ARG_DATA, ArrayList(data))
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentSmartAssistantsBinding? = null

    /**
     * Non-null accessor that throws NullPointerException outside the window from initViews to
     * onDestroy.
     */
    private val binding get() = _binding!!


    override fun initViews(view: View?) {
        if (view == null) return
        val  data = arguments?.getSerializable(ARG_DATA) as? ArrayList<AiChatMenuItemBean.DataBean>
        // bind expects a view inflated from the layout returned by getLayout, and it throws if no
        // view with the id popRecyclerView is found.
        _binding = FragmentSmartAssistantsBinding.bind(view)
        binding.popRecyclerView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)

        smartAssistantAdapter = SmartAssistantAdapter(context)
        binding.popRecyclerView.adapter = smartAssistantAdapter
        binding.popRecyclerView.addItemDecoration(
            ItemDecorationPowerful(
                RecyclerView.VERTICAL,
                ContextCompat.getColor(requireContext(),R.color.color_FFFFFF),
                DensityUtil.dip2px(context, 10f))
        )


        // A null list, from missing or mistyped arguments, leaves the adapter without a refresh
        // call.
        if(data != null)smartAssistantAdapter.refreshAdapter(data)

    }
    lateinit var smartAssistantAdapter: SmartAssistantAdapter


    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun loadData() {
    }


    override fun getLayout(): Int {
        return R.layout.fragment_smart_assistants
    }

}
