/*
 * Loads one document by the id in its intent and shows it, with a title bar and chips that open AI
 * panels over it. initView starts the chat socket and a loading popup. initData resets the static
 * interpretation state and posts the id to home/getDocumentById. success builds the details view
 * and chips, while error dismisses the popup and shows a toast. OnListener swaps the chosen panel
 * into fl_panel, back closes that panel before leaving, and onDestroy tears the socket down.
 */
package com.example.infoxmed_android.activity.home.document;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.manager.chat.ChatWebSocketManager;
import com.example.infoxmed_android.bean.DocumentBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.chat.AiChatInterpretationView;
import com.example.infoxmed_android.weight.chat.AiChatLiteraturePPTView;
import com.example.infoxmed_android.weight.chat.AiChatConversationPDFView;
import com.example.infoxmed_android.weight.chat.AiChatLiteraturePdfBottomView;
import com.example.infoxmed_android.weight.home.LiteratureTitleBarView;
import com.example.infoxmed_android.weight.literature.DocumentDetailsView;
import com.example.infoxmed_android.weight.literature.tranlation.DetailsTheLiteratureProfessionalTranslationView;
import com.example.infoxmed_android.weight.literature.tranlation.LiteratureDetailsPlainTextTranslationView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.yf.module_data.home.ai.AiChatSpeedReadingBean;

import io.noties.markwon.Markwon;

import java.util.Arrays;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** A document's details: opened with its id in DOCUMENT_ID; its AI panels open from the chips below. */
public class DocumentDetailsActivity extends BaseActivity implements MyView, LiteratureTitleBarView.onListener, AiChatLiteraturePdfBottomView.onListener {
    /**
     * This is the intent extra key. initData sends its value under "documentId" to
     * home/getDocumentById.
     */
    public static final String DOCUMENT_ID = "documentId";
    /** Set once an AI interpretation was asked for, while the reply streams in. */
    public static boolean isRequestSpeedReading;
    /** The interpretation received so far. */
    public static AiChatSpeedReadingBean mSpeedReading;
    /**
     * The chip labels are listed in order, and their indexes are the type values OnListener maps
     * to panels. Reordering them changes which panel a chip opens.
     */
    private static final String[] PANELS = {"AI解读", "文献PPT", "全文翻译", "DeepL翻译", "对话PDF"};
    private final MyPresenterImpl presenter = new MyPresenterImpl(this);
    private LiteratureTitleBarView titleBar;
    private FrameLayout frameLayout;
    /**
     * This is the overlay for the chosen AI panel. OnListener clears it before adding a panel, so
     * it holds at most one.
     */
    private FrameLayout panel;
    /**
     * This stays null until success receives the document. Panels read it, which works because the
     * chips are only added after it is set.
     */
    private DocumentBean.DataBean dataBean;

    @Override
    public int intiLayout() {
        return R.layout.activity_document_details;
    }

    @Override
    public void initView() {
        // The PDF Q&A panel talks over the chat socket, as the chat screen does.
        ChatWebSocketManager.getInstance().initWebSocket();
        titleBar = new LiteratureTitleBarView(this, this, null);
        titleBar.setListener(this);
        ((LinearLayout) findViewById(R.id.titleBarView)).addView(titleBar);
        frameLayout = findViewById(R.id.frameLayout);
        panel = findViewById(R.id.fl_panel);
        // The popup stays up until DocumentDetailsView calls its listener, or until error
        // dismisses it.
        showLoadingPopup();
    }

    @Override
    public void initData() {
        // The static interpretation state is reset for each opened document so an earlier
        // document's reply does not carry over.
        isRequestSpeedReading = false;
        mSpeedReading = null;
        // The id is sent as a one-entry JSON object, for example {"documentId":"123"}.
        presenter.getpost("home/getDocumentById", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(Collections.singletonMap("documentId", getIntent().getStringExtra(DOCUMENT_ID)))), DocumentBean.class);
    }

    @Override
    public void success(Object data) {
        dataBean = ((DocumentBean) data).getData();
        // A reply without data is handled like a failure: error closes the popup and shows the
        // message.
        if (dataBean == null) {
            error("文献不存在");
            return;
        }
        titleBar.setDataBean(dataBean);
        DocumentDetailsView detailsView = new DocumentDetailsView(this, dataBean);
        // The popup closes when the details view reports through this listener, not when the data
        // arrives.
        detailsView.setListener(this::dismissLoadingPopup);
        frameLayout.addView(detailsView);
        // The chips are built only here, after dataBean is set, so OnListener never sees it null.
        AiChatLiteraturePdfBottomView bottomView = new AiChatLiteraturePdfBottomView(this, Arrays.asList(PANELS));
        bottomView.setListener(this);
        ((FrameLayout) findViewById(R.id.fl_bottom)).addView(bottomView);
    }

    @Override
    public void error(String error) {
        dismissLoadingPopup();
        ToastUtils.show(error);
    }

    /** Opens the chip's panel over the document. */
    @Override
    public void OnListener(int type) {
        // The old panel is cleared first so only the new one is shown.
        panel.removeAllViews();
        // Type 0 opens the interpretation and 1 the PPT. Types 2 and 3 open the two translations
        // by document id. Any other value, for example 4, falls through to the PDF chat.
        panel.addView(type == 0 ? new AiChatInterpretationView(this, dataBean, Markwon.create(this))
                : type == 1 ? new AiChatLiteraturePPTView(this, dataBean)
                : type == 2 ? new LiteratureDetailsPlainTextTranslationView(this, dataBean.getId())
                : type == 3 ? new DetailsTheLiteratureProfessionalTranslationView(this, dataBean.getId())
                : new AiChatConversationPDFView(this, dataBean));
        panel.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with initWebSocket in initView, so the socket lives only as long as this
        // screen.
        ChatWebSocketManager.getInstance().destroy();
    }

    @Override
    public void OnBackListener() {
        // The title bar's back button takes the same path as the system back, so it also closes an
        // open panel first.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open panel and leaves the screen only when no panel is showing.
        if (panel.getVisibility() == View.VISIBLE) {
            panel.removeAllViews();
            panel.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
