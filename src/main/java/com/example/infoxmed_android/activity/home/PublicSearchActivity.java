/*
 * Runs one search query across seven result pages, one fragment per tab. initView registers for
 * EventBus, reads the query, an extra field value and the start tab from the Intent, and loads tab
 * titles from R.array.home_search. initData creates the fragments, the adapter, the tab strip,
 * page-view reporting and the keyboard search action. A new query can arrive from the keyboard
 * search key, the search button or an AI_SEARCH event; all three set trim and call initFragment,
 * which rebuilds the fragment list and notifies the adapter. The EventBus registration made in
 * initView is released in onDestroy.
 */
package com.example.infoxmed_android.activity.home;

import android.content.Context;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.ClinicalViewPagerAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.fragment.guide.GuiDeiHomeSearchFragment;
import com.example.infoxmed_android.fragment.home.TiKuSearchFragment;
import com.example.infoxmed_android.fragment.search.CountryNatureSearchFragment;
import com.example.infoxmed_android.fragment.search.DocumentSearchFragment;
import com.example.infoxmed_android.fragment.search.LiteratureInterpretationSearchFragment;
import com.example.infoxmed_android.fragment.search.PeriodicalSearchFragment;
import com.example.infoxmed_android.fragment.search.PharmacopoeiaSearchFragment;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.weight.ColorFlipPagerTitleView;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicSearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Result fragments in tab order. Titles come from mDataList while pages come from this list,
     * so position i here must match entry i of the home_search string array.
     */
    private ArrayList<Fragment> list = new ArrayList<>();

    /**
     * Fixed-size list from Arrays.asList; it supplies both the tab count and the offscreen limit.
     */
    private List<String> mDataList;
    private ViewPager indentViewpager;
    private MagicIndicator magicIndicator;
    /**
     * Tab selected on start; it defaults to 0 when the Intent has no "index".
     */
    private int index;
    private TextView tvSearch;
    private EditText etSearch;
    /**
     * trim is the current query. field is read once from the Intent and passed only to
     * DocumentSearchFragment, and it is never changed by a new search.
     */
    private String trim, field;
    private ClinicalViewPagerAdapter adapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_public_search;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // The keyboard stays hidden on entry, and when it does open the window pans instead of
        // resizing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mDataList = Arrays.asList(getResources().getStringArray(R.array.home_search));
        trim = getIntent().getStringExtra("trim");
        field = getIntent().getStringExtra("field");
        index = getIntent().getIntExtra("index", 0);
        ImageView ivBack = findViewById(R.id.iv_back);
        tvSearch = findViewById(R.id.tv_search);
        etSearch = findViewById(R.id.et_search);
        magicIndicator = findViewById(R.id.magic_indicator);
        indentViewpager = findViewById(R.id.indent_viewpager);
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        etSearch.setText(trim);
        // The limit equals the number of titles, so once pages are created every tab stays
        // attached while swiping.
        indentViewpager.setOffscreenPageLimit(mDataList.size());
    }

    @Override
    public void initData() {
        list.add(DocumentSearchFragment.newInstance(trim, field));
        list.add(PharmacopoeiaSearchFragment.newInstance(trim));
        list.add(GuiDeiHomeSearchFragment.newInstance(trim));
        list.add(PeriodicalSearchFragment.newInstance(trim));
        list.add(TiKuSearchFragment.newInstance(trim));
        list.add(CountryNatureSearchFragment.newInstance(trim));
        list.add(LiteratureInterpretationSearchFragment.newInstance(trim));
        // initFragment later clears and refills this same list field and calls
        // notifyDataSetChanged on this adapter.
        adapter = new ClinicalViewPagerAdapter(getSupportFragmentManager(), list);
        indentViewpager.setAdapter(adapter);
        initMagicIndicator();
        indentViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 1 and 4 report a page view through DotUtile. Other tabs send
                // nothing, and the position-to-fragment mapping follows the order in initData.
                switch (position) {
                    case 1:
                        DotUtile.addUserUA(PublicSearchActivity.this, getResources().getString(R.string.t_pharmacopoeia_search_page));
                        break;
                    case 4:
                        DotUtile.addUserUA(PublicSearchActivity.this, getResources().getString(R.string.t_topic_search_page));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //软键盘搜索键监听
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled, and returning true consumes it.
                // Other actions return false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    trim = etSearch.getText().toString().trim();
                    // Emptiness is tested on the trimmed text, but the untrimmed text is then
                    // stored. For example, "  " is rejected with a toast, while " flu " is
                    // accepted and searched as " flu ".
                    if (trim.length() > 0) {
                        trim = etSearch.getText().toString();
                        initFragment();
                    } else {
                        ToastUtils.show("请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
        // The start tab is applied after the adapter is set, so the pager already has its pages.
        indentViewpager.setCurrentItem(index);

    }

    private void initMagicIndicator() {
        // Tab strip background; titles and indicator are built lazily by the adapter below.
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.color_F5F7FB));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                // Colors are resolved through the activity rather than the passed context.
                simplePagerTitleView.setNormalColor(getColor(R.color.color_666666));
                simplePagerTitleView.setSelectedColor(getColor(R.color.color_000000));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        indentViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // 设置指示器为固定宽度
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // 设置指示器的线型高度
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                // 设置指示器的宽度
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                // 设置指示器为圆边
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // Unlike the tab strip in the grant detail screen, this indicator is 25dp wide and
                // has no start interpolator.
                indicator.setColors(getColor(R.color.color_4B639F));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, indentViewpager);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // This path checks the length of the untrimmed text, so a whitespace-only query
                // such as " " passes here even though the keyboard path rejects it.
                if (etSearch.getText().toString() != null && etSearch.getText().toString().length() > 0) {
                    trim = etSearch.getText().toString();
                    initFragment();
                } else {
                    ToastUtils.show("请输入搜索内容");
                }
                break;
        }
    }

    //搜索后初始化fragment的方法
    private void initFragment() {
        // Every fragment is recreated with the new trim, while field keeps its Intent value. The
        // order must match initData and the title array.
        list.clear();
        list.add(DocumentSearchFragment.newInstance(trim, field));
        list.add(PharmacopoeiaSearchFragment.newInstance(trim));
        list.add(GuiDeiHomeSearchFragment.newInstance(trim));
        list.add(PeriodicalSearchFragment.newInstance(trim));
        list.add(TiKuSearchFragment.newInstance(trim));
        list.add(CountryNatureSearchFragment.newInstance(trim));
        list.add(LiteratureInterpretationSearchFragment.newInstance(trim));
        // The same list field was handed to the adapter in initData, so only a change notification
        // is issued here rather than a new adapter.
        adapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread, which the view update below requires. Only AI_SEARCH is
     * handled: it copies the message into the search box and reruns the search, and other event
     * ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        switch (messageEvent.getId()) {
            case EventBusCode.AI_SEARCH:
                trim = messageEvent.getMessage();
                etSearch.setText(trim);
                initFragment();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView so that the destroyed activity stops
        // receiving events.
        EventBus.getDefault().unregister(this);
    }

}
