/*
 * Steps the main looper in 100 ms slices. After each slice it follows at most one started activity
 * by building and setting it up on a stack of controllers, and it goes back down the stack when
 * the top screen finishes. The screens deque links launch, run and close, and the activity they
 * hand around is the deque's top after each step. print always writes the visible view tree and,
 * only in Screenshot, also draws it to a PNG.
 */
package com.dorlario.tonk.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part: starts the launcher activity (SplashScreen) under Robolectric, lets its time run, follows
 * each screen it starts, and prints the screen it lands on. Not a *Test class, so `mvn test` skips it. Run:
 *   mvn -B -q test -Dtest=LaunchActivity [-Dtaps=id1,id2] [-Dseconds=5]
 *   mvn -B -q test -Dtest='LaunchActivity$Screenshot'   (also saves target/screenshots/<Screen>.png; x86_64 only)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class LaunchActivity {

    /** Same launch with real drawing (Robolectric's NATIVE graphics): its native library ships for Linux x86_64 only. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screenshot extends LaunchActivity {
        @Override boolean screenshot() { return true; }
    }

    /**
     * This flag is the only difference between the two runs, and print checks it after the dump.
     */
    boolean screenshot() { return false; }

    /** The screens started so far, current on top; a screen that finishes gives way to the one below it. */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Test
    public void launch() throws Exception {
        // Every data source reports a 500 ms duration and no prepare delay, so the app's media
        // players get info under the shadow media player.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The default of 5 seconds becomes 50 steps of 100 ms in run.
        long seconds = Long.parseLong(System.getProperty("seconds", "5"));
        Class<? extends Activity> start;
        try {
            // The launcher is found by name, so this tool still compiles and exits with a message
            // when that class is absent.
            start = Class.forName("com.dorlario.tonk.SplashScreen").asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("com.dorlario.tonk.SplashScreen is not built yet");
            return;
        }
        // setup drives the splash through create, start and resume before the first slice runs.
        screens.push(Robolectric.buildActivity(start).setup());
        Activity activity = run(screens.peek().get(), seconds);
        print(activity);
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) continue;
            // Tap names are resource entry names. getIdentifier returns 0 for an unknown name,
            // which is reported instead of failing.
            int id = activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
            View v = id == 0 ? null : activity.getWindow().getDecorView().findViewById(id);
            System.out.println("tap " + tap + (v == null ? ": no such view on this screen" : ""));
            if (v != null) v.performClick();
            // Each tap gets one second, or 10 slices, to settle and to follow any screen it opens.
            activity = run(activity, 1);
            print(activity);
        }
    }

    /** Lets the clock run, follows each screen the current one starts, and goes back when the current one finishes. */
    private Activity run(Activity activity, long seconds) {
        // 10 slices of 100 ms per second. With seconds at 0 no slice runs and the same activity
        // comes back.
        for (int i = 0; i < 10 * seconds; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Starts through the application context are read first and then the current
            // activity's, so a step follows only one of them.
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = Shadows.shadowOf(activity).getNextStartedActivity();
            // Intents with no component, such as implicit ones, are not followed.
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, next);
                    // A screen that finished while starting another is torn down and dropped.
                    // Otherwise it stays below, paused and stopped.
                    if (activity.isFinishing()) close(screens.pop());
                    else screens.peek().pause().stop();
                    screens.push(c.setup());
                    activity = c.get();
                } catch (ClassNotFoundException e) {
                    System.out.println("started " + next.getComponent().getClassName() + ", which is not built");
                }
            } else if (activity.isFinishing() && screens.size() > 1) {
                // With nothing started, the finished top is popped along with any finished screens
                // under it. The bottom entry always stays, and whatever ends on top is restarted
                // and resumed.
                close(screens.pop());
                while (screens.size() > 1 && screens.peek().get().isFinishing()) close(screens.pop());
                activity = screens.peek().restart().resume().get();
            }
        }
        return activity;
    }

    private static void close(ActivityController<? extends Activity> c) {
        // Already destroyed controllers are skipped, so no screen is torn down twice.
        if (!c.get().isDestroyed()) c.pause().stop().destroy();
    }

    private void print(Activity activity) throws Exception {
        System.out.println("screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        dump(root, 0);
        if (!screenshot()) return;
        int w = root.getWidth(), h = root.getHeight();
        // Width and height are kept at least 1 because createBitmap rejects zero, which a root
        // with no layout would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void dump(View v, int depth) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() == View.NO_ID ? "" : " #" + name(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }

    private static String name(View v) {
        // An id with no resource entry makes getResourceEntryName throw, so its number is printed
        // instead.
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { return Integer.toString(v.getId()); }
    }

    /** java -cp <test class path> -Drobolectric.usePreinstrumentedJars=false com.dorlario.tonk.tools.LaunchActivity [--screenshot] */
    public static void main(String[] args) {
        boolean shot = java.util.Arrays.asList(args).contains("--screenshot");
        // The exit status is 0 only when the run had no failures.
        Result r = JUnitCore.runClasses(shot ? Screenshot.class : LaunchActivity.class);
        r.getFailures().forEach(f -> { System.err.println(f.getTestHeader()); System.err.println(f.getTrace()); });
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
