/*
 * newInstance stores the grant bean as a Serializable argument. onCreateView reads it back and
 * builds the view in code, without a layout file.
 */
package com.example.infoxmed_android.adapter.college.viewholder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.bean.NaturalBean;
import com.example.infoxmed_android.util.PixelUtil;

/** An NSFC grant's summary: its Chinese, English and final abstracts and its report. */
public class NationalNatureProjectSummaryFragment extends Fragment {
    public static NationalNatureProjectSummaryFragment newInstance(NaturalBean.DataBean dataBean) {
        NationalNatureProjectSummaryFragment fragment = new NationalNatureProjectSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", dataBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without the bundle that newInstance
        // sets.
        NaturalBean.DataBean bean = (NaturalBean.DataBean) requireArguments().getSerializable("data");
        StringBuilder sb = new StringBuilder();
        String[][] parts = {{"中文摘要", bean.getAbstractChinese()}, {"英文摘要", bean.getAbstractEnglish()},
                {"结题摘要", bean.getAbstractFinished()}, {"结题报告", bean.getReportAlbum()}};
        // Empty sections are skipped, and each kept section becomes "heading\nbody\n\n". trim
        // removes the final blank lines, so when every section is empty the view is blank.
        for (String[] part : parts) {
            if (!StringUtils.isEmpty(part[1])) {
                sb.append(part[0]).append('\n').append(part[1]).append("\n\n");
            }
        }
        TextView text = new TextView(getContext());
        // 15dp is converted to pixels so the padding scales with screen density.
        int pad = PixelUtil.dip2px(requireContext(), 15);
        text.setPadding(pad, pad, pad, pad);
        text.setText(sb.toString().trim());
        ScrollView scroll = new ScrollView(getContext());
        // Wrapping the text in a ScrollView lets long abstracts scroll.
        scroll.addView(text);
        return scroll;
    }
}
