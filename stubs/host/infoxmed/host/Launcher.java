// The start command's host: Robolectric stands in for an Android device. This starts the local
// backend replacement (stubs/server), points the app at it, opens the launcher screen
// (NavigationActivity) as Android would, prints the texts the screen shows and saves a PNG of it.
// Options (system properties): login=PHONE:PASSWORD logs in through the login screen first;
// tab=1..4 taps that tab; png=FILE (default target/screen.png).
package infoxmed.host;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.NavigationActivity;
import com.example.infoxmed_android.activity.my.login.LoginActivity;
import com.example.infoxmed_android.net.Urls;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import infoxmed.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    static LocalServer server;

    /** Starts the backend once and points the app's one server setting at it. */
    public static LocalServer server() throws Exception {
        if (server == null) {
            server = LocalServer.start(0);
        }
        System.setProperty(Urls.SERVER_SETTING, server.url());
        Urls.BASEURL = Urls.host(Urls.BASEURL);
        return server;
    }

    /** Runs the main thread's queue until the network replies have been handled. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Logs in as a person would: fills the login screen and taps its button. */
    public static boolean login(String phone, String password) throws Exception {
        server();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            settle(50);
        }
        boolean ok = login.isFinishing();
        controller.pause().stop().destroy();
        return ok;
    }

    @Test
    public void start() throws Exception {
        System.out.println("backend: " + server().url());
        String account = System.getProperty("login");
        if (account != null) {
            String[] parts = account.split(":", 2);
            System.out.println("login " + parts[0] + ": " + (login(parts[0], parts[1]) ? "ok" : "refused"));
        }
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        NavigationActivity activity = controller.get();
        settle(1500);
        String tab = System.getProperty("tab");
        if (tab != null) {
            BottomNavigationView nav = activity.findViewById(R.id.bottomn_avigation);
            nav.setSelectedItemId(nav.getMenu().getItem(Integer.parseInt(tab) - 1).getItemId());
            settle(1500);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            System.out.println(next == null ? "tab " + tab + " opened" : "tab " + tab + " opened " + next.getComponent().getShortClassName());
        }
        BottomNavigationView bar = activity.findViewById(R.id.bottomn_avigation);
        if (bar.getBadge(R.id.item_tab4) != null) {
            System.out.println("unread badge on " + bar.getMenu().getItem(3).getTitle() + ": " + bar.getBadge(R.id.item_tab4).getNumber());
        }
        save(activity.getWindow().getDecorView(), System.getProperty("png", "target/screen.png"));
        System.out.println("screen texts:");
        print(activity.getWindow().getDecorView(), "  ");
        controller.pause().stop().destroy();
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }

    /** Measures, lays out and draws the view into a PNG. */
    public static void save(View root, String file) throws Exception {
        int w = 1080, h = 2340;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
