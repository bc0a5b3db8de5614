/*
 * Edits a name prefilled from "nickName". Saving returns the trimmed text as "trueName" with
 * RESULT_OK, while the back icon finishes without setting a result.
 */
package com.example.infoxmed_android.activity.my;

import android.content.Intent;
import android.widget.EditText;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.TitleBuilder;
import com.hjq.toast.ToastUtils;

/** Enters the real name (starting from extra "nickName") and returns it as "trueName". */
public class RealNameActivity extends BaseActivity {
    private EditText mEtName;

    @Override
    public int intiLayout() {
        return R.layout.activity_real_name;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("真实姓名").setLeftIco(R.drawable.icon_back).setLeftIcoListening(v -> finish());
        mEtName = findViewById(R.id.et_name);
        mEtName.setText(getIntent().getStringExtra("nickName"));
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            String name = mEtName.getText().toString().trim();
            // Blank or all-space input is refused with a toast, and the screen stays open.
            if (name.isEmpty()) {
                ToastUtils.show("请输入真实姓名");
                return;
            }
            // The result is set before finish so the caller receives the name.
            setResult(RESULT_OK, new Intent().putExtra("trueName", name));
            finish();
        });
    }

    @Override
    public void initData() {
    }
}
