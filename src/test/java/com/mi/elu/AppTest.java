/*
 * Abstract base for end-to-end tests: one stub server per test class, plus helpers that seed the
 * stored user, city and settings, start activities, and drive or read the view tree. Tests act,
 * then call waitFor or one of its wrappers, which idles the main looper until a toast, a started
 * screen or a condition shows up, before asserting.
 */
package com.mi.elu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.mi.elu.activity.MainActivity;
import com.mi.elu.entity.City;
import com.mi.elu.entity.User;
import com.mi.elu.session.CityStorage;
import com.mi.elu.session.UserStorage;
import com.mi.elu.util.PrefUtils;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the in-process stub server, which the setting
 * elu.server points the app at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Shared by every test in a subclass; started before the first test and stopped after the
     * last.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        // Port 0 is passed to StubServer.start and baseUrl is read afterwards, so the property
        // holds whatever address the started server reports.
        server = StubServer.start(0);
        System.setProperty("elu.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so a later class does not see a stopped server's address.
        System.clearProperty("elu.server");
    }

    /**
     * The Robolectric application, which the storage helpers below write through.
     */
    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds, as the app's callbacks arrive there. */
    protected static void waitFor(BooleanSupplier condition) {
        // A 15 second wall-clock deadline; each round idles the looper, checks the condition, then
        // sleeps 20 ms so work on other threads can finish.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Checked after idling, so a reply already queued is handled before the test looks.
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // fail throws, so waitFor returns normally only once the condition held.
        fail("timed out");
    }

    /** Waits until a toast with this text shows. */
    protected static void waitForToast(String text) {
        // Only the latest toast counts; an earlier toast with this text that another has since
        // replaced never matches.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Stores the seeded user 1 as the logged-in user, as a login does. */
    protected static User login() {
        // Only id and name are set; other User fields keep their defaults.
        User user = new User();
        user.setUserId("1");
        user.setUsername("张三");
        UserStorage.writeUser(context(), user);
        return user;
    }

    /** Stores the chosen city, as the city screen does. */
    protected static City chooseCity(String id, String name) {
        City city = new City();
        city.setId(id);
        city.setName(name);
        CityStorage.writeCity(context(), city);
        return city;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup drives create, start, postCreate, resume and visible, so the returned activity is
        // already on screen.
        return controller.setup().get();
    }

    /** The activity that the given one started last. */
    protected static Intent nextStarted(Activity activity) {
        // Each call takes the intent off the shadow's queue, so a second call gives the next one
        // or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The launcher's start after the guide, with a city stored. */
    protected static MainActivity home(String cityId, String cityName) {
        // Both settings are stored before start, so the activity sees them from its first
        // lifecycle call.
        PrefUtils.putBoolean(context(), "is_first", false);
        chooseCity(cityId, cityName);
        return start(MainActivity.class, new Intent(context(), MainActivity.class));
    }

    /** Waits for the next screen the activity starts. */
    protected static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand back the popped intent, which must be kept
        // here because the check has already consumed it.
        waitFor(() -> (next[0] = nextStarted(activity)) != null);
        return next[0];
    }

    /** Waits for the next screen the activity starts and checks which it is. */
    protected static Intent started(Activity activity, Class<?> screen) {
        Intent next = started(activity);
        // Compares by fully qualified class name.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps the first view that shows exactly this text, which must be enabled. */
    protected static void tap(Activity activity, String text) {
        // The search starts at this activity's decor view, so views in a dialog's own window are
        // not found.
        View view = find(activity.getWindow().getDecorView(), text);
        // The text is the assertion message, so a failure names what was missing or disabled.
        assertTrue(text, view != null && view.isEnabled());
        // performClick runs the click listener directly; visibility is not checked.
        view.performClick();
    }

    private static View find(View view, String text) {
        // Depth-first, parent before children, whole text only; buttons match too, since they are
        // TextViews.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the text into the activity's field. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the first row that shows this text. */
    protected static void tapRow(ListView list, String text) {
        // Rows are built fresh from the adapter with no recycled view, so a row off screen is
        // still found.
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // contains lets a partial text match, and the first such row wins.
            if (textOf(row).contains(text)) {
                // Fires the list's item click listener with the row's position and id.
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** A pull down on the view, as a finger makes it. */
    protected static void pull(View view) {
        // All three events share down time t and come 100 ms apart; y moves from 10 to 400 at x
        // 50, a downward drag.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 400, 0));
    }

    /** The texts that the activity's screen shows, in order. */
    protected static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        // Each text is followed by " | ", and trim removes only the last trailing space, so labels
        // A and B give "A | B |".
        return sb.toString().trim();
    }

    private static void collect(View view, StringBuilder sb) {
        // An INVISIBLE or GONE view hides its whole subtree from the result, while a visible view
        // scrolled out of bounds is still read.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add nothing, so no blank separators appear.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The texts of the view and its children, joined by |. */
    protected static String textOf(View view) {
        // Unlike screenText, this ignores visibility and keeps empty texts: a layout holding
        // labels A and B gives "|A|B", the leading | standing for the layout's own empty text.
        StringBuilder sb = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append('|').append(textOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    protected static String text(View root, int id) {
        // Throws if no view has this id or if it is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
