/*
 * Shows the full "more" list for one AI chat result type. initView copies the query parameters
 * from the intent into fields. If a chat message was passed under "data", it also sets the title,
 * wires the back and analysis buttons and records the message type. initData then uses that type
 * to build one list view, passing only the parameters that view takes, and adds it to the frame.
 * initView must run before initData, since initData reads messageType and the fields initView
 * sets.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.weight.chat.AiChatInternationalConferenceMoreView;
import com.example.infoxmed_android.weight.chat.more.AiChatASCOMeetingMoreView;
import com.example.infoxmed_android.weight.chat.more.AiChatAscoGuidelinesMoreView;
import com.example.infoxmed_android.weight.chat.more.AiChatClinicalGuiDeLinesMoreView;
import com.example.infoxmed_android.weight.chat.more.AiChatClinicalVideoMoreView;
import com.example.infoxmed_android.weight.chat.more.AiChatDiseaseEncyclopediaMoreView;
import com.example.infoxmed_android.weight.chat.more.AiChatDrugManualMoreView;
import com.example.infoxmed_android.weight.chat.more.AiChatDrugMarketMoreView;
import com.example.infoxmed_android.weight.chat.more.AiChatLiteratureMoreView;
import com.example.infoxmed_android.weight.chat.more.AiChatLocalFundMoreView;
import com.example.infoxmed_android.weight.chat.more.AiChatNewDrugsWorldWideMoreView;
import com.example.infoxmed_android.weight.chat.more.AiChatRealTimeConsultationMoreView;
import com.example.infoxmed_android.weight.chat.more.AiChatSearchFDAMoreView;
import com.example.infoxmed_android.weight.chat.more.AiChatStudyCoursesSudMoreView;
import com.example.infoxmed_android.weight.chat.more.AiChatSurgeryVideoMoreView;
import com.example.infoxmed_android.weight.chat.more.AiChatTesearchProgressMoreView;
import com.example.infoxmed_android.weight.popupwindow.AiChatAnalysisPopupWindow;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseNationalBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AiChaMoreListPagesActivity extends BaseActivity implements View.OnClickListener {
    //更多页面集合
    private FrameLayout frameLayout;
    /**
     * Kept as a field only for the literature type (2), because onClick later reads its document
     * ids and size. It stays null for every other type.
     */
    private AiChatLiteratureMoreView aiChatLiteratureMoreView;
    private String keyWords;
    private String year;
    private String month;
    private String departmentName;
    private String category;
    //文献入参
    private String latest;
    private String filter;
    private String field;
    /**
     * pageSize and order default to 0 when the intent lacks them. Only the literature view uses
     * them.
     */
    private int pageSize;
    private int order;
    private int messageType;
    private boolean isAnalysi;

    private AiChartMessageBean chartMessage;

    //本地基金
    private WSResponseNationalBean.CallFunctionArgsBean mCallFunctionArgs;


    @Override
    public int intiLayout() {
        return R.layout.activity_ai_cha_more_list_pages;
    }


    @Override
    public void initView() {

        keyWords = getIntent().getStringExtra("keyWords");
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        departmentName = getIntent().getStringExtra("departmentName");
        //专家会诊专用
        category = getIntent().getStringExtra("category");
        //文献
        filter = getIntent().getStringExtra("filter");
        latest = getIntent().getStringExtra("latest");
        field = getIntent().getStringExtra("field");
        pageSize = getIntent().getIntExtra("pageSize", 0);
        order = getIntent().getIntExtra("order", 0);
        // Read from the "analysi" key and passed only to the literature view.
        isAnalysi = getIntent().getBooleanExtra("analysi", false);
        chartMessage = (AiChartMessageBean) getIntent().getSerializableExtra("data");

        //本地基金
        mCallFunctionArgs = (WSResponseNationalBean.CallFunctionArgsBean) getIntent().getSerializableExtra("callFunctionArgs");

        frameLayout = findViewById(R.id.frameLayout);
        ImageView title_leftIco = findViewById(R.id.title_leftIco);
        TextView title_text = findViewById(R.id.title_text);
        TextView tv_analysi = findViewById(R.id.tv_analysi);
        // Without a chat message the page gets no title and no button listeners, and messageType
        // stays 0. As a result initData matches no case and the frame stays empty.
        if (chartMessage == null) {
            return;
        }
        title_text.setText(chartMessage.getTitle());
        title_leftIco.setOnClickListener(this);
        tv_analysi.setOnClickListener(this);

        messageType = chartMessage.getMessageType();
        // Only literature results offer the analysis action, so the button stays at its layout
        // visibility for every other type.
        if (messageType == 2) {
            //文献
            tv_analysi.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void initData() {

        // Each case adds exactly one view, and types with no case leave the frame empty. year and
        // month are used only by type 14, departmentName only by types 9 and 11, and category only
        // by type 16.
        switch (messageType) {
            case 2://文献
                aiChatLiteratureMoreView = new AiChatLiteratureMoreView(this, keyWords, latest, filter, field, pageSize, chartMessage, order, isAnalysi);
                aiChatLiteratureMoreView.setListener(new AiChatLiteratureMoreView.onListener() {
                    @Override
                    public void OnListener() {
                        // When the literature view fires its listener, a SHOW_MESH_POPUPWINDOWN
                        // event is posted on the default EventBus, and then this page closes.
                        EventMessageBean messageBean = new EventMessageBean(EventBusCode.SHOW_MESH_POPUPWINDOWN);
                        EventBus.getDefault().post(messageBean);
                        finish();
                    }
                });
                frameLayout.addView(aiChatLiteratureMoreView);
                break;
            case 9://疾病百科
                frameLayout.addView(new AiChatDiseaseEncyclopediaMoreView(this, keyWords, departmentName));
                break;
            case 10://治疗机制研究进展
                frameLayout.addView(new AiChatTesearchProgressMoreView(this, keyWords));
                break;
            case 11://临床指南
                frameLayout.addView(new AiChatClinicalGuiDeLinesMoreView(this, keyWords, departmentName));
                break;
            case 12://药品说明书
                frameLayout.addView(new AiChatDrugManualMoreView(this, keyWords));
                break;
            case 13://国际授课
                frameLayout.addView(new AiChatStudyCoursesSudMoreView(this, keyWords));
                break;
            case 14://国际会议
                frameLayout.addView(new AiChatInternationalConferenceMoreView(this, keyWords, year, month));
                break;
            //ASCO指南
            case 15:
                frameLayout.addView(new AiChatAscoGuidelinesMoreView(this, keyWords));
                break;
            //专家会诊
            case 16:
                frameLayout.addView(new AiChatRealTimeConsultationMoreView(this, keyWords, category));
                break;
            //国内市场
            case 17:
                frameLayout.addView(new AiChatDrugMarketMoreView(this, keyWords));
                break;
            //FDA
            case 18:
                frameLayout.addView(new AiChatSearchFDAMoreView(this, keyWords));
                break;
            case 21://全球药物动向
                frameLayout.addView(new AiChatNewDrugsWorldWideMoreView(this, keyWords));
                break;
            case 22://临床视频指南
                frameLayout.addView(new AiChatClinicalVideoMoreView(this, keyWords));
                break;
            case 23://ASCO会议
            // Types 23 and 30 share one branch and get the same view.
            case 30: //会议摘要
                frameLayout.addView(new AiChatASCOMeetingMoreView(this, keyWords));
                break;
            //本地基金
            case 36:
                frameLayout.addView(new AiChatLocalFundMoreView(this, mCallFunctionArgs));
                break;
            // Surgery videos (the chat's 临床操作视频 list); type 30 is the chat's meeting summaries.
            case 29: //外科手术案例
                frameLayout.addView(new AiChatSurgeryVideoMoreView(this, keyWords));
                break;

        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_leftIco) {
            AiChaMoreListPagesActivity.this.finish();
        } else if (id == R.id.tv_analysi) {
            if (chartMessage == null) {
                return;
            }
            // The analysis button is visible only for type 2, and the literature view exists only
            // for that type, so this check keeps the popup from opening for any other type. The
            // document ids and size are read from the view at click time, so the popup gets
            // whatever the list holds at that moment.
            if (aiChatLiteratureMoreView != null) {
                List<Integer> docId = aiChatLiteratureMoreView.getDocId();
                //分析
                new XPopup.Builder(this).isViewMode(true).enableDrag(false)
                        .asCustom(new AiChatAnalysisPopupWindow(this, aiChatLiteratureMoreView.getSize(), chartMessage, docId))
                        .show();
            }
        }
    }
}
