/*
 * Shows AI assistant entries as rounded cards with a title, subtitle and icon, and handles a tap
 * on each card. Every tap first posts an EventBus message carrying the tapped item and writes its
 * functionId, subImg and title to SPUtils, before any routing. It then matches the title against
 * fixed strings. Most matches open a dedicated activity or H5 page and return early. Unmatched
 * titles, and "全球新药" after tracking, open AiChatRecycleViewActivity with functionId and title.
 * Unlike the recommendations menu, no position triggers a popup.
 */
package com.example.infoxmed_android.adapter.home.chat

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.infoxmed_android.R
import com.example.infoxmed_android.activity.college.TargetAnalysisActivity
import com.example.infoxmed_android.activity.home.SelectionTodayActivity
import com.example.infoxmed_android.activity.home.ShortVideoActivity
import com.example.infoxmed_android.activity.home.chat.AiChatLiteratureReadingActivity
import com.example.infoxmed_android.activity.home.chat.AiChatRecycleViewActivity
import com.example.infoxmed_android.activity.home.chat.ExpertInsighDemActivity
import com.example.infoxmed_android.base.adapter.BaseAdapter
import com.example.infoxmed_android.base.adapter.BaseViewHolder
import com.example.infoxmed_android.util.DotUtile
import com.example.infoxmed_android.util.IntentUtils
import com.example.infoxmed_android.util.JumpUtil
import com.example.infoxmed_android.util.shape.ShapeUtils
import com.yf.module_base.constants.eventbus.EventBusCode
import com.yf.module_base.util.sp.SpzUtils
import com.yf.module_data.event.EventMessageBean
import com.yf.module_data.home.ai.AiChatMenuItemBean
import org.greenrobot.eventbus.EventBus

class SmartAssistantTwoAdapter(context: Context) : BaseAdapter<AiChatMenuItemBean.DataBean.SecondBean>(context,R.layout.item_smart_sssistant_two,false){

    /**
     * One instance field shared by every row and overwritten on each tap. It is only assigned
     * inside the click listener, so reading it before the first tap throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventMessageBean: EventMessageBean
    /**
     * A null item leaves the card untouched and attaches no listener. Otherwise texts, icon,
     * background and a fresh click listener are set on every bind.
     */
    override fun bind(
        viewHolder: BaseViewHolder,
        itemData: AiChatMenuItemBean.DataBean.SecondBean?,
        position: Int
    ) {
        if (itemData!=null){
        viewHolder.setText(R.id.tv_title,itemData.title)
        viewHolder.setText(R.id.tv_sub_title,itemData.subTitle)
            viewHolder.setImageUrl(R.id.iv_icon, itemData.subImg)
            val linearlayout = viewHolder.getView(R.id.linearlayout) as LinearLayout
            // Builds a new 10 dp rounded-rectangle drawable in color_F5F7FB on every bind. The
            // cast above throws ClassCastException if R.id.linearlayout is not a LinearLayout.
            linearlayout.setBackground(
                ShapeUtils.createRoundRect(
                    ConvertUtils.dp2px(10f), context.getColor(R.color.color_F5F7FB)))
            // Recording happens before routing, so even a tap that ends in the "暂无权限" toast still
            // posts the event and overwrites the stored values.
            viewHolder.itemView.setOnClickListener{
                // UPDATE_HOME_PAGE_RECENTLY_USED is posted with the tapped item attached as its
                // object, for whichever subscribers listen for that code.
                eventMessageBean = EventMessageBean(EventBusCode.UPDATE_HOME_PAGE_RECENTLY_USED)
                eventMessageBean.setObject(itemData)
                EventBus.getDefault().post(eventMessageBean)

                // These three keys go to the default SPUtils store and are overwritten on each
                // tap, so only the last tapped item is kept.
                val mInstance = SPUtils.getInstance()
                mInstance.put("functionId",itemData.functionId)
                mInstance.put("subImg",itemData.subImg)
                mInstance.put("title",itemData.title)
                // Exact title match. Every branch except "全球新药" returns from the listener, and
                // else does nothing, so unmatched titles reach the generic launch below.
                when (itemData.title) {
                    "医学小视频" ->{
                    DotUtile.addUserUA(context, "AI\$009\$006")
                    IntentUtils.getIntents().Intent(
                        context,
                        ShortVideoActivity::class.java, null
                    )
                    return@setOnClickListener
                }
                    "病历文档" -> {
                        JumpUtil.mNewJump(context
                            ,
                            "https://h5.app.example/app-vue-h5pages/#/aiDocProcessList?category=1&token="
                        )
                        return@setOnClickListener
                    }
                    "最新热门" -> {
                        DotUtile.addUserUA(context, "AI\$009\$004")
                        IntentUtils.getIntents().Intent(
                            context,
                            SelectionTodayActivity::class.java, null
                        )
                        return@setOnClickListener
                    }
                    "专家洞察" -> {
                        val enterpriseNames =
                            SpzUtils.getString("enterpriseNames")
                        val isSale = SpzUtils.getInt("isSale", -1)
                        // Denies access unless isSale is 0 or 1 and enterpriseNames is non-empty.
                        // A missing isSale key reads as -1 and is denied.
                        if (isSale != 0 && isSale != 1 || StringUtils.isEmpty(enterpriseNames)
                        ) {
                            ToastUtils.showShort("暂无权限")
                        } else {
                            DotUtile.addUserUA(context, "AI\$018\$002")
                            IntentUtils.getIntents().Intent(
                                context,
                                ExpertInsighDemActivity::class.java, null
                            )
                        }
                        return@setOnClickListener
                    }
                    "文献阅读" -> {
                        DotUtile.addUserUA(context, "AI\$009\$003")
                        IntentUtils.getIntents().Intent(
                            context,
                            AiChatLiteratureReadingActivity::class.java,
                            null
                        )
                        return@setOnClickListener
                    }
                    "全球新药" -> {
                        // Only an exact "帮你查找全球新药" subtitle selects the first tracking code. This
                        // branch then falls through to the generic launch.
                        if (itemData.subTitle =="帮你查找全球新药"){
                            DotUtile.addUserUA(context, "AI\$008\$002")
                        }else{
                            DotUtile.addUserUA(context, "AI\$020\$002")
                        }
                    }
                    "靶点分析" ->{
                        IntentUtils.getIntents().Intent(
                            context,
                            TargetAnalysisActivity::class.java,
                            null
                        )
                        return@setOnClickListener
                    }
                    "医生管理" -> {
                        DotUtile.addUserUA(context, "AI\$018\$003")
                        JumpUtil.mH5Jump(context,
                            "https://h5.app.example/newH5pages/#/doctorNotepadList?token="
                        )
                        return@setOnClickListener
                    }
                    else -> {}
                }
                // The bundle carries "type" = functionId and "title" = title. For example,
                // functionId 12 with an unmatched title opens AiChatRecycleViewActivity with type
                // 12.
                val bundle = Bundle()
                bundle.putInt("type",itemData.functionId)
                bundle.putString("title",itemData.title)

                IntentUtils.getIntents().Intent(
                    context,
                    AiChatRecycleViewActivity::class.java,
                    bundle
                )
            }
        }

    }


}
