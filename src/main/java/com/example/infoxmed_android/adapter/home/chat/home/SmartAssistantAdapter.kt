/*
 * Shows one titled menu group per row, with that group's entries in a nested two-column grid. bind
 * sets the title, gives the nested RecyclerView its spacing decoration and grid layout, and fills
 * it through a fresh SmartAssistantTwoAdapter loaded with the group's second list.
 */
package com.example.infoxmed_android.adapter.home.chat.home

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.infoxmed_android.R
import com.example.infoxmed_android.adapter.home.chat.SmartAssistantTwoAdapter
import com.example.infoxmed_android.base.adapter.BaseAdapter
import com.example.infoxmed_android.base.adapter.BaseViewHolder
import com.example.infoxmed_android.util.DensityUtil
import com.example.infoxmed_android.weight.ItemDecorationPowerful
import com.yf.module_data.home.ai.AiChatMenuItemBean

class SmartAssistantAdapter(context: Context?) :
    BaseAdapter<AiChatMenuItemBean.DataBean>(
        context,
        R.layout.item_smart_sssistant,
        false
    ) {
    /**
     * Reassigned on every bind, so it always refers to the nested list of the row bound most
     * recently, not to any one row.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * Replaced on every bind in the same way, so it belongs to the last bound row only.
     */
    lateinit var smartAssistantTwoAdapter: SmartAssistantTwoAdapter
    override fun bind(
        viewHolder: BaseViewHolder,
        itemData: AiChatMenuItemBean.DataBean?,
        position: Int
    ) {
        // A null item leaves the row as it was, with no title or nested list set.
        itemData?.let {
            viewHolder.setText(R.id.tv_title, itemData.title)
            recyclerView = viewHolder.getView(R.id.twoRecyclerView) as RecyclerView
            // Checking the count first keeps a recycled row from picking up one more decoration
            // each time it is rebound.
            if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(
                ItemDecorationPowerful(
                    2, ContextCompat.getColor(
                        context, R.color.color_FFFFFF
                    ), DensityUtil.dip2px(context, 10f)
                )
            )

            recyclerView.layoutManager =  GridLayoutManager(context, 2)
            // A new nested adapter is built per bind, so a recycled row never shows the entries of
            // its previous group.
            smartAssistantTwoAdapter = SmartAssistantTwoAdapter(context)
            recyclerView.adapter = smartAssistantTwoAdapter
            smartAssistantTwoAdapter.refreshAdapter(itemData.second)
        }
    }
}
