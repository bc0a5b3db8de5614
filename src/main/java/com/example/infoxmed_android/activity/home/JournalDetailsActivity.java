/*
 * Shows one journal's details screen. initView reads the journal id, entry mode and start day from
 * the intent and binds the views. initData posts the id through the presenter, and success then
 * fills the header, copies the journal into a PeriodicalBean for the year view and the search
 * screen, builds the embedded views and picks the first tab from the entry mode. Modes 1 to 4 also
 * load a paged document list from an endpoint chosen by the mode. Load-more messages to mHandler
 * page that list, sharing pageNum, isFirst and mApiUrl with getListData.
 */
package com.example.infoxmed_android.activity.home;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.adapter.DocumentAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.JournalFullInfoBean;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.bean.PeriodicalBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.PixelUtil;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.dialog.JournalSearchDialog;
import com.example.infoxmed_android.weight.home.JournalRelatedIntroductionView;
import com.example.infoxmed_android.weight.home.SubscribePeriodicalsView;
import com.example.infoxmed_android.weight.home.YearJournalView;
import com.google.gson.Gson;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.Arrays;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 期刊详情页
 */
public class JournalDetailsActivity extends BaseActivity implements MyView, View.OnClickListener, BaseViewHolder.OnItemClickListener<LiteratureBean.DataBean> {
    private ImageView ivId;
    private TextView tvField, tvIssn, tvEIssn, tvNum, tvIf, tvTitle, tvSubtitle;
    private RelativeLayout mYearJournal;
    private TextView tvYearIssue, tvRelatedIntroduction, mFeatures;
    private RelativeLayout mSubscribed;

    /**
     * Request body for the full-info call; it only ever holds journalId.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Reports the full-info result back through success or error of MyView.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Null until a full-info response with data arrives; the dialog tap and the tab clicks check
     * the views that depend on it, and getListData is reached only after it is set.
     */
    private JournalFullInfoBean.DataBean journalData;
    /**
     * Copy of the journal fields in the PeriodicalBean shape, handed to YearJournalView and to
     * JournalSearchActivity in the "data" extra.
     */
    private PeriodicalBean.DataBean periodicalData;
    private JournalSearchDialog journalSearchDialog;
    private String mJournalId;
    private DocumentAdapter documentAdapter;
    private CustomRefreshRecyclerView mCustomRecyclerView;
    /**
     * Sent as startDay only in modes 1, 2 and 3; stays null when no lookTypeId extra is given.
     */
    private String startTime;
    /*
      * 进入方式
      * 阅读历史-期刊 0
      * 阅读历史-文献 1
      * 阅读历史-我下载的 2
      * 阅读历史-我收藏的 3
      * 其他 4
      * */
    private String mApiUrl = "";
    //根据不同的进入方式显示不同的ui
    private int mLookTypeId = 0;
    // 我读过的 1
    // 我下载的 2
    // 我收藏的 3
    public static final int LOOK_LATEST = 4;

    private String mSearchContext;
    private YearJournalView yearJournalView;
    private JournalRelatedIntroductionView journalRelatedIntroductionView;
    private SubscribePeriodicalsView subscribePeriodicalsView;
    /**
     * One-based page sent with every list request; each load-more raises it by one.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * True until the first response whose data is non-null; that page goes to refreshAdapter with
     * true and shows the list, and every later response goes through the false branch.
     */
    private boolean isFirst = true;

