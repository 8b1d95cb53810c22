/*
 * Checks the Mine tab of the logged-in user: the figures it shows, the screens its rows open,
 * pull-to-refresh, renaming, picking an avatar from the gallery, and logging out. Every test
 * starts from openMine, which logs in, opens the tab and waits until its data has loaded. Expected
 * values are read from or written to the server's shared store only under its lock, and the
 * balance test restores what it changed. Both avatar cases go through pickAvatar, which answers
 * the gallery request with a chosen uri.
 */
package com.mi.elu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.mi.elu.activity.IdeaFeedBackActivity;
import com.mi.elu.activity.LovelyCarDocActivity;
import com.mi.elu.activity.MainActivity;
import com.mi.elu.activity.MyGarageActivity;
import com.mi.elu.activity.OrderActivity;
import com.mi.elu.session.UserStorage;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab of a logged-in user. */
public class MineTest extends AppTest {
    /**
     * Phone number under which the logged-in user's name and balance are read and set in the
     * server's store.
     */
    private static final String TEL = "13800000001";

    static MainActivity openMine() {
        login();
        MainActivity main = home("110100", "北京");
        main.findViewById(R.id.tv_tab_mine).performClick();
        // The tab fills in asynchronously; waiting for the balance view and the loaded repair
        // count means the labels asserted afterwards hold server data.
        waitFor(() -> main.findViewById(R.id.tv_balance) != null
                && text(main.getWindow().getDecorView(), R.id.tv_fix_count).equals("维修(1)"));
        return main;
    }

    /**
     * Clicks the view with this id and returns the class name of the activity that the click
     * started, so each row's target is checked in one line.
     */
    private static String started(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void mineTabShowsTheUserAndOpensItsScreens() {
        MainActivity main = openMine();
        View root = main.getWindow().getDecorView();
        synchronized (server.store()) { // another test renames the user
            // The expected name is read from the store rather than written out, because its value
            // depends on whether the rename test has run first.
            assertEquals(server.store().userByTel(TEL).get("loginName").getAsString(),
                    text(root, R.id.tv_username));
        }
        assertEquals("1000.0", text(root, R.id.tv_balance));
        assertEquals("120", text(root, R.id.tv_my_integral));
        assertEquals("保养(1)", text(root, R.id.tv_maintain_count));
        assertEquals("套餐(0)", text(root, R.id.tv_meal_count));

        main.findViewById(R.id.tv_fix_count).performClick();
        Intent orders = nextStarted(main);
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        // The repair count opens the order list on tab 2, the repair orders.
        assertEquals(2, orders.getIntExtra("extra_type", 0));
        assertEquals(MyGarageActivity.class.getName(), started(main, R.id.rpv_my_garage));
        assertEquals(LovelyCarDocActivity.class.getName(), started(main, R.id.rpv_lovely_car_doc));
        assertEquals(IdeaFeedBackActivity.class.getName(), started(main, R.id.rpv_idea_feedback));

        synchronized (server.store()) {
            // The balance is changed on the server only; the pull on the refresh layout is what
            // makes the tab fetch it again and show 800.0.
            server.store().setBalance(TEL, 800);
        }
        pull(main.findViewById(R.id.swipeRefreshLayout));
        waitFor(() -> text(root, R.id.tv_balance).equals("800.0"));
        synchronized (server.store()) {
            // Restores 1000 so that the 1000.0 checked above and other tests' balance arithmetic,
            // such as 1000 less 99 leaving 901, hold in whatever order the tests run.
            server.store().setBalance(TEL, 1000);
        }
    }

    @Test
    public void renameAndAvatarReachTheServer() throws Exception {
        MainActivity main = openMine();
        main.findViewById(R.id.tv_username).performClick();
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(rename).getView()).setText("王五");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.tv_username).equals("王五"));
        synchronized (server.store()) {
            assertEquals("王五", server.store().userByTel(TEL).get("loginName").getAsString());
        }

        Uri noPicture = Uri.parse("content://media/external/images/media/7");
        // A cursor with no row: moveToFirst returns false, so the app finds no picture for the uri
        // and shows 找不到图片 instead of uploading; getColumnIndex and close are stubbed so the lookup
        // and its clean-up run without failing first.
        shadowOf(main.getContentResolver()).setCursor(noPicture, new BaseCursor() { // no row
            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public boolean moveToFirst() {
                return false;
            }

            @Override
            public void close() {
            }
        });
        pickAvatar(main, noPicture);
        assertEquals("找不到图片", ShadowToast.getTextOfLatestToast());

        // A real 60 by 40 PNG on disk gives the app a file it can decode and upload.
        File png = File.createTempFile("avatar", ".png");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickAvatar(main, Uri.fromFile(png));
        // The upload is asynchronous, so the test polls until the store holds an image for user 1.
        waitFor(() -> {
            synchronized (server.store()) {
                return server.store().headImage("1") != null;
            }
        });
        byte[] uploaded;
        synchronized (server.store()) {
            assertFalse(server.store().userByTel(TEL).get("headImage").getAsString().isEmpty());
            uploaded = server.store().headImage("1");
        }
        Bitmap stored = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // Decoding the uploaded bytes back to width 60 shows that a readable picture reached the
        // server.
        assertEquals(60, stored.getWidth());
        assertTrue(UserStorage.readUser(context()).getPhotoUrl().startsWith("file:"));
        assertNotNull(((ImageView) main.findViewById(R.id.iv_bg)).getDrawable());
    }

    /** Taps the avatar, 从相册选择, and the gallery answers with the uri. */
    private static void pickAvatar(MainActivity main, Uri uri) {
        main.findViewById(R.id.iv_photo).performClick();
        // Item 1 of the avatar dialog is the gallery choice; the request it starts must be a pick
        // on external images.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // Feeding RESULT_OK with the uri as data runs the activity's result handling as if the
        // gallery had answered.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void logoutClearsTheUserAndGoesHome() {
        MainActivity main = openMine();
        main.findViewById(R.id.btn_logout).performClick();
        // Logout clears the stored user and restarts home with CLEAR_TOP, which closes the screens
        // stacked above it.
        assertNull(UserStorage.readUser(context()));
        Intent home = nextStarted(main);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
