/*
 * Loads one document by the "id" intent extra and shows its details under a custom title bar.
 * initView shows the loading popup. initData attaches the title bar and posts the documentId
 * through the presenter. success gives the document to the title bar and adds a
 * DocumentDetailsView, whose load-finished callback hides the popup and makes the frame visible.
 * On error only the popup is dismissed.
 */
package com.example.infoxmed_android.activity.home;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.DocumentBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.home.LiteratureTitleBarView;
import com.example.infoxmed_android.weight.literature.DocumentDetailsView;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 期刊的文献详情页
 */
public class LiteratureActivity extends BaseActivity implements MyView, LiteratureTitleBarView.onListener, DocumentDetailsView.onLoadFinishListener {

    private LiteratureTitleBarView mLiteratureTitleBarView;
    private LinearLayout mTitleBarView;
    private FrameLayout mFrameLayout;
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl mPresenter = new MyPresenterImpl(this);
    private DocumentBean.DataBean mDataBean;
    private String docId;

    private DocumentDetailsView mDocumentDetailsView;

    @Override
    public void initView() {
        docId = getIntent().getStringExtra("id");
        mTitleBarView = findViewById(R.id.titleBarView);
        mFrameLayout = findViewById(R.id.frameLayout);
        showLoadingPopup();
    }

    @Override
    public void initData() {
        // The title bar's back callback is OnBackListener below, which closes the screen.
        mLiteratureTitleBarView = new LiteratureTitleBarView(this, this, null);
        mTitleBarView.addView(mLiteratureTitleBarView);
        mLiteratureTitleBarView.setListener(this);
        // Cleared first so the request body carries only documentId.
        map.clear();
        map.put("documentId", docId);
        mPresenter.getpost("home/getDocumentById", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map)), DocumentBean.class);
    }

    @Override
    public void success(Object data) {
        if (data instanceof DocumentBean) {
            mDataBean = ((DocumentBean) data).getData();
            mLiteratureTitleBarView.setDataBean(mDataBean);
            // The popup stays up until this view reports it has finished loading.
            mDocumentDetailsView = new DocumentDetailsView(this, mDataBean);
            mDocumentDetailsView.setListener(this);
            mFrameLayout.addView(mDocumentDetailsView);
        }
    }

    @Override
    public void error(String error) {
        Log.e(TAG, "error: " + error);
        dismissLoadingPopup();

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_literature;
    }

    @Override
    public void OnBackListener() {
        finish();
    }

    @Override
    public void OnLoadFinishListener() {
        dismissLoadingPopup();
        mFrameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Drops the references to the title bar, the details view and the request map.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLiteratureTitleBarView != null) {
            mLiteratureTitleBarView = null;
        }
        if (mDocumentDetailsView != null) {
            mDocumentDetailsView = null;
        }
        if (map != null) {
            map = null;
        }
    }

}