    @Override
    public void initView() {
        // Left icon closes the screen; right icon opens the keyword search dialog for this
        // journal.
        new TitleBuilder(JournalDetailsActivity.this).setTitleText("期刊").setLeftIco(R.drawable.icon_back).setRightIco(R.drawable.icon_clinicalcase).setRightIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built once, on the first tap after the journal info arrived, with
                // the full name current at that moment, and is reused afterwards.
                if (journalData == null) {
                    return;
                }
                if (journalSearchDialog == null) {
                    String fullName = journalData.getFullName();
                    journalSearchDialog = new JournalSearchDialog(JournalDetailsActivity.this, JournalDetailsActivity.this, fullName);
                    journalSearchDialog.setListener(new JournalSearchDialog.onListener() {
                        @Override
                        public void onListenerReset() {
                        }

                        @Override
                        public void onListener(String searchExhibit, String keyWord) {
                            mSearchContext = keyWord;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", periodicalData);
                            bundle.putString("mSearchContext", mSearchContext);
                            bundle.putString("mSearchExhibit", searchExhibit);
                            // Request code 1 is the one onActivityResult checks, so a RESULT_OK
                            // return reopens this same dialog.
                            startActivityForResult(JournalSearchActivity.class, bundle, 1);
                        }
                    });
                }
                journalSearchDialog.show();
            }
        }).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The journal id used for the full-info request, the visit event and the embedded views.
        mJournalId = getIntent().getStringExtra("id");
        // When the extra is absent or empty, the mode stays 0 and startTime stays null.
        if (getIntent().getStringExtra("lookTypeId") != null && !getIntent().getStringExtra("lookTypeId").isEmpty()) {
            mLookTypeId = Integer.parseInt(getIntent().getStringExtra("lookTypeId"));
            startTime = getIntent().getStringExtra("startTime");
        }
        DotUtile.addUserUA(this, "[APP]期刊访问", mJournalId);
        ivId = findViewById(R.id.iv_id);
        tvTitle = findViewById(R.id.tv_title);
        tvField = findViewById(R.id.tv_field);
        tvIssn = findViewById(R.id.tv_issn);
        tvEIssn = findViewById(R.id.tv_eissn);
        tvNum = findViewById(R.id.tv_num);
        tvIf = findViewById(R.id.tv_if);
        tvSubtitle = findViewById(R.id.tv_subtitle);

        mYearJournal = findViewById(R.id.year_journal);
        tvYearIssue = findViewById(R.id.tv_year_issue);

        tvRelatedIntroduction = findViewById(R.id.tv_related_introduction);
        mFeatures = findViewById(R.id.tv_features);
        mSubscribed = findViewById(R.id.rl_subscribed);
        mCustomRecyclerView = findViewById(R.id.customRecyclerView);

        tvRelatedIntroduction.setOnClickListener(this);
        tvYearIssue.setOnClickListener(this);
        mFeatures.setOnClickListener(this);
        // Starts with a null list; rows come only from getListData.
        documentAdapter = new DocumentAdapter(this, R.layout.item_homeliterature, null);
        documentAdapter.setOnItemClickListener(this);

    }

    @Override
    public void initData() {
        // Pull-to-refresh is off, so the list grows only through load-more.
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setAdapter(documentAdapter);
        mCustomRecyclerView.setItemDecoration(1, getColor(R.color.color_F5F7FB), PixelUtil.dip2px(this, 10));
        map.put("journalId", mJournalId);
        // Asynchronous; the parsed JournalFullInfoBean comes back through success.
        presenter.getpost("home/getJournalFullInfo", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), JournalFullInfoBean.class);
        mCustomRecyclerView.setOnLoadMoreListener(new CustomRefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more is routed through mHandler, which ignores the message code and just
                // requests the next page.
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_features://特色
                // The list tab has no view to place in the container, so setTabSelection gets null
                // and only shows the list.
                setTabSelection(R.id.tv_features, mFeatures, null);
                break;
            case R.id.tv_related_introduction://期刊介绍
                // Both tab views exist only once the journal info has arrived.
                if (journalRelatedIntroductionView == null) {
                    break;
                }
                DotUtile.addUserUA(this, "[APP]期刊介绍", mJournalId);
                setTabSelection(R.id.tv_related_introduction, tvRelatedIntroduction, journalRelatedIntroductionView);
                break;
            case R.id.tv_year_issue://历史期刊
                if (yearJournalView == null) {
                    break;
                }
                setTabSelection(R.id.tv_year_issue, tvYearIssue, yearJournalView);
                break;
        }
    }

    @Override
    public void success(Object data) {
        // Any other result type is ignored.
        if (data instanceof JournalFullInfoBean) {
            journalData = ((JournalFullInfoBean) data).getData();
            // With no data, journalData stays null and the tab views are never built, so the
            // search icon and the intro and year tabs do nothing.
            if (journalData == null) return;
            periodicalData = new PeriodicalBean.DataBean();
            periodicalData.setCover(journalData.getCover());
            periodicalData.setFullName(journalData.getFullName());
            periodicalData.setShortName(journalData.getShortName());
            periodicalData.setImportFactor(journalData.getImportFactor());
            periodicalData.setTags(journalData.getTags());
            periodicalData.setIssn(journalData.getIssn());
            periodicalData.setEissn(journalData.getEissn());
            periodicalData.setYearsCount(journalData.getYearsCount());
            periodicalData.setId(journalData.getId());
            initMagazineInformation();
            // The tab views exist only after the journal info arrives. Until then onClick leaves
            // their tabs as they are.
            yearJournalView = new YearJournalView(this, mJournalId, periodicalData);
            journalRelatedIntroductionView = new JournalRelatedIntroductionView(this, journalData);
            subscribePeriodicalsView = new SubscribePeriodicalsView(this, mJournalId);
            // The subscribe view lives in its own container, outside the tab switching.
            mSubscribed.addView(subscribePeriodicalsView);
/*进入方式 mLookTypeId
* : 0;期刊(首次进入默认)
* 阅读历史-期刊 0期刊
* 阅读历史-文献 1我读过的
* 阅读历史-我下载的 2我下载的
* 阅读历史-我收藏的 3我收藏的
* 其他 4最新发表
* */
            switch (mLookTypeId) {
                case 0: //期刊(首次进入默认)
                    mFeatures.setVisibility(View.GONE);
                    mCustomRecyclerView.setVisibility(View.GONE);
                    setTabSelection(R.id.tv_year_issue, tvYearIssue, yearJournalView);
                    break;
                case 1: //阅读历史-文献 1我读过的
                    mFeatures.setText("我读过的");
                    setTabSelection(R.id.tv_features, mFeatures, null);
                    mApiUrl = "home/getViewDocumentListByJournal";
                    getListData(mApiUrl);
                    break;
                case 2://阅读历史-我下载的
                    mFeatures.setText("我下载的");
                    setTabSelection(R.id.tv_features, mFeatures, null);
                    mApiUrl = "home/getDownloadDocumentListByJournal";
                    getListData(mApiUrl);
                    break;
                case 3: //阅读历史-我收藏的
                    mFeatures.setText("我收藏的");
                    setTabSelection(R.id.tv_features, mFeatures, null);
                    mApiUrl = "home/getCollectDocumentListByJournal";
                    getListData(mApiUrl);
                    break;
                case LOOK_LATEST: //其他 最新发表
                    mFeatures.setText("最新发表");
                    setTabSelection(R.id.tv_features, mFeatures, null);
                    mApiUrl = "home/getDocumentListByJournal";
                    getListData(mApiUrl);
                    DotUtile.addUserUA(this, getResources().getString(R.string.ua_latest_release));
                    break;
            }


        }


    }

    /**
     * position is a view id, not an index. All three labels are first reset to normal weight and
     * grey, then the chosen one is bolded and coloured. The intro and year tabs put addView into
     * the shared container and hide the list, while the list tab does the reverse.
     */
    private void setTabSelection(int position, TextView view, View addView) {
        int black = getColor(R.color.color_666666);
        int mainColor = getColor(R.color.color_4B639F);
        tvRelatedIntroduction.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvYearIssue.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mFeatures.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvRelatedIntroduction.setTextColor(black);
        tvYearIssue.setTextColor(black);
        mFeatures.setTextColor(black);
        switch (position) {
            case R.id.tv_related_introduction://期刊介绍
                tvRelatedIntroduction.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvRelatedIntroduction.setTextColor(mainColor);
                // A View can have only one parent, so the container is emptied before the same
                // view instance is added again on a repeat selection.
                mYearJournal.removeAllViews();
                mYearJournal.addView(addView);

                mCustomRecyclerView.setVisibility(View.GONE);
                mYearJournal.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_year_issue://历史期刊
                tvYearIssue.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvYearIssue.setTextColor(mainColor);
                mYearJournal.removeAllViews();
                mYearJournal.addView(addView);

                mCustomRecyclerView.setVisibility(View.GONE);
                mYearJournal.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_features: //特色
                mFeatures.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mFeatures.setTextColor(mainColor);
                mCustomRecyclerView.setVisibility(View.VISIBLE);
                mFeatures.setVisibility(View.VISIBLE);
                mYearJournal.setVisibility(View.GONE);
                break;
        }
    }


    // 加载更多：请求下一页
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mApiUrl == null || mApiUrl.isEmpty()) {
                return;
            }
            // pageNum is incremented before the request, so the first load-more after the initial
            // page 1 asks for page 2. A failed request gives the page number back, so the next
            // load-more asks for that page again.
            pageNum++;
            getListData(mApiUrl);
        }
    };


    /**
     * Parameters depend on the mode: journalId and paging always, date only for the latest-release
     * endpoint, startDay only for modes 1 to 3. The POST goes to Urls.BASEURL plus the given path.
     */
    private void getListData(String url) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("journalId", journalData.getId());
        if (url.equals("home/getDocumentListByJournal")) {
            // The date comes from the "time" intent extra given at launch.
            params.put("date", getIntent().getStringExtra("time"));
        }
        if (mLookTypeId == 1 || mLookTypeId == 2 || mLookTypeId == 3) {
            params.put("startDay", startTime);
        }
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        OkHttpUtils.build().postAsync(Urls.BASEURL + url, params)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            LiteratureBean literatureBean = new Gson().fromJson(response, LiteratureBean.class);
                            // Example: a first page of 7 rows, fewer than pageSize 10, turns
                            // load-more off at once.
                            if (isFirst && literatureBean.getData() != null) {
                                isFirst = !isFirst;
                                documentAdapter.refreshAdapter(literatureBean.getData(), true);
                                mCustomRecyclerView.showRecyclerView();
                                if (literatureBean.getData().size() < pageSize) {
                                    mCustomRecyclerView.setLoadMoreEnabled(false);
                                }
                            } else {
                                // Later pages end the load-more indicator and go to the adapter
                                // with false; a page of, say, 4 rows, fewer than 10, turns
                                // load-more off.
                                mCustomRecyclerView.finishLoadMore();
                                documentAdapter.refreshAdapter(literatureBean.getData(), false);
                                if (literatureBean.getData() != null && literatureBean.getData().size() < 10) {
                                    mCustomRecyclerView.setLoadMoreEnabled(false);
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        pageNum--;
                        // Ends the indicator even on failure, so it does not stay showing.
                        mCustomRecyclerView.finishLoadMore();
                    }
                });

    }


    /**
     * Failed presenter calls are ignored, so the header stays unfilled.
     */
    @Override
    public void error(String error) {


    }

    /**
     * 填充期刊信息
     */
    private void initMagazineInformation() {
        GlideUtils.loadRoundCircleImagethere(this, journalData.getCover(), ivId);
        tvTitle.setText(journalData.getFullName());
        tvSubtitle.setText(journalData.getShortName());
        // %.1f rounds to one decimal, e.g. 4.263 becomes "4.3"; the default locale picks the
        // decimal mark.
        String format = String.format("%.1f", journalData.getImportFactor());
        tvIf.setText("IF：" + format);
        // With no tags, the field label keeps its layout text.
        if (journalData.getTags() != null && journalData.getTags().length() > 0) {
            tvField.setText("领域:" + journalData.getTags());
        }

        // Both numbers empty hides both lines, one empty shows only the other, and both present
        // shows both.
        if (journalData.getIssn().isEmpty() && journalData.getEissn().isEmpty()) {
            tvEIssn.setVisibility(View.GONE);
            tvIssn.setVisibility(View.GONE);
        } else if (journalData.getIssn().isEmpty() || journalData.getEissn().isEmpty()) {
            if (journalData.getIssn().isEmpty()) {
                tvEIssn.setText("eISSN：" +journalData.getEissn());
                tvIssn.setVisibility(View.GONE);
            } else {
                tvIssn.setText("ISSN：" + journalData.getIssn());
                tvEIssn.setVisibility(View.GONE);
            }

        } else if (!journalData.getIssn().isEmpty() && !journalData.getEissn().isEmpty()) {
            tvIssn.setVisibility(View.VISIBLE);
            tvEIssn.setVisibility(View.VISIBLE);
            tvIssn.setText("ISSN：" + journalData.getIssn());
            tvEIssn.setText("eISSN：" + journalData.getEissn());
        }


        if (journalData.getYearsCount() != null) {
            // 格式为 "年份:数量 年份:数量 ..."，累加各年数量
            int sum = Arrays.stream(journalData.getYearsCount().split(" "))
                    .mapToInt(s -> Integer.valueOf(s.split(":")[1]))
                    .sum();
            // Example: two entries with counts 10 and 5 give 文献数量：15.
            tvNum.setText("文献数量：" + sum);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search dialog starts request code 1, so the dialog exists when this runs.
        if (resultCode == RESULT_OK && requestCode == 1) {
            journalSearchDialog.show();
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_journal_details;
    }

    @Override
    public void onItemClick(BaseViewHolder holder, int position, LiteratureBean.DataBean item, Object choice) {
        // Taps within 500 ms of the previous one are dropped.
        if (NoDoubleClick.check(500))
            return;
        // Marks the row as clicked and redraws only that position.
        item.setClick(true);
        documentAdapter.refreshAdapter(position);
        //增加阅读次数
        DotUtile.addBrowsingHistory("1", item.getId(), SpzUtils.getStringsUserId());
        Bundle bundle = new Bundle();
        // The document id is passed as a string under DocumentDetailsActivity.DOCUMENT_ID.
        bundle.putString(DocumentDetailsActivity.DOCUMENT_ID, String.valueOf(item.getId()));
        IntentUtils.getIntents().Intent(JournalDetailsActivity.this, DocumentDetailsActivity.class, bundle);

    }

    @Override
    public void onItemLongClick(BaseViewHolder holder, int position, LiteratureBean.DataBean item, Object choice) {

    }

    /**
     * Detaches the embedded views from their containers and drops the container references, then
     * unregisters this activity from the default EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (yearJournalView != null) {
            mYearJournal.removeAllViews();
        }
        if (journalRelatedIntroductionView != null) {
            mYearJournal.removeAllViews();
        }
        if (subscribePeriodicalsView != null) {
            mSubscribed.removeAllViews();
        }
        mYearJournal = null;
        mSubscribed = null;
        EventBus.getDefault().unregister(this);
    }

}
