/*
 * Shows the details of one grant project and, below them, a row of tabs with related lists. The
 * project comes from the Intent extra "data". initView reads that extra and fills the header
 * TextViews with labelled fields. initData then builds two lists, tab titles and fragments, that
 * must stay index-aligned, hands both to PageAdapter, and binds a MagicIndicator tab strip to the
 * ViewPager. initData relies on dataBean and on the views found in initView, so it must run after
 * initView.
 */
package com.example.infoxmed_android.activity.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.college.viewholder.NationalNatureProjectSummaryFragment;
import com.example.infoxmed_android.adapter.viewpager.PageAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.NaturalBean;
import com.example.infoxmed_android.bean.NaturalrelevantpapersBean;
import com.example.infoxmed_android.fragment.college.CollegeRangeFragment;
import com.example.infoxmed_android.fragment.home.gzr.NationalNaturalResultsPapersFragment;
import com.example.infoxmed_android.fragment.register.RegisterFragment;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.weight.ColorFlipPagerTitleView;

import java.util.ArrayList;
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

/**
 * 国自然基金相关文献list界面
 */
public class NaturalrelevantpapersActivity extends BaseActivity {

    /**
     * Several views show a field other than their id suggests: tvSubjectAreas shows the run
     * period, tvSupportType the approval year, tvAuthors the project type, tvJournalName the unit,
     * and tvOrganization the category list.
     */
    private TextView tvTitle, tvProjectNumber, tvSubtitle, tvAmount, tvSupportType, tvSubjectAreas, tvAuthors, tvJournalName, tvOrganization;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    /**
     * Every label and every tab fragment is built from this object, and it is dereferenced without
     * a check. The Intent must therefore carry a NaturalBean.DataBean under "data".
     */
    private NaturalBean.DataBean dataBean;
    private List<NaturalrelevantpapersBean.DataBean> relevantPapers;

    /**
     * Fragments in tab order; entry i is shown under title i of mDataList in initData.
     */
    private ArrayList<Fragment> mListFragment = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_naturalrelevantpapers;
    }

    @Override
    public void initView() {
        new TitleBuilder(this)
                .setTitleText("国自然基金")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        // The cast requires the extra to be a NaturalBean.DataBean; a missing extra leaves this
        // null and the next dereference throws.
        dataBean = (NaturalBean.DataBean) getIntent().getSerializableExtra("data");
        tvTitle = findViewById(R.id.tv_title);
        tvProjectNumber = findViewById(R.id.tv_project_number);
        tvSubtitle = findViewById(R.id.tv_sbtitle);
        tvAmount = findViewById(R.id.tv_amount);
        tvSupportType = findViewById(R.id.tv_support_type);
        tvSubjectAreas = findViewById(R.id.tv_subject_areas);
        tvAuthors = findViewById(R.id.tv_authors);
        tvJournalName = findViewById(R.id.tv_journal_name);
        tvOrganization = findViewById(R.id.tv_organization);
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.viewPager);

        tvTitle.setText("题目：" + dataBean.getTitle());
        tvSubtitle.setText("负责人：" + dataBean.getOwner());
        tvProjectNumber.setText("项目编号：" + dataBean.getProjectId());
        // Start and end are joined with "-", so the label reads "执行时间：start-end".
        tvSubjectAreas.setText("执行时间：" + dataBean.getStartTime() + "-" + dataBean.getEndTime());
        tvSupportType.setText("批准年份：" + dataBean.getApproveYear());
        tvAuthors.setText("项目类型：" + dataBean.getProjectType());
        // The amount is printed followed by the 万 unit suffix.
        tvAmount.setText("金额：" + dataBean.getAmount() + "万");
        tvJournalName.setText("单位：" + dataBean.getOrganization());
        // Each non-null category level is appended with its own label and a "; " separator. For
        // example, with levels 1 and 3 set this gives "一级分类：A; 三级分类：C; ", including the trailing
        // separator. If all three are null, only the "学科分类：" prefix is shown.
        StringBuilder builder = new StringBuilder();
        if (dataBean.getCategoryName1() != null) {
            builder.append("一级分类：");
            builder.append(dataBean.getCategoryName1() + "; ");
        }
        if (dataBean.getCategoryName2() != null) {
            builder.append("二级分类：");
            builder.append(dataBean.getCategoryName2() + "; ");
        }
        if (dataBean.getCategoryName3() != null) {
            builder.append("三级分类：");
            builder.append(dataBean.getCategoryName3() + "; ");
        }
        tvOrganization.setText("学科分类：" + builder.toString());
    }

    @Override
    public void initData() {
        // Tab titles; final because the anonymous navigator adapter reads the list.
        final List<String> mDataList = new ArrayList<>();
        String abstractEnglish = dataBean.getAbstractEnglish();
        String abstractChinese = dataBean.getAbstractChinese();
        String abstractFinished = dataBean.getAbstractFinished();
        String reportAlbum = dataBean.getReportAlbum();
        // StringUtils.isEmpty treats null and "" as empty, so the summary tab appears only when at
        // least one of the four texts has content. The page count is therefore 3 or 4, and the
        // summary, when present, is always index 0.
        if (!StringUtils.isEmpty(abstractEnglish) || !StringUtils.isEmpty(abstractChinese) ||
                !StringUtils.isEmpty(abstractFinished) || !StringUtils.isEmpty(reportAlbum)) {
            mDataList.add("项目概括");
            mListFragment.add(NationalNatureProjectSummaryFragment.newInstance(dataBean));
        }
        // These three titles are added in the same order as the three fragments below: result
        // papers, the owner's other grants, and the owner's papers. Reordering one list without
        // the other mislabels the tabs.
        mDataList.add("成果论文");
        mDataList.add(dataBean.getOwner() + "的其他基金");
        mDataList.add(dataBean.getOwner() + "发表的文献");
        mListFragment.add(NationalNaturalResultsPapersFragment.newInstance(dataBean.getProjectId()));
        // The numeric id is passed as a String, together with owner and organization.
        mListFragment.add(CollegeRangeFragment.newInstance(String.valueOf(dataBean.getId()), dataBean.getOwner(), dataBean.getOrganization()));
        mListFragment.add(RegisterFragment.newInstance(dataBean.getOwner(), dataBean.getOrganization()));
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), mListFragment, mDataList);
        mViewPager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the title list, which has the same length as
                // mListFragment.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setNormalColor(context.getColor(R.color.color_666666));
                simplePagerTitleView.setSelectedColor(context.getColor(R.color.color_000000));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In exact mode the line has a fixed 30dp width rather than following the title
                // width; it is 4dp high with 2dp rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setColors(Color.parseColor("#4B639F"));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding makes pager swipes move the indicator; tab clicks move the pager through the
        // listeners above.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

}
