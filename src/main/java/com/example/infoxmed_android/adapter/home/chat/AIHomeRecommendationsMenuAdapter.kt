/*
 * Shows recommended AI menu entries as rows with a title, an image and hot and recently badges,
 * and routes a tap on each row. The click listener captures the item and its bound position.
 * Position 4 opens a bottom popup menu instead of navigating. Any other row is matched on its
 * exact title against fixed strings: most matches open a dedicated activity or H5 page and return
 * early. Unmatched titles, and "全球新药" after its tracking call, fall through to
 * AiChatRecycleViewActivity with the item's functionId and title.
 */
package com.example.infoxmed_android.adapter.home.chat

import android.content.Context
import android.os.Bundle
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
import com.example.infoxmed_android.weight.popupwindow.AiCharHomeMenuPopupWindow
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.yf.module_base.util.sp.SpzUtils
import com.yf.module_data.home.ai.AiChatMenuItemBean

/*
 *推荐
 * 功能
 */
class AIHomeRecommendationsMenuAdapter(context: Context) : BaseAdapter<AiChatMenuItemBean.DataBean.SecondBean>(context ,R.layout.item_ai_home_recommendations_menu,false){
    /**
     * Fills one row from itemData and attaches a new click listener each time the row is bound, so
     * the listener always belongs to the latest item shown there.
     */
    override fun bind(
        viewHolder: BaseViewHolder,
        itemData: AiChatMenuItemBean.DataBean.SecondBean?,
        position: Int
    ) {
        // A null item leaves every view untouched and attaches no listener.
        if (itemData!=null){
            viewHolder.setText(R.id.textView,itemData.title)
            viewHolder.setImageUrl(R.id.iv_pic,itemData.subImg)
            // The item's isHot and isRecently flags are passed directly to setVisibility for the
            // two badge views.
            viewHolder.setVisibility(R.id.iv_hot,itemData.isHot)//Hot
            viewHolder.setVisibility(R.id.iv_recently,itemData.isRecently)//Recently 最新

            // The lambda closes over this bind call's itemData and position, so a tap routes on
            // the item as it was when the row was bound.
            viewHolder.itemView.setOnClickListener{
                val bean: AiChatMenuItemBean.DataBean.SecondBean? = itemData
                // This is the position captured when the row was bound. The row at index 4 always
                // opens the popup menu, whatever its title, so it never reaches the title routing
                // below.
                //更多
                if (listOf(4).contains(position)){
                    // A new popup is built on every tap, in view mode, anchored below and with
                    // dragging turned off.
                    val xPopupMenu = XPopup.Builder(context)
                        .isViewMode(true)
                        .popupPosition(PopupPosition.Bottom)
                        .enableDrag(false)
                        .asCustom(
                            AiCharHomeMenuPopupWindow(
                                context)
                        )
                    xPopupMenu.show()
                }else {

                if (bean != null) {
                    // Titles must match exactly, character for character. Every branch except
                    // "全球新药" ends with return@setOnClickListener, which skips the generic launch
                    // at the bottom. The else branch does nothing, so any other title reaches that
                    // launch.
                    when (bean.title) {
                        "医学小视频" ->{
                            // Each tracked branch records its tracking code with DotUtile before
                            // navigating.
                            DotUtile.addUserUA(context, "AI\$009\$006")
                            IntentUtils.getIntents().Intent(
                                context,
                                ShortVideoActivity::class.java, null
                            )
                            return@setOnClickListener
                        }
                        "靶点分析" ->{
                            IntentUtils.getIntents().Intent(
                                context,
                                TargetAnalysisActivity::class.java,
                                null
                            )
                            return@setOnClickListener
                        }
                        "病历文档" -> {
                            // Opens a fixed H5 address through JumpUtil.mNewJump instead of a
                            // native activity.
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
                            // Access needs both stored values. isSale defaults to -1 when the key
                            // is absent.
                            val enterpriseNames =
                                SpzUtils.getString("enterpriseNames")
                            val isSale = SpzUtils.getInt("isSale", -1)
                            // Since && binds tighter than ||, this reads as (isSale is neither 0
                            // nor 1) OR enterpriseNames is empty. For example, isSale=2 shows the
                            // toast, isSale=1 with an empty name shows the toast, and isSale=0
                            // with a name opens the activity.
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
                            // The tracking code is chosen by an exact subTitle match; any other
                            // subtitle, including null, uses the second code. There is no return,
                            // so the generic launch below still runs.
                            if (bean.subTitle =="帮你查找全球新药"){
                                DotUtile.addUserUA(context, "AI\$008\$002")
                            } else {
                                DotUtile.addUserUA(context, "AI\$020\$002")
                            }
                        }
                        "医生管理" -> {
                            DotUtile.addUserUA(context, "AI\$018\$003")
                            // Goes through JumpUtil.mH5Jump, not mNewJump as the 病历文档 branch does.
                            JumpUtil.mH5Jump(context,
                                "https://h5.app.example/newH5pages/#/doctorNotepadList?token="
                            )
                            return@setOnClickListener
                        }
                        else -> {}
                    }
                    // Generic path: the activity receives "type" = functionId and "title" = title.
                    // For example, an unmatched title with functionId 7 opens
                    // AiChatRecycleViewActivity with type 7.
                    val bundle =  Bundle()
                    bundle.putInt("type",bean.functionId)
                    bundle.putString("title",bean.title)
                    IntentUtils.getIntents().Intent(
                        context,
                        AiChatRecycleViewActivity::class.java,
                        bundle
                    )

                }
            }
            }
        }
    }

}
