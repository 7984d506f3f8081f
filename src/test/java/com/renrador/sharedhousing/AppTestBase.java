package com.renrador.sharedhousing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renrador.sharedhousing.app.MyApp;
import com.renrador.sharedhousing.entity.UserInfo;
import com.renrador.sharedhousing.utils.PrefsUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Server;
import backend.Store;
import butterknife.internal.DebouncingOnClickListener;

/** Runs the app's screens against the backend replacement, started once in this process on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final Server SERVER = Server.start(0);
    private static final AtomicInteger PHONES = new AtomicInteger();
    /** The password 123456 as the app sends it and the replacement stores it. */
    protected static final String PWD = "14e1b600b1fd579f47433b88e8d85291";

    static {
        System.setProperty("api.host", SERVER.url());
    }

    /**
     * The device: external storage mounted, as UpdateManager needs. ButterKnife's clicks switched on: a click turns
     * them off until a task it posts has run, which a test that ended right after a click never ran. No fix from an
     * earlier test: this start's own arrives through the main looper, which has not run yet.
     */
    @Before
    public void device() throws Exception {
        MyApp.lastLocation = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    protected static Store store() {
        return SERVER.store();
    }

    protected static MyApp app() {
        return (MyApp) RuntimeEnvironment.getApplication();
    }

    /** A new account in the replacement (password 123456 as the app sends it); returns its phone. */
    protected static String newUser() {
        String tel = String.format("139%08d", PHONES.incrementAndGet());
        store().addUser(tel, PWD, "user" + tel.substring(7));
        return tel;
    }

    /** Logs the app in as that account, as the log-in screen leaves it. */
    protected static void loginAs(String tel) {
        UserInfo user = new UserInfo();
        user.setTel(tel);
        user.setToken(store().login(tel));
        PrefsUtils.getInstance(app()).putObject("user_info", user);
        app().setUserInfo(user);
    }

    protected static <A extends Activity> A start(Class<A> cls, String... extras) {
        Intent intent = new Intent(app(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        return controller.get();
    }

    /** Runs the main looper while the app's calls go to the replacement, until the condition holds. */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                // not there yet
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Clicks as a user does, then lets the main looper run what the click posted. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Starts the activity the app asked for last, after checking it is of that class. */
    protected static <A extends Activity> A follow(Class<A> cls) {
        waitFor(cls.getSimpleName(), () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
