/*
 * Runs an advanced literature search. It reads the query, a publication date range and that
 * range's AND/OR/NOT mode from the launching intent, builds one keyword string from them, and
 * posts the string with a sort order and page number to home/advancedSearch. The sort/filter bar
 * and the list's load-more call back into this class, which then rebuilds the string and asks for
 * page one, or asks for the next page. isFirst decides whether success replaces the list or
 * appends to it.
 */
package com.example.infoxmed_android.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.adapter.LiteratureSearchAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.PixelUtil;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.HomeSearchSortView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AdvancedSearchActivity extends BaseActivity implements MyView, HomeSearchSortView.onListener, LiteratureSearchAdapter.onListener, CustomRefreshRecyclerView.OnLoadMoreListener {
    /**
     * Request body fields. They are cleared and refilled before every request so that no value
     * from an earlier request carries over.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * PAGE_NUM is the page last asked for. requestData resets it to 1, onLoadMore advances it, and
     * error steps it back after a failed next page.
     */
    private int PAGE_NUM = 1, PAGE_COUNT = 20;
    /**
     * Lets the "search effective" event be logged only on the first item tap on this screen.
     */
    private boolean isFirstClick = true;
    //查询条件
    private String mContext;
    private LiteratureSearchAdapter homeLiteratureAdapter;
    private List<LiteratureBean.DataBean> resultList = new ArrayList<>();
    private CustomRefreshRecyclerView mCustomRecyclerView;
    private HomeSearchSortView mHomeSearchSortview;
    private TextView mSearchCriteria;
    private LinearLayout mNoDatalayout;
    /**
     * True while the next response starts a new result set. success clears it after handling that
     * response, and sort or filter changes set it again.
     */
    private boolean isFirst = true;
    //排序方式
    private int sortType = 0;
    //时效性起止时间
    private long ultimatelysStarTime, ultimatelysEndTime;
    private long startTimes, endTimes;
    //发表日期起止时间
    private long seniorSearchStarTime, seniorSearchEndTime;
    //发表日期时间和/或/非条件
    private String timeType;
    //排除词
    private String mFilterText;
    //拼接搜索关键词
    private StringBuilder mKeyWords;

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("高级搜索").setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mContext = getIntent().getStringExtra("context");
        timeType = getIntent().getStringExtra("strTime");
        // When either date extra is missing, both publication times stay 0, and initEstimateTime
        // treats that as no publication range. A non-numeric value makes Long.parseLong throw.
        if (getIntent().getStringExtra("strat_tiem") != null && getIntent().getStringExtra("end_tiem") != null) {
            seniorSearchStarTime = Long.parseLong(getIntent().getStringExtra("strat_tiem"));
            seniorSearchEndTime = Long.parseLong(getIntent().getStringExtra("end_tiem"));
        }
        mCustomRecyclerView = findViewById(R.id.customRecyclerView);
        mHomeSearchSortview = findViewById(R.id.home_search_sortview);
        mSearchCriteria = findViewById(R.id.searchCriteria);
        mNoDatalayout = findViewById(R.id.noDataLin);

        mSearchCriteria.setText(getIntent().getStringExtra("condition"));
        ItemDecorationPowerful decorationPower = new ItemDecorationPowerful(LinearLayout.VERTICAL, getColor(R.color.color_F5F7FB), PixelUtil.dip2px(this, 10));
        mHomeSearchSortview.setisshow();
        mHomeSearchSortview.setActivity(this);
        mHomeSearchSortview.setListener(this);
        homeLiteratureAdapter = new LiteratureSearchAdapter(this, resultList);
        mCustomRecyclerView.setRefreshing(false);
        mCustomRecyclerView.setServiceSearch();
        mCustomRecyclerView.setOnLoadMoreListener(this);
        mCustomRecyclerView.setAdapter(homeLiteratureAdapter);
        mCustomRecyclerView.setItemDecoration(1, getColor(R.color.color_F5F7FB), PixelUtil.dip2px(this, 10));
    }


    @Override
    public void initData() {
        //高级搜索
        DotUtile.addUserUA(this, "[APP]文献搜索");
        replacement();
        // Order matters here: requestData reads mKeyWords, which stays null until initEstimateTime
        // has built it.
        initEstimateTime();
        requestData();
        homeLiteratureAdapter.setListener(this);
    }


    @Override
    public void success(Object data) {
        if (data instanceof LiteratureBean) {
            // resultList now points at the response's list, not the adapter's initial one. On a
            // first page, a null or empty list shows the empty view.
            resultList = ((LiteratureBean) data).getData();
            if (isFirst) {
                if (resultList != null && resultList.size() > 0) {
                    mCustomRecyclerView.showRecyclerView();
                    mNoDatalayout.setVisibility(View.GONE);
                    homeLiteratureAdapter.setData(resultList);
                    // The total hit count is read from the first item, parsed as a double and
                    // grouped, e.g. "12345" becomes "12,345".
                    mHomeSearchSortview.setSearchNum(AdvancedSearchActivity.qianweifenge(Double.parseDouble(resultList.get(0).getTotalHits())));
                } else {
                    mCustomRecyclerView.showEmptyView();
                    mHomeSearchSortview.setclearAwayNum();
                }
                isFirst = false;
            } else {
                // On a later page, load-more is ended and the items are appended. The count is
                // refreshed only when the page brought items.
                mCustomRecyclerView.finishLoadMore();
                homeLiteratureAdapter.addData(resultList);
                if (resultList != null && resultList.size() > 0) {
                    mHomeSearchSortview.setSearchNum(AdvancedSearchActivity.qianweifenge(Double.parseDouble(resultList.get(0).getTotalHits())));
                }
            }
        }
    }

    @Override
    public void error(String error) {
        // A failed first page shows the empty view. A failed next page ends the load-more and
        // gives its page number back, so the next pull asks for that page again.
        if (isFirst) {
            mCustomRecyclerView.showEmptyView();
            mHomeSearchSortview.setclearAwayNum();
        } else {
            PAGE_NUM--;
            mCustomRecyclerView.finishLoadMore();
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_advanced_search;
    }

    /**
     * 重置页码
     */
    private void replacement() {
        PAGE_NUM = 1;
    }

    /**
     * 拼接时间、排除词和查询条件
     */
    private void initEstimateTime() {
        // Rebuilt from scratch on each call, in this order: time clause, exclusion text, query.
        // Each time clause has the form @@<op>$$doc_publish_time$$<start>$$<end>, with both dates
        // from DateUtils.millisToDate.
        mKeyWords = new StringBuilder();
        //时效性时间与发表日期同时存在时取交集
        if (startTimes != 0 && endTimes != 0 && seniorSearchStarTime != 0 && seniorSearchEndTime != 0) {
            intersection();
            mKeyWords.append("@@AND$$doc_publish_time$$" + DateUtils.millisToDate(String.valueOf(ultimatelysStarTime)) + "$$" + DateUtils.millisToDate(String.valueOf(ultimatelysEndTime)));

        } else if (startTimes != 0 && endTimes != 0) {

            mKeyWords.append("@@AND$$doc_publish_time$$" + DateUtils.millisToDate(String.valueOf(startTimes)) + "$$" + DateUtils.millisToDate(String.valueOf(endTimes)));

        } else if (seniorSearchStarTime != 0 && seniorSearchEndTime != 0) {
            if (timeType != null && "AND".equals(timeType)) {
                mKeyWords.append("@@AND$$doc_publish_time$$" + DateUtils.millisToDate(String.valueOf(seniorSearchStarTime)) + "$$" + DateUtils.millisToDate(String.valueOf(seniorSearchEndTime)));
            } else if (timeType != null && "OR".equals(timeType)) {
                mKeyWords.append("@@OR$$doc_publish_time$$" + DateUtils.millisToDate(String.valueOf(seniorSearchStarTime)) + "$$" + DateUtils.millisToDate(String.valueOf(seniorSearchEndTime)));
            } else if (timeType != null && "NOT".equals(timeType)) {
                mKeyWords.append("@@NOT$$doc_publish_time$$" + DateUtils.millisToDate(String.valueOf(seniorSearchStarTime)) + "$$" + DateUtils.millisToDate(String.valueOf(seniorSearchEndTime)));
            }
        }

        if (mFilterText != null && !mFilterText.isEmpty()) {
            mKeyWords.append(mFilterText);
        }
        mKeyWords.append(mContext);
    }

    // 取交集
    private void intersection() {

        // The later start and the earlier end win, e.g. a filter range of 1000–5000 and a
        // publication range of 3000–8000 give 3000–5000.
        ultimatelysStarTime = (startTimes > seniorSearchStarTime) ? startTimes : seniorSearchStarTime;
        ultimatelysEndTime = (seniorSearchEndTime < endTimes) ? seniorSearchEndTime : endTimes;

    }

    /**
     * 报告数字按照千位分割
     */
    public static String qianweifenge(double num) {
        // The pattern groups thousands and drops decimals, rounding half-even, e.g. 1234567.0
        // gives "1,234,567" and 2.5 gives "2". The grouping sign follows the default locale.
        DecimalFormat df = new DecimalFormat("#,##0");
        return df.format(num);
    }

    public void revampOnclike(View view) {
        finish();
    }

    /**
     * 排序
     */
    @Override
    public void OnListener(int sort) {
        // A new sort restarts at page one and replaces the list, because isFirst makes success
        // swap the data rather than append it.
        replacement();
        isFirst = true;
        initEstimateTime();
        if (sort == 5) {//未选择排序 传0
            sortType = 0;
        } else {
            sortType = sort;
        }
        requestData();
    }

    /**
     * 筛选
     */
    @Override
    public void OnListenerScreen(String resultData, long leftTime, long rightTime) {
        replacement();
        isFirst = true;
        // Either exclusion text or a start time applies the filter. Otherwise the filter is reset.
        if ((resultData != null && !resultData.isEmpty()) || leftTime != 0) {
            mFilterText = resultData;
            endTimes = rightTime;
            startTimes = leftTime;
        } else {
            mFilterText = "";
            startTimes = endTimes = 0;
        }
        initEstimateTime();
        requestData();
    }

    /**
     * 跳转文献详情
     */
    @Override
    public void OnListener(int position, LiteratureBean.DataBean bean) {
        // A tap for which NoDoubleClick.check(500) returns true is dropped and opens nothing.
        if (NoDoubleClick.check(500)) {
            return;
        }else{
            if(isFirstClick){
                isFirstClick = false;
                DotUtile.addUserUA(this, "[APP]文献搜索有效");
            }
            Bundle bundle = new Bundle();
            // The details screen gets only the item's id, passed as a string under
            // DocumentDetailsActivity.DOCUMENT_ID.
            bundle.putString(DocumentDetailsActivity.DOCUMENT_ID, String.valueOf(bean.getId()));
            IntentUtils.getIntents().Intent(this, DocumentDetailsActivity.class, bundle);
        }

    }

    /**
     * 请求文献数据
     */
    public void requestData() {
        // Always asks for page one, whatever the caller set, and sends the keyword string that
        // initEstimateTime built last.
        PAGE_NUM = 1;
        map.clear();
        map.put("keywords", mKeyWords.toString());
        map.put("order", sortType);
        map.put("pageNum", PAGE_NUM);
        map.put("pageSize", PAGE_COUNT);
        // The map is turned into JSON for an application/json UTF-8 body, and LiteratureBean is
        // passed as the type to read the response into.
        presenter.getpost("home/advancedSearch", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), LiteratureBean.class);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Advances to the next page and repeats the last query and sort. success appends the
        // result when isFirst is false, and a failure makes error undo this increment.
        PAGE_NUM++;
        map.clear();
        map.put("keywords", mKeyWords.toString());
        map.put("order", sortType);
        map.put("pageNum", PAGE_NUM);
        map.put("pageSize", PAGE_COUNT);
        presenter.getpost("home/advancedSearch", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), LiteratureBean.class);

    }
}
