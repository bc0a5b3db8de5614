/*
 * Drives the certification screen through its real views against the test server that Launcher
 * runs. The tests log in, open the screen from the 'my' tab or straight from an intent, tap
 * identity tiles, fill rows through the screens each row starts, upload photos and submit. rows()
 * flattens the information list into one "title=content;" string, and waitFor and the assertions
 * match substrings of it. pick() and upload() fake the picker screen and the photo selector by
 * feeding their results back into the screen by hand, then let Launcher settle the pending work.
 */
package com.example.infoxmed_android.activity.my.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.NavigationActivity;
import com.example.infoxmed_android.activity.my.RealNameActivity;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.weight.information.DoctorPhotoUploadView;
import com.example.infoxmed_android.weight.information.OrdinaryPhotoUploadView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.yf.module_base.util.sp.SpzUtils;

import infoxmed.host.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {

    /**
     * Only rows currently attached to the RecyclerView are read, so a row not yet laid out reads
     * as missing. Two bound rows give a string such as "真实姓名=张三;医院=请输入医院;".
     */
    private static String rows(Activity auth) {
        RecyclerView rv = auth.findViewById(R.id.recycle_information);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Every attached row must hold both a tv_title and a tv_content TextView, or this line
            // throws.
            sb.append(((TextView) rv.getChildAt(i).findViewById(R.id.tv_title)).getText()).append('=')
                    .append(((TextView) rv.getChildAt(i).findViewById(R.id.tv_content)).getText()).append(';');
        }
        return sb.toString();
    }

    private static void waitFor(Activity auth, String part) throws Exception {
        // Polls at most 100 times with 50 ms settles in between, so about 5 s of settled time, and
        // stops as soon as the part appears.
        for (int i = 0; i < 100 && !rows(auth).contains(part); i++) {
            Launcher.settle(50);
        }
        // The message is the current row string, so a failure shows what the list held instead.
        assertTrue(rows(auth), rows(auth).contains(part));
    }

    /** Taps a row, picks in the screen it opens (typing {@code text} first) and returns the result. */
    private static void pick(Activity auth, int row, String text) throws Exception {
        ((RecyclerView) auth.findViewById(R.id.recycle_information)).getChildAt(row).performClick();
        // getNextStartedActivity takes the intent the row tap started off the queue; if the tap
        // started nothing it returns null and getComponent throws.
        Intent started = shadowOf(auth).getNextStartedActivity();
        // The picker class comes from the started intent, so one helper serves whichever screen a
        // row opens, and that screen gets the original extras.
        Activity picker = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        // RealNameActivity takes typed text and a save tap; any other picker is treated as a
        // searchable list whose first item is clicked.
        if (picker instanceof RealNameActivity) {
            ((EditText) picker.findViewById(R.id.et_name)).setText(text);
            picker.findViewById(R.id.tv_save).performClick();
        } else {
            // A null text leaves the search field untouched, so the list keeps what the picker
            // loads by default.
            if (text != null) {
                ((EditText) picker.findViewById(R.id.et_search)).setText(text);
            }
            ListView list = picker.findViewById(R.id.lv_options);
            // Waits for the list to fill (at most 100 × 50 ms), then settles 200 ms more before
            // position 0 is clicked.
            for (int i = 0; i < 100 && list.getCount() == 0; i++) {
                Launcher.settle(50);
            }
            Launcher.settle(200);
            list.performItemClick(null, 0, 0);
        }
        // Delivers the picker's result code and intent to the certification screen as a reply to
        // the started intent.
        shadowOf(auth).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Launcher.settle(50);
    }

    /** Picks {@code image} for a slot; the {@code tappedMeanwhile} slots are tapped and their picks cancelled while it uploads. */
    private static void upload(View view, int slot, File image, int... tappedMeanwhile) throws Exception {
        // Runs one second of main-looper time so work posted by earlier steps is done before the
        // slot is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.findViewById(slot).performClick();
        LocalMedia media = LocalMedia.generateLocalMedia(image.getPath(), "image/jpeg");
        media.setRealPath(image.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // No real selection happens: a LocalMedia for the JPEG is built and passed to the result
        // listener on the shared selector config, which the tap is expected to have set.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        // Each extra slot moves the clock, is tapped and reports a cancelled pick, all before the
        // first pick's upload is allowed to run.
        for (int other : tappedMeanwhile) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // runs nothing, so the picked photo is still on its way
            view.findViewById(other).performClick();
            SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onCancel();
        }
        // 800 ms of settling lets the upload request and its reply finish before the caller checks
        // toasts or stored state.
        Launcher.settle(800);
    }

    @Test
    public void doctorCertificationIsSubmittedAndShownOnTheNextLoad() throws Exception {
        // The login must succeed for the 'my' tab to show the certification entry as a logged-in
        // user.
        assertTrue(Launcher.login("13800000001", "infox123"));
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ((BottomNavigationView) nav.findViewById(R.id.bottomn_avigation)).setSelectedItemId(R.id.item_tab4);
        Launcher.settle(100);
        // Drops activities started while the tabs came up, so the next started activity is the one
        // the tap opens.
        shadowOf(nav).clearNextStartedActivities();
        nav.findViewById(R.id.tv_authentication).performClick();
        Intent intent = shadowOf(nav).getNextStartedActivity();
        Activity auth = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        // The row title "真实姓名" shows up once the form rows have loaded.
        waitFor(auth, "真实姓名");

        // 学生 shows its rows; 医生 brings back hospital, department and title.
        RecyclerView tiles = auth.findViewById(R.id.recycle_identity);
        // Tiles are addressed by position: 6 brings the school row and 0 the hospital rows, so
        // reordering the tiles breaks these indexes.
        tiles.getChildAt(6).performClick();
        waitFor(auth, "学校=");
        // an upload that fails is told, here and on the doctor's form below
        File image = new File(auth.getCacheDir(), "card.jpg");
        // Writes a real 64×40 JPEG at quality 90 into the cache directory; the same file serves
        // every upload below.
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Points the base URL at a local port so that this upload fails and raises the failure
        // toast.
        Urls.BASEURL = "http://127.0.0.1:1/";
        // The form view is the first child of frameLayout; at this point it is the student form,
        // which holds iv_picture.
        upload(((ViewGroup) auth.findViewById(R.id.frameLayout)).getChildAt(0), R.id.iv_picture, image);
        // Launcher.server() is called after the failing upload and before any further request is
        // made.
        Launcher.server();
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        tiles.getChildAt(0).performClick();
        // A fresh doctor form shows placeholder contents in all three of its rows.
        waitFor(auth, "医院=请输入医院;科室=请输入科室;职称=请输入职称;");

        auth.findViewById(R.id.tv_submit).performClick();
        // Submitting with empty rows must raise only the "请完善信息" toast.
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());

        // Row 0 is the name row handled by RealNameActivity; rows 1–3 are hospital, department and
        // title, each filled from the first item of its list.
        pick(auth, 0, "张三");
        pick(auth, 1, null);
        waitFor(auth, "医院=北京协和医院");
        // Picking row 1 again with a search term replaces the first hospital with the searched
        // one.
        pick(auth, 1, "社区卫生服务中心");
        waitFor(auth, "医院=社区卫生服务中心");
        pick(auth, 2, null);
        pick(auth, 3, null);
        waitFor(auth, "职称=住院医师");

        // After the doctor tile the frame's first child must be a DoctorPhotoUploadView; the cast
        // fails if the form was not replaced.
        DoctorPhotoUploadView photos = (DoctorPhotoUploadView) ((ViewGroup) auth.findViewById(R.id.frameLayout)).getChildAt(0);
        ((EditText) photos.findViewById(R.id.et_identification_number)).setText("11010519491231002X");
        ((EditText) photos.findViewById(R.id.et_physician_code)).setText("110000123456789");
        // The same unreachable base URL makes the front ID photo's first upload fail too.
        Urls.BASEURL = "http://127.0.0.1:1/";
        upload(photos, R.id.iv_identity_front, image);
        Launcher.server();
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        // the front side's upload stays the front's while the back side is tapped and its pick cancelled
        upload(photos, R.id.iv_identity_front, image, R.id.iv_identity_back);
        upload(photos, R.id.iv_identity_back, image);
        // With the front done, the back and the practicing certificate are uploaded in turn, so
        // all three photos are present at submit.
        upload(photos, R.id.iv_practicing_certificate, image);

        auth.findViewById(R.id.tv_submit).performClick();
        // After the submit the certification is loaded again, read-only, from what was stored.
        Launcher.settle(300);
        // 心内科 is the department picker's first item, since row 2 was picked without search text.
        waitFor(auth, "真实姓名=张三;医院=社区卫生服务中心;科室=心内科;职称=住院医师;");
        // Reads the stored identity from the test server's user store, keyed by the saved token;
        // type "1" is what the doctor path stores, and both image fields must hold server paths
        // containing "/files/".
        JsonObject stored = (JsonObject) Launcher.server().store.userByToken(SpzUtils.getString("token")).state.get("identity");
        assertEquals("1", stored.get("certificationType").getAsString());
        assertTrue(stored.get("idCardImg").getAsString().contains("/files/"));
        assertTrue(stored.get("certificationImg").getAsString().contains("/files/"));
        // The read-only reload hides the submit button.
        assertEquals(View.GONE, auth.findViewById(R.id.tv_submit).getVisibility());
    }

    @Test
    public void studentModeKeepsTheStudentForm() throws Exception {
        assertTrue(Launcher.login("13800000002", "student456"));
        // Opens the screen without the 'my' tab, using extras student=1 and mState=0, which make
        // the student rows appear first.
        Intent intent = new Intent().putExtra("student", 1).putExtra("mState", 0);
        // setClassName gives the bare intent a component, so it resolves to
        // AuthenticationActivity.
        intent.setClassName("com.example.infoxmed_android", AuthenticationActivity.class.getName());
        Activity auth = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        waitFor(auth, "学校=");
        ((RecyclerView) auth.findViewById(R.id.recycle_identity)).getChildAt(0).performClick();
        // Tapping tile 0, the doctor tile in the test above, must leave the student rows in place
        // in this mode.
        Launcher.settle(100);
        assertTrue(rows(auth), rows(auth).contains("学校=请输入学校;专业=请输入专业;学历=请输入学历;"));
        // The photo form also stays the plain OrdinaryPhotoUploadView rather than the doctor's.
        assertTrue(((ViewGroup) auth.findViewById(R.id.frameLayout)).getChildAt(0) instanceof OrdinaryPhotoUploadView);
    }
}
