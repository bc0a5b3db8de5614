/*
 * Shows a chat conversation in which each message's functionType selects its layout and view
 * holder. One Markwon instance, built in the constructor, is shared with the plain-message holder
 * for Markdown rendering. Callers append messages, replace or remove the last one, or stream text
 * into the last message through notifyLastItem. That method concatenates chunks until a "[stop]"
 * chunk marks the message finished. On finishing, PPT outline text is posted to EventBus and a
 * "[document-review]" marker opens another screen. The list passed in is kept by reference, so
 * caller and adapter share it, and changes must go through these methods to keep RecyclerView
 * notifications in step.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.CollegeVideoActivity;
import com.example.infoxmed_android.adapter.college.viewholder.CollegeShortVideoViewHolder;
import com.example.infoxmed_android.adapter.home.chat.holder.FromUserMsgHintViewHolder;
import com.example.infoxmed_android.adapter.home.chat.holder.FromUserMsgLiteratureViewHolder;
import com.example.infoxmed_android.adapter.home.chat.holder.FromUserMsgPptShowViewHolder;
import com.example.infoxmed_android.adapter.home.chat.holder.FromUserMsgQuestionViewHolder;
import com.example.infoxmed_android.adapter.home.chat.holder.FromUserMsgStatisticsDayViewHolder;
import com.example.infoxmed_android.adapter.home.chat.holder.FromUserMsgViewHolder;
import com.example.infoxmed_android.adapter.home.chat.holder.FromUserMsgeBlankSpotLoadingViewHolder;
import com.example.infoxmed_android.adapter.home.chat.holder.FromUserMsgeXaminationViewHolder;
import com.example.infoxmed_android.adapter.home.chat.holder.ToUserMsgViewHolder;
import com.example.infoxmed_android.util.IntentUtils;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.manager.ai.AIChatManager;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;

import io.noties.markwon.Markwon;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.glide.GlideImagesPlugin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecyclerviewChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = "RecyclerviewChatAdapter";

    private OnAiItemClickListener mAiItemListener;

    /**
     * The empty list is always replaced by the constructor argument.
     */
    private List<AiChartMessageBean> chatMessageList = new ArrayList<>();
    private final Markwon markDown;
    private final Context mContext;

    public RecyclerviewChatAdapter(Context mContext, List<AiChartMessageBean> chatMessageList, OnAiItemClickListener onAiItemClickListener) {
        this.mContext = mContext;
        this.mAiItemListener = onAiItemClickListener;
        this.chatMessageList = chatMessageList;
        // Images inside Markdown are loaded through Glide. The custom store loads each image's
        // destination with Glide bound to the adapter's context, and clears the Glide target when
        // Markwon cancels a load.
        markDown = Markwon.builder(mContext)
                // 富文本MarkWon——支持渲染Markdown
                .usePlugin(GlideImagesPlugin.create(mContext))
                .usePlugin(GlideImagesPlugin.create(Glide.with(mContext)))
                // 自定义GlideStore加载Markdown中的图片
                .usePlugin(GlideImagesPlugin.create(new GlideImagesPlugin.GlideStore() {
                    // 图片加载核心方法（调用GLIDE框架进行加载）
                    @Override
                    public RequestBuilder<Drawable> load(@NonNull AsyncDrawable asyncDrawable) {
                        return Glide.with(mContext)
                                .load(asyncDrawable.getDestination());
                    }

                    // 取消图片加载
                    @Override
                    public void cancel(@NonNull Target<?> target) {
                        Glide.with(mContext)
                                .clear((target));
                    }
                }))
                .build();
    }

    public void addChatMessageList(AiChartMessageBean chatMessage) {
        // The size is read before adding, so it equals the new item's index; a list of 3 inserts
        // at position 3.
        int position = chatMessageList.size();
        chatMessageList.add(chatMessage);//添加
        notifyItemInserted(position);//刷新
    }

    /**
     * 替换列表最后一项数据
     */
    public void refreshLastItem(AiChartMessageBean data) {
        // This requires a non-empty list, because it holds the size and the last index is
        // lastPosition-1.
        int lastPosition = chatMessageList.size();
        chatMessageList.set(lastPosition-1,data);//替换最后一项
        notifyItemChanged(lastPosition-1);//刷新
    }

    /**
     * 移除最后一条
     */
    public void removeLastItem(){
        int lastPosition = chatMessageList.size()-1;
        // An empty list gives -1, so nothing is removed or notified.
        if (lastPosition >= 0){
            chatMessageList.remove(lastPosition);//移除最后一项
            notifyItemRemoved(lastPosition);//刷新
        }
    }

    /**
     * 刷新最后一个参数
     */
    public void notifyLastItem(AiChartMessageBean aiChartMessageBean) {
        // With no messages there is no item to stream into, and the chunk is dropped.
        if (chatMessageList.isEmpty()) {
            return;
        }
        AiChartMessageBean lastTextItem = chatMessageList.get(chatMessageList.size() - 1);

        // Content that is not a String is treated as null here, so it is never concatenated.
        String oldContent = lastTextItem.getContent() instanceof String ? (String) lastTextItem.getContent() : null;
        String newContent = aiChartMessageBean.getContent() instanceof String ? (String) aiChartMessageBean.getContent() : null;

        // Ordinary chunks are appended. With old "Hello" and chunk " world" the result is "Hello
        // world", while null or empty old content is replaced by the chunk. The "[stop]" chunk
        // itself is never appended; it only sets the stop flag. A later ordinary chunk clears the
        // flag again.
        if (!"[stop]".equals(newContent)) {
            String mergedContent = !StringUtils.isEmpty(oldContent) ? oldContent + newContent : newContent;
            lastTextItem.setContent(mergedContent);
            lastTextItem.setStop(false);
        } else {
            lastTextItem.setStop(true); // 停止逻辑
        }

        // 处理 PPT 模板
        if (lastTextItem.isStop() && (lastTextItem.getFunctionId() == 116 || lastTextItem.getFunctionId() == 813)) {
            handlePptTemplate(lastTextItem);
        }

        // 处理文档点评
        String finalContent = (String) lastTextItem.getContent();
        // The marker is removed before storing and passing the text on. For example,
        // "Good[document-review]" becomes "Good", which is saved into the item and sent as the
        // "content" extra to CollegeVideoActivity.
        if (lastTextItem.isStop() && finalContent.contains("[document-review]")) {
            finalContent = finalContent.replace("[document-review]", "");
            lastTextItem.setContent(finalContent);
            Bundle bundle = new Bundle();
            bundle.putString("content", finalContent);
            IntentUtils.getIntents().Intent(mContext, CollegeVideoActivity.class, bundle);
        }

        // A single refresh of the last row covers the append, the stop flag and any rewriting done
        // above.
        notifyItemChanged(chatMessageList.size() - 1);
    }

    /**
     * The full text, marker included, is posted before the outline is removed, so EventBus
     * subscribers get the raw outline while the row keeps the stripped text. removePptOutline runs
     * even when the marker is absent.
     */
    private void handlePptTemplate(AiChartMessageBean item) {
        String content = (String) item.getContent();
        if (content.contains("[ppt-outline]")) {
            EventBus.getDefault().post(new EventMessageBean(content, EventBusCode.AI_CHAT_GET_PPT_TEMPLATE));
        }
        content = AIChatManager.removePptOutline(content);
        item.setContent(content);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are functionType values. Types 4, 5 and 8 share the literature layout, and
        // types with no case leave holder null.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 0://普通消息
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_list_item, parent, false);
                // Only the plain-message holder receives the shared Markwon renderer.
                holder = new FromUserMsgViewHolder(view, markDown);
                break;
            case 1://自己消息
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgto_list_item, parent, false);
                holder = new ToUserMsgViewHolder(view);
                break;
            case 2: //提示
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_msgfrom_hint_item, parent, false);
                holder = new FromUserMsgHintViewHolder(view);
                break;
            case 3: //问题
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_msgfrom_question_item, parent, false);
                // The question and literature holders get the click listener; the other holders
                // are built without one.
                holder = new FromUserMsgQuestionViewHolder(view, mAiItemListener);
                break;
            case 4: //文章
            case 5: //视频
            case 8: //临床指南
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_msgfrom_literaturec_item, parent, false);
                holder = new FromUserMsgLiteratureViewHolder(view, mAiItemListener);
                break;
            case 9: //ppt展示
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_msgfrom_ppt_show, parent, false);
                holder = new FromUserMsgPptShowViewHolder(view);
                break;
            case 10: //数据统计
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_msgfrom_statistics_day, parent, false);
                holder = new FromUserMsgStatisticsDayViewHolder(view);
                break;
            case 11: // 检验检查
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_msgfrom_examination, parent, false);
                holder = new FromUserMsgeXaminationViewHolder(view);
                break;
            case 12: // loading类封装
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_msgfrom_blank_spot_loading, parent, false);
                holder = new FromUserMsgeBlankSpotLoadingViewHolder(view);
                break;
            case 13: // 批示作业、点评
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_msgfrom_review_writing, parent, false);
                // Type 13 reuses a holder class from the college adapters.
                holder = new CollegeShortVideoViewHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AiChartMessageBean chatMessage = chatMessageList.get(position);

        // The cases mirror onCreateViewHolder, so each holder is cast back to the class created
        // for the same type. Adding a type means adding it in both switches.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0: //普通消息
                FromUserMsgViewHolder.fromMsgUserLayout((FromUserMsgViewHolder) holder, chatMessage, position);
                break;
            case 1://自己消息
                ToUserMsgViewHolder.toMsgUserLayout((ToUserMsgViewHolder) holder, chatMessage, position);
                break;
            case 2: //提示类
                FromUserMsgHintViewHolder.fromMsgUserHintLayout((FromUserMsgHintViewHolder) holder, chatMessage, position);
                break;
            case 3: //问题
                FromUserMsgQuestionViewHolder.fromMsgUserQuestionLayout((FromUserMsgQuestionViewHolder) holder, chatMessage, position);
                break;
            case 4: //文章
            case 5: //视频
            case 8: //临床指南
                FromUserMsgLiteratureViewHolder.fromMsgUserLiteratureLayout((FromUserMsgLiteratureViewHolder) holder, chatMessage, position);
                break;
            case 9: //ppt展示
                FromUserMsgPptShowViewHolder.fromMsgUserPptShowLayout((FromUserMsgPptShowViewHolder) holder, chatMessage, position);
                break;
            case 10: //数据统计
                FromUserMsgStatisticsDayViewHolder.fromMsgUserStatisticsDayLayout((FromUserMsgStatisticsDayViewHolder) holder, chatMessage, position);
                break;
            case 11: // 检验检查
                FromUserMsgeXaminationViewHolder.fromMsgUserExaminationLayout((FromUserMsgeXaminationViewHolder) holder, chatMessage, position);
                break;
            case 12: // loading 类
                FromUserMsgeBlankSpotLoadingViewHolder.fromMsgBlankSpotLoadingLayout((FromUserMsgeBlankSpotLoadingViewHolder) holder, chatMessage, position);
                break;
            case 13: // 批示作业、点评
                CollegeShortVideoViewHolder.fromMsgReviewWritingLayout((CollegeShortVideoViewHolder) holder, chatMessage, position);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type is read from the message each time. Changing a message's functionType changes
        // its layout on the next refresh.
        return chatMessageList.get(position).getFunctionType();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return chatMessageList != null ? chatMessageList.size() : 0;
    }
}
