/*
 * Shows a bottom-sheet menu for the AI chat home screen. onCreate binds the layout named by
 * getImplLayoutId, fills a four-column grid with four fixed recommendation items and adds a
 * SmartAssistantMenuViews into the layout's frame. getMaxHeight keeps the sheet shorter than the
 * screen. onDismiss clears the assistant view's fragments, and onDestroy then drops the binding
 * and that view, after which nothing is left to clear.
 */
package com.example.infoxmed_android.weight.popupwindow

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.example.infoxmed_android.R
import com.example.infoxmed_android.adapter.home.chat.AIHomeRecommendationsMenuAdapter
import com.example.infoxmed_android.databinding.PopupAiCharHomeMenuBinding
import com.example.infoxmed_android.util.ScreenUtils
import com.example.infoxmed_android.util.shape.ShapeUtils
import com.example.infoxmed_android.weight.chat.menu.SmartAssistantMenuViews
import com.lxj.xpopup.core.BottomPopupView
import com.yf.module_data.home.ai.AiChatMenuItemBean

class AiCharHomeMenuPopupWindow(context: Context) : BottomPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        binding = PopupAiCharHomeMenuBinding.bind(getPopupImplView())
        binding?.let {
            // Four columns, so the four items added below fill exactly one row.
            it.recyclerView.layoutManager = GridLayoutManager(context, 4)
            aiHomeRecommendationsMenuAdapter       = AIHomeRecommendationsMenuAdapter(context)
            it.recyclerView.adapter = aiHomeRecommendationsMenuAdapter
            // Rounded grid background with a 6dp corner radius, converted to pixels for the
            // current screen density.
            it.recyclerView.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(6f),getContext().getColor(R.color.color_F5F7FB)))
            smartAssistantMenuViews = SmartAssistantMenuViews(context)
            it.frameLayout.addView(smartAssistantMenuViews)
            val bottomNavigationItemsList = mutableListOf<AiChatMenuItemBean.DataBean.SecondBean>()
            // SecondBean is an inner class of DataBean, so a DataBean instance is needed to build
            // the items through createSecondBean.
            val dataBean = AiChatMenuItemBean().DataBean()
            bottomNavigationItemsList.add(dataBean.createSecondBean("空白点挖掘", 312, "https://img.cdn-host.example/icon_ai_chat_menu49.png", true, false))
            bottomNavigationItemsList.add(dataBean.createSecondBean("文献搜索", 111, "https://img.cdn-host.example/icon_ai_chat_menu.png", true, false))
            bottomNavigationItemsList.add(dataBean.createSecondBean("国自然基金", 311, "https://img.cdn-host.example/icon_ai_chat_menu5.png", false, false))
            bottomNavigationItemsList.add(dataBean.createSecondBean("论文润色", 211, "https://img.cdn-host.example/icon_ai_chat_menu3.png", false, false))
            // The list order is the order shown in the grid; only the first two items are marked
            // hot, and none as recent.
            aiHomeRecommendationsMenuAdapter.refreshAdapter(bottomNavigationItemsList)
        }


    }

    /**
     * Reading this before onCreate has run throws UninitializedPropertyAccessException.
     */
    lateinit var aiHomeRecommendationsMenuAdapter: AIHomeRecommendationsMenuAdapter
    private fun AiChatMenuItemBean.DataBean.createSecondBean(title: String, functionId: Int, subImg: String, hot: Boolean, recently: Boolean): AiChatMenuItemBean.DataBean.SecondBean {
        val secondBean = this.SecondBean()
        secondBean.setTitle(title)
        secondBean.functionId = functionId
        secondBean.subImg = subImg
        secondBean.isHot = hot
        secondBean.isRecently = recently
        return secondBean
    }

    var smartAssistantMenuViews: SmartAssistantMenuViews?=null
    private var binding: PopupAiCharHomeMenuBinding? = null



    override fun getImplLayoutId(): Int {
        return R.layout.popup_ai_char_home_menu
    }

    override fun getMaxHeight(): Int {
        // Leaves 120dp of screen above the sheet: a 2400px screen at density 3 gives 2400 - 360 =
        // 2040px.
        return ScreenUtils.getScreenHeight(getContext())-ConvertUtils.dp2px(120f)
    }

    override fun getInternalFragmentNames(): MutableList<String> {
        val  internalFragmentNames = ArrayList<String>()
        internalFragmentNames.add("SmartAssistantsFragment")
        return internalFragmentNames
    }
    override fun onDismiss() {
        super.onDismiss()
        LogUtils.d("AiCharHomeMenuPopupWindow-----------onDismiss")
        // Safe call: once onDestroy has set the view to null, this does nothing.
        smartAssistantMenuViews?.clearFragments()
    }
    override fun onDestroy() {
        super.onDestroy()
        binding=null
        LogUtils.d("AiCharHomeMenuPopupWindow-----------onDestroy")
        smartAssistantMenuViews = null
    }
}
