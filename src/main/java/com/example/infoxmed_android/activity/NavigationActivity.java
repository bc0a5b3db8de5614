package com.example.infoxmed_android.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.example.infoxmed_android.App;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.ScanActivity;
import com.example.infoxmed_android.activity.my.login.LoginActivity;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.MessageBean;
import com.example.infoxmed_android.bean.MessageListBean;
import com.example.infoxmed_android.bean.StreamingInfoBean;
import com.example.infoxmed_android.bean.home.TodayUserTimeBean;
import com.example.infoxmed_android.fragment.CollegeFragment;
import com.example.infoxmed_android.fragment.HomeFragment;
import com.example.infoxmed_android.fragment.MyFragment;
import com.example.infoxmed_android.fragment.service.ServiceFragment;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.BadgeUtil;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.PermissionUtils;
import com.example.infoxmed_android.util.SPUtils;
import com.example.infoxmed_android.util.SharedPreferencesUtil;
import com.example.infoxmed_android.util.SharedPreferencesUtils;
import com.example.infoxmed_android.util.SpInfoUtil;
import com.example.infoxmed_android.util.StatusBarUtil;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.weight.ShadowDrawable;
import com.example.infoxmed_android.weight.dialog.PermissionsDialog;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NavigationActivity extends BaseActivity implements View.OnClickListener {
    private BottomNavigationView bottomNavigationView;
    private Fragment[] fragments;
    private int lastfragment;
    private HomeFragment homeFragment;
    private HashMap<String, Object> map = new HashMap<>();
    private StreamingInfoBean streamingInfoBean;
    private RelativeLayout mRelativeStreaming;
    private ImageView mIvLiveStreaming;
    private PermissionsDialog permissionsDialog;
    private int mStatus = 0;
    private int mNumberMessages = 0;
    private String mName;
    private String mPath;

    @Override
    public void initView() {
        JPushInterface.setBadgeNumber(this, 0);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            if (intent != null && //判断外链
                    Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    if (uri.toString().contains("8888")) {
                        // strip the fixed-length prefix of the link
                        mPath = uri.toString().substring(25, uri.toString().length());
                    } else {
                        mPath = uri.getQueryParameter("GOTO");
                    }
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            JumpUtil.mNewJump(NavigationActivity.this,mPath);
                        }
                    }, 1000);
                }
            } else if (intent != null) {//极光推送的跳转
                JumpUtil.mNewJump(this, intent.getStringExtra("GOTO"));
            }
        }
        bottomNavigationView = findViewById(R.id.bottomn_avigation);
        mRelativeStreaming = findViewById(R.id.relative_live_streaming);
        mIvLiveStreaming = findViewById(R.id.iv_live_streaming);
        mRelativeStreaming.setOnClickListener(this);
        homeFragment = new HomeFragment();
        CollegeFragment collegeFragment = new CollegeFragment();
        ServiceFragment serviceFragment = new ServiceFragment();
        MyFragment myFragment = new MyFragment();
        fragments = new Fragment[]{homeFragment, collegeFragment, serviceFragment, myFragment};
        lastfragment = 0;

        getSupportFragmentManager().beginTransaction().replace(R.id.main_view, homeFragment).show(homeFragment).commit();
        bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_tab1:
                        if (lastfragment != 0) {
                            switchFragment(lastfragment, 0);
                            lastfragment = 0;
                            if (mStatus == 1) {
                                mRelativeStreaming.setVisibility(View.VISIBLE);
                            } else {
                                mRelativeStreaming.setVisibility(View.GONE);
                            }
                            StatusBarUtil.setLightStatusBar(NavigationActivity.this, true, true);
                            EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.MARQUEE_PAUSED));

                        }
                        break;
                    case R.id.item_tab2:
                        if (lastfragment != 1) {
                            switchFragment(lastfragment, 1);
                            lastfragment = 1;
                            mRelativeStreaming.setVisibility(View.GONE);
                            DotUtile.addUserUA(NavigationActivity.this,"[APP]学院访问");
                            StatusBarUtil.setLightStatusBar(NavigationActivity.this, true, true);
                            EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.MARQUEE_PAUSED));

                        }
                        break;

                    case R.id.item_tab3:
                        if (lastfragment != 2) {
                            if (SystemUtil.isLogin()) {
                                switchFragment(lastfragment, 2);
                                lastfragment = 2;
                                mRelativeStreaming.setVisibility(View.GONE);
                                StatusBarUtil.setLightStatusBar(NavigationActivity.this, false, true);
                                EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.MARQUEE_PAUSED));

                            } else {
                                bottomNavigationView.post(() -> {
                                    int itemId = bottomNavigationView.getMenu().getItem(lastfragment).getItemId();
                                    bottomNavigationView.setSelectedItemId(itemId);
                                });
                                IntentUtils.getIntents().Intent(NavigationActivity.this, LoginActivity.class, null);
                            }
                        }
                        break;
                    case R.id.item_tab4:
                        if (lastfragment != 3) {
                            switchFragment(lastfragment, 3);
                            lastfragment = 3;
                            mRelativeStreaming.setVisibility(View.GONE);
                            StatusBarUtil.setLightStatusBar(NavigationActivity.this, true, true);
                            EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.MARQUEE_START));
                        }
                        break;
                }
                return true;
            }
        });
        setShadowDrawable();
        setLive();

        GlideUtils.loadGif(NavigationActivity.this, getResources().getDrawable(R.mipmap.icon_live_streaming), mIvLiveStreaming);
        initMessageFeedback();
        startTimer();
    }

    public void setShadowDrawable() {
        ShadowDrawable drawable = new ShadowDrawable(
                1,Color.parseColor("#80000000"),25,
                Color.parseColor("#80000000"),
                25,0,0);
        ViewCompat.setBackground(mRelativeStreaming, drawable);
    }

    public void setLive() {
        OkHttpUtils.build().postAsync(Urls.BASEURL + "system/getStreamingInfo", new HashMap<String, Object>()).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                Log.e("TAG", "onResponse: " + e.toString());
            }

            @Override
            public void onResponse(String result) {
                if (result != null) {
                    streamingInfoBean = new Gson().fromJson(result, StreamingInfoBean.class);
                    if (streamingInfoBean.getCode() == 0) {
                        if (streamingInfoBean.getData().getStatus() == 1) {
                            mRelativeStreaming.setVisibility(View.VISIBLE);
                            mStatus = 1;
                        } else {
                            mRelativeStreaming.setVisibility(View.GONE);
                            mStatus = 0;
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    int mOffset = 0;
    boolean isShow = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setAnimation(int offset) {
        if (!isShow && mOffset < offset) {
            mRelativeStreaming.animate().
                    translationX(150.0F).
                    setDuration(600).
                    start();
            mOffset = offset;
            isShow = true;
        } else if (isShow && mOffset > offset) {
            mRelativeStreaming.animate().
                    translationX(0).
                    setDuration(600).
                    start();
            mOffset = offset;
            isShow = false;
        }

    }

    @Override
    public void initData() {
        startTimerTask();
    }


    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int mode = SpInfoUtil.getInt("isNightMode", 3);
        if (mode == 3) {
            finish();
            Intent intent = new Intent(NavigationActivity.this, NavigationActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    //管理Fragment
    private void switchFragment(int lastfragment, int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[lastfragment]);//隐藏上个Fragment
        if (fragments[index].isAdded() == false) {
            transaction.add(R.id.main_view, fragments[index]);
        }
        transaction.show(fragments[index]).commitAllowingStateLoss();
    }

    @Override
    protected void onNewIntent(Intent intent) {//app运行后跳转Activity
        super.onNewIntent(intent);
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            //获取intent传递的URI路径
            Uri uri = intent.getData();
            Log.d(TAG, "onNewIntent: " + uri);
            if (uri != null) {
                String path;
                if (uri.toString().contains("8888")) {
                    // strip the fixed-length prefix of the link
                    path = uri.toString().substring(25, uri.toString().length());

                } else {
                    path = uri.getQueryParameter("GOTO");
                }
                Log.d(TAG, "onNewIntent---path: " + path);
                JumpUtil.mNewJump(this, path);
            }
        }
    }

    private boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (homeFragment.isTwoLevel()) {//判断首页是否为二楼强制跳转一楼
            homeFragment.finish();
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        isExit = false;
                    }
                }, 2000);
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_LONG).show();
                return true;
            } else {
                finish();
                System.exit(0);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        if (messageEvent.getId() == 3333) {
            finish();
        } else if (messageEvent.getId() == EventBusCode.MESSAGE_FERD_BACK) {//已读
            if (mNumberMessages > 0) {
                int number = mNumberMessages - 1;
                setMessageNumber(number);
            }
        } else if (messageEvent.getId() == EventBusCode.MESSAGE_BACK) {//已读全部
            if (mNumberMessages > 0) {
                int readCount = messageEvent.getMessages();
                int messages = mNumberMessages - readCount;
                setMessageNumber(messages);
            }
        } else if (messageEvent.getId() == EventBusCode.ADD_MESSAGE_BACK) {//新增消息
            int number = mNumberMessages + 1;
            setMessageNumber(number);
        } else if (messageEvent.getId() == EventBusCode.OUT_LOGIN) {
            setMessageNumber(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2) {//跳转到首页
            if (lastfragment != 0) {
                switchFragment(lastfragment, 0);
                lastfragment = 0;
                bottomNavigationView.getMenu().getItem(0).setChecked(true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.relative_live_streaming) {
            if (isShow) {
                mRelativeStreaming.animate().
                        translationX(0).
                        setDuration(600).
                        start();
                isShow = false;
            } else {
                setLive();
                JumpUtil.mNewJump(this, streamingInfoBean.getData().getUrl());
            }
        }
    }

    private void initMessageFeedback() {
        if (!SystemUtil.isLogin()) {
            return;
        }
        messageNumber = 0;
        map.clear();
        map.put("pageNum", 1);
        map.put("pageSize", 20);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "system/feedback/getMyFeedback", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                Log.e("TAG", "onResponse: " + e.toString());
            }

            @Override
            public void onResponse(String result) {
                if (result != null) {
                    MessageBean bean = new Gson().fromJson(result, MessageBean.class);
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            if (bean.getData().get(i).getIsRead() == 0) {
                                messageNumber++;
                            }
                        }
                        initMessage();
                    } else {
                        initMessage();
                    }

                }
            }
        });
    }

    private int messageNumber = 0;
    private int messageInfoUnread = 0;
    private int articleExpressUnread = 0;
    private int activityBenefitsUnread = 0;
    List<MessageListBean> messageInfoList;
    List<MessageListBean> articleExpressList;
    List<MessageListBean> activityBenefitsList;

    private void initMessage() {
        messageInfoUnread = 0;
        articleExpressUnread = 0;
        activityBenefitsUnread = 0;
        OkHttpUtils.build().postAsync(Urls.BASEURL + "system/message/getReleasedMessage", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            private String message_info;
            private String article_express;
            private String activity_benefits;

            @Override
            public void onError(Exception e) {
                Log.e("TAG", "onResponse: " + e.toString());
            }

            @Override
            public void onResponse(String result) {
                if (result != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (result.indexOf("Info 团队") != -1) {
                            message_info = (String.valueOf(data.getJSONArray("Info 团队")));
                        }
                        if (result.indexOf("数据库更新") != -1) {
                            article_express = (String.valueOf(data.getJSONArray("数据库更新")));

                        }
                        if (result.indexOf("活动福利") != -1) {
                            activity_benefits = (String.valueOf(data.getJSONArray("活动福利")));

                        }
                        if (message_info != null) {
                            messageInfoList = new Gson().fromJson(message_info,
                                    new TypeToken<List<MessageListBean>>() {
                                    }.getType());
                        }
                        if (article_express != null) {
                            articleExpressList = new Gson().fromJson(article_express,
                                    new TypeToken<List<MessageListBean>>() {
                                    }.getType());
                        }
                        if (activity_benefits != null) {
                            activityBenefitsList = new Gson().fromJson(activity_benefits,
                                    new TypeToken<List<MessageListBean>>() {
                                    }.getType());
                        }
                        if (messageInfoList != null && messageInfoList.size() > 0) {
                            long lastReadTime = SPUtils.getLong("message_info", 0);
                            for (int i = 0; i < messageInfoList.size(); i++) {
                                if (messageInfoList.get(i).getModifiedTime() > lastReadTime) {
                                    messageInfoUnread++;
                                }
                            }
                        }
                        if (articleExpressList != null && articleExpressList.size() > 0) {
                            long lastReadTime = SPUtils.getLong("article_express", 0);
                            for (int i = 0; i < articleExpressList.size(); i++) {
                                if (articleExpressList.get(i).getModifiedTime() > lastReadTime) {
                                    articleExpressUnread++;
                                }
                            }
                        }
                        if (activityBenefitsList != null && activityBenefitsList.size() > 0) {
                            long lastReadTime = SPUtils.getLong("activity_benefits", 0);
                            for (int i = 0; i < activityBenefitsList.size(); i++) {
                                if (activityBenefitsList.get(i).getModifiedTime() > lastReadTime) {
                                    activityBenefitsUnread++;
                                }
                            }
                        }
                        setMessageNumber(messageNumber + messageInfoUnread + articleExpressUnread + activityBenefitsUnread);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }
        });
    }

    private void setMessageNumber(int number) {

        if (number > 0) {
            mNumberMessages = number;
            BadgeUtil.setCount(number, this);

            bottomNavigationView.getOrCreateBadge(R.id.item_tab4).setMaxCharacterCount(3);
            bottomNavigationView.getOrCreateBadge(R.id.item_tab4).setBackgroundColor(getColor(R.color.color_FC493A));
            bottomNavigationView.getOrCreateBadge(R.id.item_tab4).setBadgeTextColor(getColor(R.color.ffffff));
            bottomNavigationView.getOrCreateBadge(R.id.item_tab4).setNumber(number);
        } else {
            mNumberMessages = 0;
            bottomNavigationView.removeBadge(R.id.item_tab4);
            //清理角标
            BadgeUtil.setCount(0, this);
        }

    }

    public void getRequestPermission(String name,String title,String subTitle){
        int permissionState = PackageManager.PERMISSION_DENIED;
        String permission = null;
        mName = name;
        switch (name) {
            case "info":
            case "咨询客服":
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                permissionState = getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName());
                break;
            case "相机":
                permission = Manifest.permission.CAMERA;
                permissionState = getPackageManager().checkPermission(Manifest.permission.CAMERA, getPackageName());
                break;
            case "电话":
                permission = Manifest.permission.CALL_PHONE;
                permissionState = getPackageManager().checkPermission(Manifest.permission.CALL_PHONE, getPackageName());
                break;

        }

        if (permissionState == PackageManager.PERMISSION_GRANTED) {//查看相关权限是否已经开启
            switch (name) {
                case "电话":
                    ServiceAlertDialog dialogs = new ServiceAlertDialog(this,"拨打客服电话","400-000-0000","取消", "拨打");
                    dialogs.setListener(new ServiceAlertDialog.onListener() {
                        @Override
                        public void OnListener() {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + "400-000-0000"));
                            startActivity(intent);
                        }
                    });
                    dialogs.show();
                    break;
                case "相机":
                    if (isLogin()) {
                        IntentUtils.getIntents().Intent(this, ScanActivity.class, null);
                    }
                    break;

            }

        } else {
            if (permissionState == PackageManager.PERMISSION_DENIED){
                permissionsDialog = new PermissionsDialog( this,title,subTitle);
                permissionsDialog.show();
                requestPermission(permission);
            }else {
                permissionsDialog = new PermissionsDialog( this,title,subTitle);
                permissionsDialog.show();
                requestPermission(permission);

            }
        }
    }

    @Override
    public void onPermissionGranted(String permission) {
        if (permissionsDialog!=null){
            permissionsDialog.dismiss();
        }
    }

    @Override
    public void onPermissionDenied(String permission) {
        if (permissionsDialog!=null){
            permissionsDialog.dismiss();
        }
        switch (mName) {
            case "电话":
                ServiceAlertDialog dialogs = new ServiceAlertDialog(this,getString(R.string.tips), getString(R.string.need_phone),getString(R.string.cancel), getString(R.string.open_setting));
                dialogs.setListener(new ServiceAlertDialog.onListener() {
                    @Override
                    public void OnListener() {
                        PermissionUtils.toAppSetting(NavigationActivity.this);
                    }
                });
                dialogs.show();
                break;

            case "info":
            case "咨询客服":
                ServiceAlertDialog dialog = new ServiceAlertDialog(this,getString(R.string.tips), getString(R.string.need_photo),getString(R.string.cancel), getString(R.string.open_setting));
                dialog.setListener(new ServiceAlertDialog.onListener() {
                    @Override
                    public void OnListener() {
                        PermissionUtils.toAppSetting(NavigationActivity.this);
                    }
                });
                dialog.show();
                break;
        }

    }

    public void hideButtons() {
        TranslateAnimation animation =
                new TranslateAnimation(0, 0, 0, bottomNavigationView.getHeight());
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomNavigationView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bottomNavigationView.startAnimation(animation);
    }

    public void showButtons() {
        TranslateAnimation animation =
                new TranslateAnimation(0, 0, bottomNavigationView.getHeight(), 0);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bottomNavigationView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bottomNavigationView.startAnimation(animation);
    }

    public boolean getIsBirthday(){
        return isBirthday();
    }

    private Timer timer;
    private TimerTask timerTask;
    private boolean isTaskRunning = true;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTimerTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseTimerTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerTask != null) {
            timerTask.cancel(); //将原任务从队列中移除
        }
        stopTimer();
        EventBus.getDefault().unregister(this);
    }

    private void startTimer() {
        timer = new Timer();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void startTimerTask() {
        if (timer != null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (isTaskRunning) {
                        // 在这里执行需要定时执行的操作
                        SharedPreferencesUtils.putLong("time", SharedPreferencesUtils.getLong("time", 0) + 5);
                        TodayUserTimeBean bean = new TodayUserTimeBean();
                        bean.setUserID(Integer.parseInt(SharedPreferencesUtil.getString(NavigationActivity.this, "user", "userId", "0")));
                        bean.setTodayTime(DateUtils.getDay(DateUtils.format_sign));
                        bean.setUserTime(10L);
                        App.getDatabase().MyDao().insertTodayUserTime(bean);
                    }
                }
            };

            // 启动定时任务，立即开始执行，并且每隔10秒钟执行一次
            timer.scheduleAtFixedRate(timerTask, 0, 10000);
        }
    }

    private void pauseTimerTask() {
        // 暂停定时任务
        isTaskRunning = false;

    }

    private void resumeTimerTask() {
        // 恢复定时任务
        isTaskRunning = true;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_all;
    }
}
