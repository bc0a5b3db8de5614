/*
 * Sets up process-wide state when the app starts. A static block registers the default
 * pull-to-refresh header and footer styles, and onCreate initialises the preference, toast and
 * utility helpers, applies the stored night mode, installs the crash handler, builds the Room
 * database and, for a logged-in user, opens the WebSocket. The static accessors (getContextObject,
 * instance, getDatabase) return null until onCreate has run. The video cache proxy is created
 * lazily on the first getProxy call. The resumed activity is tracked through the lifecycle
 * callbacks this class registers on itself.
 */
package com.example.infoxmed_android;

import com.example.infoxmed_android.service.WebSocketManager;
import com.example.infoxmed_android.util.SystemUtil;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.room.Room;

import com.danikula.videocache.HttpProxyCacheServer;
import com.example.infoxmed_android.broadcast.NetworkConnectChangedReceiver;
import com.example.infoxmed_android.database.AppDatabase;
import com.example.infoxmed_android.util.ActivityLifeCycle;
import com.example.infoxmed_android.util.LogUtil;
import com.example.infoxmed_android.util.SPUtils;
import com.example.infoxmed_android.util.SharedPreferencesUtils;
import com.example.infoxmed_android.util.SpInfoUtil;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yf.module_base.util.sp.SpzUtils;

public class App extends Application implements Application.ActivityLifecycleCallbacks {

    public static Context appContext; // 全局Application上下文对象
    private static App instance;

    private static final String TAG = "Application";
    // 静态块，设置全局下拉刷新头部
    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.color_F5F7FB,R.color.color_666666);
                // Header and footer both use height 35, so pull-down and load-more areas match
                // across screens.
                layout.setHeaderHeight(35);
                //指定为经典Header
                ClassicsHeader header = new ClassicsHeader(context);
                //设置 图标（默认向后拉的图标 和 正在刷新的加载图标）
                header.setDrawableSize(12);
                //设置 标题文本样式
                header.setTextSizeTitle(12f);
                //设置 最后更新文本样式
                header.setTextSizeTime(12);
                //设置 最后更新图标和最后更新文本的间隔
                header.setDrawableMarginRight(5);
                //设置 最后更新时间默认不显示
                header.setEnableLastTime(false);
                return header;
            }
        });

        // 设置全局默认的加载更多 Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setFooterHeight(35);
                // 使用经典加载更多样式
                ClassicsFooter footer = new ClassicsFooter(context);
                // 设置图标大小
                footer.setDrawableSize(14);
                // 设置文字大小
                footer.setTextSizeTitle(12);
                // 设置图标与文字间距
                footer.setDrawableMarginRight(5);
                return footer;
            }
        });
    }
    private static AppDatabase database;
    private HttpProxyCacheServer proxy;
    private Activity activity;

    @NonNull
    public static HttpProxyCacheServer getProxy(@NonNull Context context) {
        // The cast assumes the application object is this App subclass, and the proxy is stored on
        // that single instance, so every caller shares one cache.
        App app = (App) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        // 1024 * 1024 * 1024 = 1,073,741,824 bytes, with at most 30 cached files.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024)       // 1 Gb 用于缓存
                .maxCacheFilesCount(30) //缓存的文件数量
                .build();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 初始化工具类
        SpzUtils.init(this);
        SpInfoUtil.init(this);
        SPUtils.init(this);
        SharedPreferencesUtils.init(this);
        ToastUtils.init(this);
        // utilcode, whose logger the sockets first touch on their own threads
        com.blankj.utilcode.util.Utils.init(this);

        // 设置夜间模式
        setNightMode();

        // Two lifecycle callbacks are registered: ActivityLifeCycle, and this class itself, which
        // tracks the resumed activity.
        registerActivityLifecycleCallbacks(new ActivityLifeCycle());
        appContext = this.getApplicationContext();
        instance = this;

        setupCrashHandling();
        registerActivityLifecycleCallbacks(this);

        // 初始化 Room 数据库
        database = Room.databaseBuilder(getApplicationContext(),
                        AppDatabase.class, "my_app_database")
                .addMigrations(AppDatabase.USER_MIGRATION_1_2)
                .addMigrations(AppDatabase.USER_MIGRATION_2_3)
                .build();
        if (SystemUtil.isLogin()) {
            WebSocketManager.getInstance().initWebSocket();
        }

        // 注册网络变化监控广播
        registerNetworkChangeReceiver();
    }

    public static AppDatabase getDatabase() {
        return database;
    }

    // 监听网络变化
    private void registerNetworkChangeReceiver() {
        // Every CONNECTIVITY_ACTION broadcast is delivered to the new
        // NetworkConnectChangedReceiver for as long as it stays registered.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(new NetworkConnectChangedReceiver(), intentFilter);
    }

    private void setNightMode() {
        // A missing key gives 3, which means follow the system. A stored value other than 1, 2 or
        // 3 matches no case and leaves the AppCompat default unchanged.
        int mode = SpInfoUtil.getInt("isNightMode", 3);
        switch (mode) {
            case 1: // 暗黑模式
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case 2: // 浅色模式
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 3: // 普通模式
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }
    }


    public static Context getContextObject() {
        return appContext;
    }

    public static App instance() {
        return instance;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // The reference is replaced on the next resume and cleared when that activity is destroyed.
        this.activity = activity; // Track the current active activity
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // The reference is cleared only when the destroyed activity is the tracked one. Destroying
        // a background activity leaves the current one in place.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    private void setupCrashHandling() {
        // Replaces the default handler without keeping the previous one, so an uncaught exception
        // on any thread is logged and then ends the process through killProcess, with
        // System.exit(1) after it.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
                LogUtil.e("MyApplication", "Uncaught exception occurred!", throwable);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        });
    }
}
