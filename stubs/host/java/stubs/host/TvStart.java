// The start command's host: stands in for the TV that runs the app. It starts the back-end stand-in
// and the TV provider stand-in, launches the manifest's launcher activity (or, given -Dlink, the
// activity whose intent filter takes the link), lets the app's time pass, presses the remote keys of
// -Dkeys into the window in front, prints the screen after each key and saves a PNG screenshot.
// Runs only when named: mvn test -Dtest=TvStart -Dkeys="DOWN RIGHT CENTER" [-Dlink=..] [-Dtext=..] [-Dsync=true]
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import com.zaldedex.trttv.utils.TvMediaSynchronizer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedLooper;
import stubs.backend.BackendServer;
import stubs.tv.TvProviderStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class TvStart {
    /** One activity of the task, with the intent and request code that started it. */
    private record Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode,
            Activity caller) {}

    private static final Map<String, String> ALIASES = Map.of("UP", "DPAD_UP", "DOWN", "DPAD_DOWN",
            "LEFT", "DPAD_LEFT", "RIGHT", "DPAD_RIGHT", "CENTER", "DPAD_CENTER");
    private static final Map<Integer, Integer> DIRECTIONS = Map.of(KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP,
            KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN, KeyEvent.KEYCODE_DPAD_LEFT, View.FOCUS_LEFT,
            KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT);
    private static final List<String> WORKER_THREADS = List.of("OkHttp", "glide", "Rx", "pool-", "WM.");

    private final List<Entry> task = new ArrayList<>();
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        installProviders(app);
        BackendServer server = BackendServer.start(0);
        System.setProperty("trttv.backend", server.baseUrl());
        TvProviderStandIn tvProvider = Robolectric.setupContentProvider(TvProviderStandIn.class, TvContract.AUTHORITY);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV has no touch screen
        String link = System.getProperty("link", "");
        launch(link.isEmpty() ? launcherIntent() : linkIntent(link), -1, null);
        settle();
        show("start");
        Iterator<String> texts = Arrays.asList(System.getProperty("text", "").split("\\|")).iterator();
        for (String key : System.getProperty("keys", "").trim().split("\\s+")) {
            if (key.isEmpty()) continue;
            if (front() == null) break;
            if (key.equals("TEXT")) type(texts.hasNext() ? texts.next() : ""); else press(key);
            settle();
            show(key);
        }
        if (Boolean.getBoolean("sync")) sync();
        screenshot(new File(System.getProperty("screen", "target/screen.png")));
        server.stop();
        tvProvider.shutdown();
    }

    /** Creates the providers the app's manifest declares (WorkManager's start-up one), as the app's process start does. */
    public static void installProviders(Context app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers == null) return;
        for (ProviderInfo p : info.providers) Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class));
    }

    private Activity top() {
        return task.isEmpty() ? null : task.get(task.size() - 1).controller().get();
    }

    private Intent launcherIntent() {
        for (String category : List.of(Intent.CATEGORY_LEANBACK_LAUNCHER, Intent.CATEGORY_LAUNCHER)) {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(category).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            if (!found.isEmpty()) return intent.setClassName(app, found.get(0).activityInfo.name);
        }
        throw new IllegalStateException("The manifest names no launcher activity");
    }

    private Intent linkIntent(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(app.getPackageName());
        ResolveInfo found = app.getPackageManager().resolveActivity(intent, 0);
        if (found == null) throw new IllegalStateException("No activity of the app takes " + link);
        return intent.setClassName(app, found.activityInfo.name);
    }

    /** Starts an activity on top of the task, as the system does: the one below pauses, then stops. */
    private void launch(Intent intent, int requestCode, Activity caller) throws ClassNotFoundException {
        ResolveInfo found = intent.getComponent() == null ? app.getPackageManager().resolveActivity(intent, 0) : null;
        String name = found != null ? found.activityInfo.name
                : intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())
                ? intent.getComponent().getClassName() : null;
        if (name == null) {
            System.out.println("(started outside the app: " + intent + ")");
            return;
        }
        Entry below = task.isEmpty() ? null : task.get(task.size() - 1);
        if (below != null && !below.controller().get().isFinishing()) below.controller().pause();
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        task.add(new Entry(Robolectric.buildActivity(cls, intent).setup(),
                intent, requestCode, caller));
        if (below != null && !below.controller().get().isFinishing()) below.controller().stop();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (task.size() > 1) task.remove(0).controller().close();
        }
    }

    /** Starts the activities the app asked for and ends the ones it finished, handing results back. */
    private void sweep() throws ClassNotFoundException {
        if (task.isEmpty()) return;
        Activity top = top();
        List<IntentForResult> started = new ArrayList<>();
        for (IntentForResult i; (i = shadowOf(top).getNextStartedActivityForResult()) != null; ) started.add(i);
        Collections.reverse(started);
        for (IntentForResult i : started) launch(i.intent, i.requestCode, top);
        for (Entry e : new ArrayList<>(task)) {
            Activity activity = e.controller().get();
            if (!activity.isFinishing()) continue;
            boolean wasTop = e == task.get(task.size() - 1);
            task.remove(e);
            if (wasTop) e.controller().pause();
            if (e.requestCode() >= 0 && e.caller() != null && !e.caller().isFinishing()) {
                shadowOf(e.caller()).receiveResult(e.intent(), shadowOf(activity).getResultCode(),
                        shadowOf(activity).getResultIntent());
            }
            if (wasTop && !task.isEmpty()) task.get(task.size() - 1).controller().restart().resume();
            e.controller().close();
        }
    }

    /** Lets the app's time pass until the main looper, the network and the image loaders are quiet. */
    private void settle() throws Exception {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long max = Long.getLong("wait", 15000);
        for (long passed = 0, quiet = 0; passed < max && quiet < 5; passed += 100) {
            Thread.sleep(10);
            looper.idleFor(Duration.ofMillis(100));
            sweep();
            long next = looper.getNextScheduledTaskTime().toMillis();
            boolean calm = next == 0 || next - SystemClock.uptimeMillis() > 2000;
            quiet = calm && !workerBusy() ? quiet + 1 : 0;
        }
    }

    private static boolean workerBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getState() != Thread.State.RUNNABLE) continue;
            for (String prefix : WORKER_THREADS) if (t.getName().startsWith(prefix)) return true;
        }
        return false;
    }

    /** The window in front: the last one added that is shown and whose activity is not finishing; or null. */
    private View front() {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = windows.get(i);
            Activity owner = owner(v.getContext());
            if (v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE
                    && (owner == null || !owner.isFinishing() && !owner.isDestroyed())) return v;
        }
        return null;
    }

    private static Activity owner(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** Presses a remote key: the window gets it first; an arrow it leaves unhandled moves the focus. */
    private void press(String name) {
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + ALIASES.getOrDefault(name, name));
        if (code == KeyEvent.KEYCODE_UNKNOWN) throw new IllegalArgumentException("Unknown key " + name);
        View root = front();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(now, now, action, code, 0, 0, -1, 0, 0, InputDevice.SOURCE_DPAD);
            if (!root.dispatchKeyEvent(event) && action == KeyEvent.ACTION_DOWN && DIRECTIONS.containsKey(code)) {
                moveFocus(root, DIRECTIONS.get(code));
            }
        }
    }

    /** What the framework's view root does with an unhandled arrow key. */
    private static void moveFocus(View root, int direction) {
        View focused = root.findFocus();
        if (focused == null) {
            root.restoreDefaultFocus();
            return;
        }
        View next = focused.focusSearch(direction);
        if (next != null && next != focused && root instanceof ViewGroup) {
            Rect rect = new Rect();
            focused.getFocusedRect(rect);
            ((ViewGroup) root).offsetDescendantRectToMyCoords(focused, rect);
            ((ViewGroup) root).offsetRectIntoDescendantCoords(next, rect);
            if (next.requestFocus(direction, rect)) return;
        }
        root.dispatchUnhandledMove(focused, direction);
    }

    private void type(String text) {
        View focused = front().findFocus();
        if (!(focused instanceof EditText)) {
            System.out.println("(no text field has the focus; \"" + text + "\" not typed)");
            return;
        }
        EditText edit = (EditText) focused;
        edit.getText().replace(Math.max(edit.getSelectionStart(), 0), Math.max(edit.getSelectionEnd(), 0), text);
    }

    private void show(String label) {
        View root = front();
        if (root == null) {
            System.out.println("== " + label + ": the app shows no window");
            return;
        }
        Activity activity = top();
        boolean dialog = activity == null || root != activity.getWindow().getDecorView();
        System.out.println("== " + label + ": " + (activity == null ? "-" : activity.getClass().getSimpleName())
                + (dialog ? " + dialog" : ""));
        System.out.println("focus: " + describe(root.findFocus()));
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("texts: " + String.join(" | ", texts));
    }

    private static String describe(View v) {
        if (v == null) return "none";
        String id = v.getId() == View.NO_ID ? "no id" : "id " + v.getId();
        try {
            if (v.getId() != View.NO_ID && v.getId() >>> 24 != 0) id = "id/" + v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            // an id made at run time
        }
        List<String> texts = new ArrayList<>();
        collectTexts(v, texts);
        return id + " (" + v.getClass().getSimpleName() + ")" + (texts.isEmpty() ? "" : " \"" + texts.get(0) + "\"");
    }

    private static void collectTexts(View v, List<String> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t instanceof EditText ? t.getHint() : null;
            if (s != null && s.toString().trim().length() > 0) out.add(s.toString().trim().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Runs the app's scheduled sync as the TV's job scheduler does once the network is up; prints its channel. */
    private void sync() throws Exception {
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(TvMediaSynchronizer.class.getName()).get();
        System.out.println("== sync: " + work.size() + " scheduled work request(s)");
        if (!work.isEmpty()) {
            WorkInfo info = work.get(0);
            WorkerParameters params = new WorkerParameters(info.getId(), Data.EMPTY, info.getTags(),
                    new WorkerParameters.RuntimeExtras(), info.getRunAttemptCount(), Runnable::run, null, null, null, null);
            System.out.println("worker: " + new TvMediaSynchronizer(app, params).doWork());
            settle();
        }
        ContentResolver resolver = app.getContentResolver();
        try (Cursor c = resolver.query(TvContract.Channels.CONTENT_URI, null,
                TvContract.Channels.COLUMN_DISPLAY_NAME + "=?", new String[] {"Son Bölümler"}, null)) {
            if (!c.moveToFirst()) System.out.println("== sync: no \"Son Bölümler\" channel");
            for (boolean more = c.getCount() > 0; more; more = c.moveToNext()) {
                long id = c.getLong(c.getColumnIndexOrThrow(TvContract.Channels._ID));
                System.out.println("== sync: channel " + id + " \"Son Bölümler\" link "
                        + c.getString(c.getColumnIndexOrThrow(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI)));
                try (Cursor p = resolver.query(TvContract.buildPreviewProgramsUriForChannel(id), null, null, null,
                        TvContract.PreviewPrograms._ID)) {
                    while (p.moveToNext()) {
                        System.out.println("  " + p.getString(p.getColumnIndexOrThrow(TvContract.PreviewPrograms.COLUMN_TITLE))
                                + " | " + p.getString(p.getColumnIndexOrThrow(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI))
                                + " | " + p.getString(p.getColumnIndexOrThrow(TvContract.PreviewPrograms.COLUMN_INTENT_URI)));
                    }
                }
            }
        }
    }

    /** Draws the windows from the front activity's up (a dialog dims what is behind it) into a PNG. */
    private void screenshot(File file) throws Exception {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View base = task.isEmpty() ? front() : top().getWindow().getDecorView();
        if (base == null) return;
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View v : windows.subList(Math.max(windows.indexOf(base), 0), windows.size())) {
            if (!v.isAttachedToWindow() || v.getVisibility() != View.VISIBLE) continue;
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(lp.dimAmount * 255), 0, 0, 0));
            }
            canvas.save();
            canvas.translate((base.getWidth() - v.getWidth()) / 2f, (base.getHeight() - v.getHeight()) / 2f);
            v.draw(canvas);
            canvas.restore();
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
