package com.evvezo.e;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.evvezo.e.model.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in server, started fresh for each test; the
 * JVM proxy setting points the app's fixed server addresses at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // The host's device settings (location, PC300 readings) start at their defaults.
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("baidu.location.") || name.startsWith("pc300.")) {
                System.clearProperty(name);
            }
        }
        // The app keeps who is logged in in static fields, which outlive one test's application.
        BaseApplication.userId = -1;
        BaseApplication.loginType = BaseApplication.LoginType.GUEST;
        BaseApplication.userBean = new UserBean();
        // Android grants the permissions a targetSdk-22 app asks for when it is installed.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (and its clock) until the condition holds: network replies come back on it. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app's clock run for a while (animations, delayed posts). */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Waits until the screen starts another, then starts that one as Android would. */
    @SuppressWarnings("unchecked")
    protected static Activity follow(Activity from) throws ClassNotFoundException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        Class<? extends Activity> screen =
                (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
        return launch(screen, delivered(next[0]));
    }

    /**
     * The intent as Android hands it from one screen to another: a parceled copy, so the two
     * screens share no list (the host hands over the object itself).
     */
    protected static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Logs in through the login screen, as a user does; returns the screen it leads to. */
    protected static Activity logIn(String mobile, String password) throws ClassNotFoundException {
        Activity login = launch(com.evvezo.e.activities.init.ActivityLogin.class);
        type(login, R.id.user_name, mobile);
        type(login, R.id.user_password, password);
        click(login, R.id.bt_login);
        return follow(login);
    }

    protected static void type(Activity on, int id, String text) {
        ((TextView) on.findViewById(id)).setText(text);
    }

    protected static void click(Activity on, int id) {
        View view = on.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
