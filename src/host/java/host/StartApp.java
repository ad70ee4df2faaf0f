package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvorio.androidmobile.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host. Robolectric stands in for Android here: this class does the part that
 * the system does on a device and nothing more. It runs the backend replacement, points the app at
 * it, launches SplashActivity as the launcher would, builds and shows each activity that the app
 * starts, runs the main looper, and writes a screenshot of each screen it reaches to target/screens/
 * with that screen's visible texts on stdout.
 *
 * Optional input, as a user would give it:
 * -Dsteps="type:id=text;click:id;tap:Text;touch:id=0.5;back;wait:ms" (ids are the app's R.id
 * names, "id#2" the second shown view with it; touch puts a finger down at that fraction of the
 * view's width).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final File screens = new File("target/screens");
    private int shot;

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        screens.mkdirs();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            stack.push(Robolectric.buildActivity(SplashActivity.class, launcher).setup());
            boolean open = settle();
            String steps = System.getProperty("steps", "");
            for (String step : steps.split(";")) {
                if (open && !step.trim().isEmpty()) {
                    System.out.println(">> " + step.trim());
                    perform(step.trim());
                    open = settle();
                }
            }
        } finally {
            server.stop();
        }
    }

    private void perform(String step) throws Exception {
        Activity activity = top();
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "click":
                clickable(find(arg)).performClick();
                break;
            case "tap":
                tapText(arg);
                break;
            case "touch": {
                // A finger put down and lifted at that fraction of the view's width, mid-height.
                int eq = arg.indexOf('=');
                View view = find(arg.substring(0, eq));
                float x = view.getWidth() * Float.parseFloat(arg.substring(eq + 1));
                float y = view.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                break;
            }
            case "type": {
                int eq = arg.indexOf('=');
                ((EditText) find(arg.substring(0, eq))).setText(arg.substring(eq + 1));
                break;
            }
            case "back":
                Dialog dialog = showingDialog();
                if (dialog != null) {
                    dialog.dismiss();
                } else {
                    activity.onBackPressed();
                }
                break;
            case "wait":
                Thread.sleep(Long.parseLong(arg));
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** The shown view with the id, the nth of them for "id#n"; a dialog or popup on top first. */
    private View find(String idName) {
        int hash = idName.indexOf('#');
        int nth = hash < 0 ? 1 : Integer.parseInt(idName.substring(hash + 1));
        String name = hash < 0 ? idName : idName.substring(0, hash);
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", "com.welvorio.androidmobile");
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            collectShown(roots.get(i), id, found);
            if (found.size() >= nth) {
                return found.get(nth - 1);
            }
        }
        throw new IllegalStateException("no visible view " + idName);
    }

    /** The views with the id among those shown, so in the screen on top, not one hidden under it. */
    private void collectShown(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShown(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private void tapText(String text) {
        List<View> hits = new ArrayList<>();
        for (View root : roots()) {
            collect(root, text, hits);
        }
        if (hits.isEmpty()) {
            throw new IllegalStateException("no visible text " + text);
        }
        clickable(hits.get(hits.size() - 1)).performClick();
    }

    /** The view, or the nearest parent that takes a tap on it as a finger's would reach it. */
    private View clickable(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    private void collect(View view, String text, List<View> hits) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            hits.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, hits);
            }
        }
    }

    /** The activity window first, then the dialog and the popup showing on top of it. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(top().getWindow().getDecorView());
        Dialog dialog = showingDialog();
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            roots.add(popup.getContentView().getRootView());
        }
        return roots;
    }

    /** The last dialog shown that still shows. */
    private Dialog showingDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private Activity top() {
        return stack.peek().get();
    }

    /**
     * Runs the main looper (and its clock) while replies come in and activities start or end;
     * false once the app has closed.
     */
    private boolean settle() throws Exception {
        for (int round = 0; round < 40; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
            // Each activity started so far, also one started by an activity during its own setup
            // before it finished, is shown before finished ones are taken off.
            Intent next;
            while ((next = nextStarted()) != null && next.getComponent() != null) {
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    while (!stack.isEmpty()) {
                        stack.pop().pause().stop().destroy();
                    }
                } else {
                    stack.peek().pause().stop();
                }
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                stack.push(Robolectric.buildActivity(type, next).setup());
                round = 0;
            }
            while (stack.size() > 1 && top().isFinishing()) {
                stack.pop().pause().stop().destroy();
                stack.peek().restart().resume();
            }
            if (stack.size() == 1 && top().isFinishing()) {
                System.out.println("== the app closed");
                return false;
            }
        }
        snapshot();
        return true;
    }

    private Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next != null ? next : shadowOf(top()).getNextStartedActivity();
    }

    private void snapshot() throws Exception {
        Activity activity = top();
        String name = String.format("%02d-%s", ++shot, activity.getClass().getSimpleName());
        List<View> roots = roots();
        View decor = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            canvas.save();
            canvas.translate((decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen " + name + " (target/screens/" + name + ".png)");
        for (View root : roots) {
            printTexts(root);
        }
    }

    private void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
                System.out.println("   " + (view instanceof EditText ? "[" + shown + "]" : shown) + (id.isEmpty() ? "" : "  (" + id + ")"));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
