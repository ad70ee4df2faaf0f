package com.welvorio.androidmobile;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvorio.androidmobile.activity.AccountActivity;
import com.welvorio.androidmobile.activity.MainActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend replacement on loopback, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // ButterKnife's click debouncing is one static flag, re-armed by a main-looper post that a
        // previous test may have left unrun.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = BackendServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as replies arrive from the backend. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting");
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The fragment shown in the activity's container. */
    protected Fragment shown(FragmentActivity activity, int containerId) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    /** The showing dialog, the loading indicator aside. */
    protected Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog) ? dialog : null;
    }

    /** Whether the loading indicator shows. */
    protected boolean loading() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest instanceof ProgressDialog && latest.isShowing();
    }

    /** The text of the showing dialog's message, or null when none shows. */
    protected String dialogMessage() {
        Dialog dialog = dialog();
        if (dialog == null) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * The shown view with the id: one in the screen on top, not in a screen hidden under it.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }

    protected void type(View root, int id, String text) {
        ((TextView) find(root, id)).setText(text);
    }

    protected void click(View root, int id) {
        find(root, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs in through the login screen as a user would, and opens the home screen it starts. */
    protected MainActivity loginAs(String email, String password) throws Exception {
        AccountActivity account = start(AccountActivity.class, new Intent());
        View root = account.getWindow().getDecorView();
        type(root, R.id.fragmentLogin_edtEmail, email);
        type(root, R.id.fragmentLogin_edtPassword, password);
        click(root, R.id.fragmentLogin_btnLogin);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MainActivity main = start(MainActivity.class, nextStarted());
        waitFor(() -> !loading());
        return main;
    }

    /** The screen shown in MainActivity's container. */
    protected Fragment shown(MainActivity main) {
        return shown(main, R.id.activityMain_fmContainer);
    }
}
