/*
 * Runs the AI assistant home screen: a one-image banner, a five-column menu of assistant entries,
 * and a list of prompt examples fetched from the server. initViews binds the layout, registers
 * with EventBus and creates both adapters. loadData uses those adapters and the binding, so it
 * must run after initViews; it starts the banner, requests examples and builds the menu from
 * values kept in SPUtils. EventBus events later rewrite the menu's recent entry or open the chat
 * screen, and dataList is the state both paths edit. onDestroy drops the binding and unregisters.
 */
package com.example.infoxmed_android.fragment.home.chart

import android.os.Bundle
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.example.infoxmed_android.R
import com.example.infoxmed_android.activity.home.chat.AiChatRecycleViewActivity
import com.example.infoxmed_android.adapter.home.AiChatQuestionAdapter
import com.example.infoxmed_android.adapter.home.chat.AIHomeRecommendationsMenuAdapter
import com.example.infoxmed_android.base.BasesFragment
import com.example.infoxmed_android.bean.BannerBean
import com.example.infoxmed_android.databinding.FragmentAiChatintelligentDialogueBinding
import com.example.infoxmed_android.net.OkHttpUtils
import com.example.infoxmed_android.net.Urls
import com.example.infoxmed_android.util.ActivityCollectorUtil
import com.example.infoxmed_android.util.IntentUtils
import com.example.infoxmed_android.util.PixelUtil
import com.example.infoxmed_android.util.shape.ShapeUtils
import com.example.infoxmed_android.weight.ItemDecorationPowerful
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.yf.module_base.constants.eventbus.EventBusCode
import com.yf.module_data.event.EventMessageBean
import com.yf.module_data.home.ai.AiChartInstructionExampleBean
import com.yf.module_data.home.ai.AiChatMenuItemBean
import com.yf.module_data.home.ai.AiChatMenuItemBean.DataBean.SecondBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AiChatIntelligentDialogueFragment : BasesFragment() {
    /**
     * Null before initViews and again after onDestroy.
     */
    private var _binding: FragmentAiChatintelligentDialogueBinding? = null


    /**
     * requireNotNull throws if the view is touched while _binding is null, for example from a late
     * network callback.
     */
    private val binding
        get() = requireNotNull(_binding)

    /**
     * Shared request body for getInstructionExample, cleared before each request so no old keys
     * are sent.
     */
    private val map = HashMap<String, Any?>()
    lateinit var mAiChatQuestionAdapter: AiChatQuestionAdapter//随机的示例列表，在底部
    lateinit var aiHomeRecommendationsMenuAdapter: AIHomeRecommendationsMenuAdapter
    /**
     * Holds the five menu entries. update edits it by index, so its positions follow the layouts
     * built in loadData.
     */
    var dataList: MutableList<SecondBean> = mutableListOf()//首次显示菜单列表
    /**
     * Set only by update, from the payload of a recently-used event.
     */
    lateinit var itemData: SecondBean
    /**
     * Read from SPUtils in loadData; 0 means no stored function.
     */
    var functionId: Int = 0
    lateinit var subImg: String
    lateinit var title: String
    lateinit var bannerBean: BannerBean
    override fun initViews(view: View?) {
        view?.let {
            // Registered here but unregistered in onDestroy, so events can arrive after the view
            // is gone but before the fragment is destroyed.
            EventBus.getDefault().register(this)
            _binding = FragmentAiChatintelligentDialogueBinding.bind(view)

            binding.apply {
                linearlayout.background = ShapeUtils.createRoundRect(
                    ConvertUtils.dp2px(16f),
                    requireContext().getColor(R.color.color_F5F7FB)
                )

                // Five columns, one row for the five entries that loadData and update always keep.
                recyclerView.layoutManager = GridLayoutManager(context, 5)
                recyclerViewTemplate.layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.VERTICAL, false
                )

                aiHomeRecommendationsMenuAdapter =
                    AIHomeRecommendationsMenuAdapter(requireContext())
                recyclerView.adapter = aiHomeRecommendationsMenuAdapter

                mAiChatQuestionAdapter = AiChatQuestionAdapter(
                    context,
                    R.layout.item_ai_chat_question,
                    false,
                    1,
                    requireContext().getColor(R.color.color_F5F7FB)
                )
                recyclerViewTemplate.addItemDecoration(
                    ItemDecorationPowerful(
                        1,
                        requireContext().getColor(R.color.color_00FFFFFF),
                        PixelUtil.dip2px(requireContext(), 10f)
                    )
                )
                recyclerViewTemplate.adapter = mAiChatQuestionAdapter

                // Opens the general chat with the keyboard shown and type 1, using a custom enter
                // and exit animation.
                customAiEditTextView.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putBoolean("isShowKeyboard", true)
                    bundle.putString("title", "全能助手")
                    bundle.putInt("type", 1)
                    IntentUtils.getIntents().Intent(
                        context, AiChatRecycleViewActivity::class.java, bundle
                    )
                    requireActivity().overridePendingTransition(
                        R.anim.search_in, R.anim.search_out
                    )
                }

                // Refresh fetches a fresh batch of examples with functionId 0, the same request
                // loadData makes.
                tvTemplateRefresh.setOnClickListener {
                    getInstructionExample(0)
                }
            }
        }
    }

    override fun loadData() {
        initBanner()
        getInstructionExample(0)

        // dataBean only serves as the receiver for the local createSecondBean; none of its fields
        // are read.
        val aiChatMenuItemBean = AiChatMenuItemBean()
        val dataBean: AiChatMenuItemBean.DataBean = aiChatMenuItemBean.DataBean()


        val sharedPreferences: SPUtils = SPUtils.getInstance()
        // With nothing stored, functionId is 0 and the strings are empty, so the default branch is
        // taken and the empty title and image are never shown.
        functionId = sharedPreferences.getInt("functionId", 0)
        subImg = sharedPreferences.getString("subImg", "")
        title = sharedPreferences.getString("title", "")

        // Local extension that copies the five values into a new SecondBean; the receiver is not
        // used in the body.
        fun AiChatMenuItemBean.DataBean.createSecondBean(
            title: String,
            functionId: Int,
            subImg: String,
            isHot: Boolean,
            isRecently: Boolean
        ): SecondBean {
            val secondBean = SecondBean()
            secondBean.title = title
            secondBean.functionId = functionId
            secondBean.subImg = subImg
            secondBean.isHot = isHot
            secondBean.isRecently = isRecently
            return secondBean
        }


        // Both branches yield exactly five entries, and the 10000 entry always comes last. When a
        // stored function exists (not one of the fixed entries), it goes first and is flagged
        // recent, and the 211 entry is left out.
        if (functionId == 0 || arrayOf(312, 111, 311, 211).contains(functionId)) {
            // Example: a stored functionId of 111 lands here, so 111 appears once in its fixed
            // place and is not repeated as a recent entry.
            dataList = mutableListOf(
                dataBean.createSecondBean("空白点挖掘", 312, "https://img.infox-med.com/icon_ai_chat_menu49.png", true, false),
                dataBean.createSecondBean("文献搜索", 111, "https://img.infox-med.com/icon_ai_chat_menu.png", true, false),
                dataBean.createSecondBean("国自然基金", 311, "https://img.infox-med.com/icon_ai_chat_menu5.png", false, false),
                dataBean.createSecondBean("论文润色", 211, "https://img.infox-med.com/icon_ai_chat_menu3.png", false, false),
                dataBean.createSecondBean("更多助手", 10000, "https://img.infox-med.com/icon_ai_chat_menu54.png", false, false)
            )
        } else {
            // Example: a stored functionId of 500 gives [500, 312, 111, 311, 10000].
            dataList = mutableListOf(
                dataBean.createSecondBean(title, functionId, subImg, false, true),
                dataBean.createSecondBean("空白点挖掘", 312, "https://img.infox-med.com/icon_ai_chat_menu49.png", true, false),
                dataBean.createSecondBean("文献搜索", 111, "https://img.infox-med.com/icon_ai_chat_menu.png", true, false),
                dataBean.createSecondBean("国自然基金", 311, "https://img.infox-med.com/icon_ai_chat_menu5.png", false, false),
                dataBean.createSecondBean("更多助手", 10000, "https://img.infox-med.com/icon_ai_chat_menu54.png", false, false)
            )
        }
        // Hands the built list to the grid. The adapter receives the same list object that update
        // later edits.
        aiHomeRecommendationsMenuAdapter.refreshAdapter(dataList)
    }


    /**
     * A single banner with no first value, built when the fragment is constructed; only the pic
     * URLs reach the adapter.
     */
    val bannerList = listOf(
        BannerBean.DataBean(
            null,
            "https://img.infox-med.com/ai_home_banner.png"
        )
    )

    /**
     * Glide loads each URL with 6-pixel rounded corners. The banner follows the activity's
     * lifecycle, which requires the activity to be a LifecycleOwner.
     */
    private fun initBanner() {
        binding.banner.setAdapter(object :
            BannerImageAdapter<String?>(bannerList.map { it.pic }) {
            override fun onBindView(
                holder: BannerImageHolder?,
                data: String?,
                position: Int,
                size: Int
            ) {
                Glide.with(holder!!.itemView)
                    .load(data)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(6)))
                    .into(holder.imageView)
            }
        }).addBannerLifecycleObserver(activity as LifecycleOwner).setIndicator(CircleIndicator(activity))
    }

    /**
     * The argument goes out as functionId, with pageSize 3. An empty body or a JSON syntax error
     * is dropped, and onError does nothing, so on failure the list keeps its earlier examples.
     */
    private fun getInstructionExample(mCurrentConversationType: Int) {
        map.clear()
        map["pageSize"] = 3
        map["functionId"] = mCurrentConversationType

        OkHttpUtils.build()
            .postAsync(Urls.BASEURL + "infoxmed20/getPromptExamples", map)
            .setCallback(object : OkHttpUtils.OkHttpCallback() {
                override fun onResponse(result: String) {
                    if (StringUtils.isEmpty(result)) {
                        return
                    }
                    try {
                        val aiChartInstructionExampleBean: AiChartInstructionExampleBean =
                            Gson().fromJson(result, AiChartInstructionExampleBean::class.java)
                        // The parsed data replaces what the example adapter showed before.
                        aiChartInstructionExampleBean.let {
                            mAiChatQuestionAdapter.refreshAdapter(it.data, true)
                        }

                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Exception) {}
            })
    }

    /**
     * MAIN thread mode lets the handler touch the adapters and start activities directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(messageEvent: EventMessageBean) {
        if (messageEvent.id == EventBusCode.UPDATE_HOME_PAGE_RECENTLY_USED) {
            // The payload must be a SecondBean, or the cast throws ClassCastException.
            itemData = messageEvent.getObject() as SecondBean
            val aiChatMenuItemBean = AiChatMenuItemBean()
            val dataBean: AiChatMenuItemBean.DataBean = aiChatMenuItemBean.DataBean()
            val secondBean = dataBean.SecondBean()

            // Fixed entries are skipped because they already sit in the menu.
            if (!arrayOf(312, 111, 311, 211).contains(itemData.functionId)) {
                // Index 3 holds 211 only in the default layout. Trace: [312, 111, 311, 211, 10000]
                // loses 211 and gains the new entry in front, giving [new, 312, 111, 311, 10000],
                // which is the stored-function layout.
                if (dataList[3].functionId == 211) {
                    if (dataList.size > 3) {
                        dataList.removeAt(3)
                    }
                    secondBean.isHot = false
                    secondBean.title = itemData.title
                    secondBean.functionId = itemData.functionId
                    secondBean.subTitle = itemData.subTitle
                    secondBean.isRecently = true
                    secondBean.subImg = itemData.subImg

                    dataList.add(0, secondBean)
                    aiHomeRecommendationsMenuAdapter.refreshAdapter(dataList, true)
                } else {
                    // Already in the stored-function layout, so the previous recent entry at index
                    // 0 is swapped for the new one and the size stays five.
                    dataList.removeAt(0)
                    secondBean.isHot = false
                    secondBean.title = itemData.title
                    secondBean.functionId = itemData.functionId
                    secondBean.subTitle = itemData.subTitle
                    secondBean.isRecently = true
                    secondBean.subImg = itemData.subImg
                    dataList.add(0, secondBean)
                    aiHomeRecommendationsMenuAdapter.refreshAdapter(dataList, true)
                }
            }
        } else if (messageEvent.id == EventBusCode.JUMP_HOME_PAGE_ASSISTANT_CHAT) {
            // If the chat activity is already open, the event is ignored.
            if (ActivityCollectorUtil.isActivityExists(AiChatRecycleViewActivity::class.java)) {
            } else {
                val bundle: Bundle = Bundle()
                // The chat text is the payload's toString. It opens with the keyboard hidden,
                // unlike the click on the input view.
                val chatContent = messageEvent.getObject().toString()
                bundle.putBoolean("isShowKeyboard", false)
                bundle.putString("title", "全能助手")
                bundle.putString("chatContent", chatContent)
                bundle.putInt("type", 1)
                IntentUtils.getIntents().Intent(
                    context, AiChatRecycleViewActivity::class.java, bundle
                )
                requireActivity().overridePendingTransition(
                    R.anim.search_in, R.anim.search_out
                )
            }
        }
    }


    /**
     * Clearing _binding makes any later binding access fail, and unregistering stops further
     * events.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        EventBus.getDefault().unregister(this)
    }

    override fun getLayout(): Int = R.layout.fragment_ai_chatintelligent_dialogue

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance() = AiChatIntelligentDialogueFragment().apply {
            arguments = Bundle()
        }
    }
}
