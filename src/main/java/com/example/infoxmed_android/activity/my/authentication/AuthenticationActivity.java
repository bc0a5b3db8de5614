package com.example.infoxmed_android.activity.my.authentication;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.authentication.fragment.NoAuthenticationFragment;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.TitleBuilder;

/**
 * Identity certification: the form (extras "student" 1 = student only, "mState" 1 = read-only);
 * after a submit, the submitted certification read-only.
 */
public class AuthenticationActivity extends BaseActivity {
    private int student;

    @Override
    public int intiLayout() {
        return R.layout.activity_authentication;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("身份认证").setLeftIco(R.drawable.icon_back).setLeftIcoListening(v -> finish());
        student = getIntent().getIntExtra("student", 0);
        show(getIntent().getIntExtra("mState", 0));
    }

    @Override
    public void initData() {
    }

    /** Shows what was just submitted, as the server returns it, read-only. */
    public void showAnotherFragment() {
        show(1);
    }

    private void show(int state) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_authentication, new NoAuthenticationFragment(student, state)).commitAllowingStateLoss();
    }
}
