// The TV that runs the app, for the start command (TvStart) and the tests: it starts the back-end stand-in and
// the TV provider stand-in, launches the manifest's launcher activity (or the activity whose intent filter takes a
// link), lets the app's time pass, presses remote keys into the window in front and reads the screen.
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.tv.TvContract;
import android.media.tv.TvContract.PreviewPrograms;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import com.zaldedex.trttv.utils.TvMediaSynchronizer;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedLooper;
import stubs.backend.BackendServer;
import stubs.tv.TvProviderStandIn;

public class Tv implements AutoCloseable {
    /** One activity of the task, with the intent and request code that started it and its caller. */
    private record Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Activity caller) {}

    private static final Map<String, String> ALIASES = Map.of("UP", "DPAD_UP", "DOWN", "DPAD_DOWN",
            "LEFT", "DPAD_LEFT", "RIGHT", "DPAD_RIGHT", "CENTER", "DPAD_CENTER");
    private static final Map<Integer, Integer> DIRECTIONS = Map.of(KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP,
            KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN, KeyEvent.KEYCODE_DPAD_LEFT, View.FOCUS_LEFT,
            KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT);
    /** Threads of the network, image loading, Rx, WorkManager, the back end and the player engine's playlist loader, busy while RUNNABLE. */
    private static final List<String> WORKER_THREADS = List.of("OkHttp", "glide", "Rx", "pool-", "WM.", "playlist-loader");

    private final List<Entry> task = new ArrayList<>();
    private final Context app = RuntimeEnvironment.getApplication();

    private BackendServer server;
    private TvProviderStandIn tvProvider;

    /** Starts the back end and the TV's providers, then the app: its launcher activity, or the one taking the link. */
    public static Tv start(String link) throws Exception {
        Tv tv = new Tv();
        installProviders(tv.app);
        Settings.Secure.putString(tv.app.getContentResolver(), Settings.Secure.ANDROID_ID, "5ca1ab1e0f0ff1ce"); // as every device has one
        tv.server = BackendServer.start(0);
        System.setProperty("trttv.backend", tv.server.baseUrl());
        tv.tvProvider = Robolectric.setupContentProvider(TvProviderStandIn.class, TvContract.AUTHORITY);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV has no touch screen
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER).setPackage(tv.app.getPackageName());
        if (tv.app.getPackageManager().resolveActivity(launcher, 0) == null) launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        tv.launch(link == null || link.isEmpty() ? launcher : new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE), -1, null);
        tv.settle();
        return tv;
    }

    public BackendServer server() {
        return server;
    }

    @Override
    public void close() {
        server.stop();
        tvProvider.shutdown();
    }

    /** Presses remote keys one by one (UP DOWN LEFT RIGHT CENTER BACK or a KEYCODE_ name), letting time pass after each. */
    public Tv keys(String keys) throws Exception {
        for (String key : keys.trim().split("\\s+")) {
            if (key.isEmpty() || front() == null) continue;
            press(key);
            settle();
        }
        return this;
    }

    /** Types text into the focused field and lets time pass. */
    public Tv text(String text) throws Exception {
        type(text);
        settle();
        return this;
    }

    /** The visible texts of the window in front. */
    public List<String> texts() {
        return texts(front(), new ArrayList<>());
    }

    /** The focused view of the window in front, or null. */
    public View focused() {
        View root = front();
        return root == null ? null : root.findFocus();
    }

    /** Creates the providers the app's manifest declares (WorkManager's start-up one), as a process start does. */
    public static void installProviders(Context app) throws Exception {
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo p : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class));
        }
    }

    public Activity top() {
        return task.isEmpty() ? null : task.get(task.size() - 1).controller().get();
    }

    /** Starts the app's activity that takes the intent on top of the task: the one below pauses, then stops. */
    private void launch(Intent intent, int requestCode, Activity caller) throws ClassNotFoundException {
        ResolveInfo found = app.getPackageManager().resolveActivity(
                intent.getComponent() == null ? new Intent(intent).setPackage(app.getPackageName()) : intent, 0);
        if (found == null || !found.activityInfo.packageName.equals(app.getPackageName())) {
            System.out.println("(not an activity of the app: " + intent + ")");
            return;
        }
        Activity below = top();
        if (below != null && !below.isFinishing()) task.get(task.size() - 1).controller().pause();
        if (intent.getComponent() == null) intent.setClassName(app, found.activityInfo.name);
        Class<? extends Activity> cls = Class.forName(found.activityInfo.name).asSubclass(Activity.class);
        task.add(new Entry(Robolectric.buildActivity(cls, intent).setup(), intent, requestCode, caller));
        if (below != null && !below.isFinishing()) task.get(task.size() - 2).controller().stop();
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
            boolean wasTop = activity == top();
            task.remove(e);
            if (wasTop) e.controller().pause();
            if (e.requestCode() >= 0 && e.caller() != null && !e.caller().isFinishing()) {
                shadowOf(e.caller()).receiveResult(e.intent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            if (wasTop && !task.isEmpty()) task.get(task.size() - 1).controller().restart().resume();
            e.controller().close();
        }
    }

    /** Lets the app's time pass until the main looper, the network and the image loaders are quiet. */
    public void settle() throws Exception {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        for (long passed = 0, quiet = 0; passed < Long.getLong("wait", 15000) && quiet < 5; passed += 100) {
            Thread.sleep(10);
            looper.idleFor(Duration.ofMillis(100));
            sweep();
            long next = looper.getNextScheduledTaskTime().toMillis();
            boolean busy = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getState() == Thread.State.RUNNABLE
                    && WORKER_THREADS.stream().anyMatch(t.getName()::startsWith));
            quiet = !busy && (next == 0 || next - SystemClock.uptimeMillis() > 2000) ? quiet + 1 : 0;
        }
    }

    /** The window in front: the last one added that is shown and whose activity is not finishing; or null. */
    public static View front() {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = windows.get(i);
            Context c = v.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            boolean gone = c instanceof Activity && (((Activity) c).isFinishing() || ((Activity) c).isDestroyed());
            if (v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE && !gone) return v;
        }
        return null;
    }

    /** Presses a remote key: the window gets it first; an arrow it leaves unhandled moves the focus. */
    static void press(String name) {
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + ALIASES.getOrDefault(name, name));
        if (code == KeyEvent.KEYCODE_UNKNOWN) throw new IllegalArgumentException("Unknown key " + name);
        View root = front();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(now, now, action, code, 0, 0, -1, 0, 0, InputDevice.SOURCE_DPAD);
            if (!root.dispatchKeyEvent(event) && action == KeyEvent.ACTION_DOWN && DIRECTIONS.containsKey(code)) {
                moveFocus((ViewGroup) root, DIRECTIONS.get(code));
            }
        }
    }

    /** What the framework's view root does with an unhandled arrow key. */
    private static void moveFocus(ViewGroup root, int direction) {
        View focused = root.findFocus();
        if (focused == null) {
            root.restoreDefaultFocus();
            return;
        }
        View next = focused.focusSearch(direction);
        if (next != null && next != focused) {
            Rect rect = new Rect();
            focused.getFocusedRect(rect);
            root.offsetDescendantRectToMyCoords(focused, rect);
            root.offsetRectIntoDescendantCoords(next, rect);
            if (next.requestFocus(direction, rect)) return;
        }
        root.dispatchUnhandledMove(focused, direction);
    }

    /** Types text into the focused field at its cursor, as the on-screen keyboard would. */
    static void type(String text) {
        if (!(front().findFocus() instanceof EditText edit)) {
            System.out.println("(no text field has the focus; \"" + text + "\" not typed)");
            return;
        }
        edit.getText().replace(Math.max(edit.getSelectionStart(), 0), Math.max(edit.getSelectionEnd(), 0), text);
    }

    void show(String label) {
        View root = front();
        Activity top = top();
        if (root == null || top == null) {
            System.out.println("== " + label + ": the app shows no window");
            return;
        }
        System.out.println("== " + label + ": " + top.getClass().getSimpleName()
                + (root != top.getWindow().getDecorView() ? " + dialog" : ""));
        View focus = root.findFocus();
        int fid = focus == null ? View.NO_ID : focus.getId();
        String id = fid == View.NO_ID ? "no id" : "id " + fid;
        try {
            if (fid != View.NO_ID && fid >>> 24 != 0) id = "id/" + focus.getResources().getResourceEntryName(fid);
        } catch (Resources.NotFoundException e) {
            // an id made at run time
        }
        List<String> inFocus = texts(focus, new ArrayList<>());
        if (inFocus.isEmpty() && focus != null && focus.getContentDescription() != null) inFocus.add(focus.getContentDescription().toString()); // an image card's title
        System.out.println("focus: " + (focus == null ? "none" : id + " (" + focus.getClass().getSimpleName() + ")"
                + (inFocus.isEmpty() ? "" : " \"" + inFocus.get(0) + "\"")));
        System.out.println("texts: " + String.join(" | ", texts(root, new ArrayList<>())));
    }

    /** The texts shown on screen in and under a view: TextViews' texts as shown (passwords hidden), or an empty field's hint. */
    private static List<String> texts(View v, List<String> out) {
        if (v == null || !v.isShown() || !v.getGlobalVisibleRect(new Rect())) return out;
        if (v instanceof TextView t) {
            CharSequence s = t.getText().length() == 0 ? (t instanceof EditText ? t.getHint() : null)
                    : t.getTransformationMethod() == null ? t.getText() : t.getTransformationMethod().getTransformation(t.getText(), t);
            if (s != null && !s.toString().isBlank()) out.add(s.toString().trim().replace('\n', ' '));
        }
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        return out;
    }

    /** Runs the app's scheduled sync as the TV's job scheduler does once the network is up; prints its channel; returns the worker's result. */
    public ListenableWorker.Result sync() throws Exception {
        ListenableWorker.Result result = null;
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(TvMediaSynchronizer.class.getName()).get();
        System.out.println("== sync: " + work.size() + " scheduled work request(s)");
        for (WorkInfo info : work.subList(0, Math.min(1, work.size()))) {
            WorkerParameters params = new WorkerParameters(info.getId(), Data.EMPTY, info.getTags(),
                    new WorkerParameters.RuntimeExtras(), info.getRunAttemptCount(), Runnable::run, null, null, null, null);
            result = new TvMediaSynchronizer(app, params).doWork();
            System.out.println("worker: " + result);
            settle();
        }
        ContentResolver resolver = app.getContentResolver();
        try (Cursor c = resolver.query(TvContract.Channels.CONTENT_URI, null, TvContract.Channels.COLUMN_DISPLAY_NAME + "=?",
                new String[] {"Son Bölümler"}, null)) {
            if (!c.moveToFirst()) {
                System.out.println("== sync: no \"Son Bölümler\" channel");
                return result;
            }
            long id = c.getLong(c.getColumnIndexOrThrow(TvContract.Channels._ID));
            String logo = "none";
            try (InputStream in = resolver.openInputStream(TvContract.buildChannelLogoUri(id))) {
                Bitmap b = BitmapFactory.decodeStream(in);
                logo = b == null ? "unreadable" : b.getWidth() + "x" + b.getHeight();
            } catch (FileNotFoundException e) {
                // no logo stored
            }
            System.out.println("== sync: channel " + id + " \"Son Bölümler\" link "
                    + col(c, TvContract.Channels.COLUMN_APP_LINK_INTENT_URI) + " logo " + logo);
            try (Cursor p = resolver.query(TvContract.buildPreviewProgramsUriForChannel(id), null, null, null, PreviewPrograms._ID)) {
                while (p.moveToNext()) {
                    System.out.println("  " + col(p, PreviewPrograms.COLUMN_TITLE) + " | " + col(p, PreviewPrograms.COLUMN_POSTER_ART_URI)
                            + " | " + col(p, PreviewPrograms.COLUMN_INTENT_URI));
                }
            }
        }
        return result;
    }

    private static String col(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    /** Draws the windows from the front activity's up (a dialog dims what is behind it) into a PNG. */
    void screenshot(File file) throws Exception {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View base = top() == null ? front() : top().getWindow().getDecorView();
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
