/*
 * Runs the app's screens the way a person and the system would together, on a single test thread.
 * The constructor swaps the Rx io and computation schedulers and registers the bound service, so a
 * Host must exist before any screen starts. start pushes activity controllers onto one stack,
 * which settle, popFinished and current share. settle then loops the main looper, reports videos
 * as prepared, follows the intents screens start and pops the screens that finish. tap, type, find
 * and texts search shown dialogs first and then the top screen, and each action ends with a
 * settle.
 */
package com.app.longguan.property;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.app.longguan.stubserver.StubServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part under Robolectric: starts the server replacement, runs requests on the calling
 * thread (replies still arrive through the main looper), keeps the clock (main looper and Rx timers)
 * still until time is let pass, follows the activities the app starts and finishes, reports a
 * video ready once its URL is served, and lets a caller tap, type and read the screen as a person would.
 */
public class Host {
    /**
     * Public so tests can read what the app sent and change what it will find: outbox, estate,
     * users, tokens and baseUrl.
     */
    public final StubServer server;
    /**
     * Controllers of the open screens, bottom first, so the last one is the current screen; start
     * adds, and the singleTask branch and popFinished remove.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * One shared virtual clock for every computation scheduler; Rx timers stay frozen until pass
     * advances it.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Identity-based so each VideoView object is reported prepared at most once, whatever its
     * equals does; without it settle would keep finding the same video and loop.
     */
    private final Set<VideoView> prepared = Collections.newSetFromMap(new IdentityHashMap<>());

    public Host() throws Exception {
        // Each Host starts its own server, and each test builds its own Host.
        server = StubServer.start();
        // io work runs inline on the calling thread, so a request completes inside the tap that
        // made it; work posted back to the main thread waits for settle's idle.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Every computation scheduler the app asks for resolves to the same TestScheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // the system's part of bindService: hand the connection what the service's onBind returns
        Class<com.app.longguan.property.sevice.RongConService> rong = com.app.longguan.property.sevice.RongConService.class;
        // The service is set up once here and its binder is handed to every bindService aimed at
        // it; onBind is called with a null intent.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), rong), Robolectric.setupService(rong).onBind(null));
    }

    /**
     * The intent must name a component; settle only passes intents that do. Returns the top screen
     * after settling, which may not be the one requested, for example when it starts another
     * screen in onCreate.
     */
    public Activity start(Intent intent) {
        Class<? extends Activity> cls;
        try {
            // asSubclass throws ClassCastException when the named class is not an Activity.
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // info is null for a class that the manifest does not declare, and then the singleTask
        // reuse below is skipped.
        ActivityInfo info = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0);
        // Searches from the bottom, so the lowest instance of a singleTask class is the one
        // reused.
        for (int i = 0; info != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && i < stack.size(); i++) {
            if (stack.get(i).get().getClass() == cls) {
                // the one instance gets the intent; the screens over it close
                boolean covered = stack.size() > i + 1;
                // Example: with a stack of A, B, C and A reused, C is the top and gets pause,
                // stop, destroy, while B is already stopped and is only destroyed. A is then
                // covered, so it restarts before newIntent. An uncovered A was resumed and only
                // needs pausing.
                for (boolean top = true; stack.size() > i + 1; top = false) {
                    ActivityController<? extends Activity> gone = stack.remove(stack.size() - 1);
                    (top ? gone.pause().stop() : gone).destroy();
                }
                (covered ? stack.get(i).restart() : stack.get(i).pause()).newIntent(intent).resume();
                // Settling may start or finish more screens, so the result is read from the stack
                // afterwards.
                settle();
                return current();
            }
        }
        // The screen below stops before the new one is built, as on a covering launch.
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        // setup runs create, start, postCreate, resume and visible in that order.
        c.setup();
        settle();
        return current();
    }

    public Activity start(Class<? extends Activity> cls) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The screens open now, the bottom one first. */
    public List<Activity> screens() {
        // A snapshot: later starts and finishes do not change the returned list.
        List<Activity> out = new ArrayList<>();
        stack.forEach(c -> out.add(c.get()));
        return out;
    }

    public Activity current() {
        // null once every screen has finished, for example after a login screen closes itself.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Lets the given seconds pass, for the main looper and the app's timers, then settles; the
     * images loading meanwhile (Glide's own threads) get some real time to arrive.
     */
    public Host pass(long seconds) {
        // Steps one second at a time so both clocks move together. A value posted to the looper by
        // an Rx timer at second 5 then runs in step 5, not after all the time has passed. pass(61)
        // makes 61 such steps.
        for (long i = 0; i < seconds; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Three rounds of settle, each followed by 150 ms of real sleep, give other threads about
        // 450 ms to post their results. A final settle then handles the last of them.
        for (int i = 0; i < 3; i++) {
            settle();
            java.util.concurrent.locks.LockSupport.parkNanos(150_000_000L);
        }
        settle();
        return this;
    }

    /** Runs the main looper until no activity is started or finished any more. */
    public void settle() {
        // The 50-round cap ends a loop of screens that keep starting or finishing; past it, settle
        // returns without error.
        for (int round = 0; round < 50; round++) {
            // idle runs every task already due without moving the looper's clock.
            shadowOf(Looper.getMainLooper()).idle();
            Activity top = current();
            if (top == null) {
                return;
            }
            // Reporting a video ready may post more work, so the round starts again before looking
            // at started intents.
            if (prepareVideos(top.getWindow().getDecorView())) {
                continue;
            }
            // getNextStartedActivity consumes the intent; the screen's queue is read first, then
            // the application's, for starts made from a non-activity context.
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // Implicit intents without a component are dropped here and never opened.
            if (next != null && next.getComponent() != null) {
                // start calls settle itself, so this call returns instead of continuing the loop.
                start(next);
                return;
            }
            // With nothing popped there is nothing left to follow; after a pop the resumed screen
            // may post work, so another round runs.
            if (!popFinished()) {
                return;
            }
        }
    }

    /** The device's part for a video: once the URL a VideoView plays is served, it is ready. */
    private boolean prepareVideos(View v) {
        // True when this view or any descendant was reported prepared during this call.
        boolean any = false;
        // Only a video with a prepared listener and not yet reported is probed.
        if (v instanceof VideoView && !prepared.contains(v) && shadowOf((VideoView) v).getOnPreparedListener() != null) {
            String path = shadowOf((VideoView) v).getVideoPath();
            try {
                // Only a 200 reply makes the video ready; any other code leaves it unreported for
                // a later round to probe again. A null or malformed path ends in the IOException
                // catch.
                HttpURLConnection http = (HttpURLConnection) new URL(path).openConnection();
                if (http.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    prepared.add((VideoView) v);
                    // The listener receives no MediaPlayer.
                    shadowOf((VideoView) v).getOnPreparedListener().onPrepared(null);
                    any = true;
                }
                http.disconnect();
            } catch (java.io.IOException e) {
                // not served: the video never gets ready
            }
        }
        // Every child is visited even after one video is reported, so several can become ready in
        // one pass.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            any |= prepareVideos(((ViewGroup) v).getChildAt(i));
        }
        return any;
    }

    /**
     * Scans from the top down, so removing index i never shifts an index that is still to be
     * visited.
     */
    private boolean popFinished() {
        boolean popped = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                Activity gone = c.get();
                // Read before the removal; a finished screen below the top just vanishes, with no
                // result and no resume.
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                c.pause().stop().destroy();
                if (wasTop && !stack.isEmpty()) {
                    Activity back = current();
                    // only a screen that set a result was started for one
                    if (shadowOf(gone).getResultCode() != Activity.RESULT_CANCELED || shadowOf(gone).getResultIntent() != null) {
                        // The back screen gets the result only when the finished screen set a code
                        // other than RESULT_CANCELED or set data.
                        shadowOf(back).receiveResult(new Intent(gone, gone.getClass()),
                                shadowOf(gone).getResultCode(), shadowOf(gone).getResultIntent());
                    }
                    // The screen below comes back through restart and then resume, as it does
                    // after a covering screen closes.
                    stack.get(stack.size() - 1).restart().resume();
                }
                popped = true;
            }
        }
        return popped;
    }

    /**
     * Dialogs come before the screen, so find matches a dialog's button ahead of a view with the
     * same text behind it.
     */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs keeps every dialog ever shown, and isShowing drops the ones already
            // dismissed.
            if (d.isShowing()) {
                roots.add(d.getWindow().getDecorView());
            }
        }
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        return roots;
    }

    /** The first shown view whose text equals the text, or whose id is named so. */
    public View find(String textOrId) {
        // The AssertionError lists every visible text, so a failed tap shows what the screen held.
        for (View root : roots()) {
            View v = find(root, textOrId);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no view '" + textOrId + "' on " + texts());
    }

    /**
     * Depth-first in child order, and the first match wins. A hidden view hides its whole subtree,
     * so a match must be visible along with all of its ancestors.
     */
    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only the view's text is trimmed: a TextView showing " 删除 " matches the key "删除".
        if (v instanceof TextView && key.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return v;
        }
        // Views without an id, such as those with View.NO_ID (-1), are skipped.
        if (v.getId() > 0 && v.getResources() != null) {
            try {
                // The entry name is the bare name, such as "tv_submit", without package or type.
                if (key.equals(v.getResources().getResourceEntryName(v.getId()))) {
                    return v;
                }
            } catch (RuntimeException ignored) {
                // an id without a name
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    public Host tap(String textOrId) {
        View v = find(textOrId);
        // Climbs to the nearest clickable ancestor, such as a row around a label. If none is
        // clickable, it clicks the outermost View reached.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        // performClick runs the listener at once, and the settle that follows handles whatever the
        // listener started.
        v.performClick();
        settle();
        return this;
    }

    public Host type(String id, String text) {
        ((EditText) find(id)).setText(text);
        // setText has already run the TextWatchers; settle then handles the work they posted. A
        // found view that is not an EditText throws ClassCastException.
        settle();
        return this;
    }

    /** Every text on the screen, dialogs first. */
    public List<String> texts() {
        // Texts are added in the same order find searches, and empty texts are skipped.
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            texts(root, out);
        }
        return out;
    }

    private void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Draws the screen (and a shown dialog over it) into a PNG. */
    public File screenshot(String name) throws Exception {
        // Needs a current screen: with none, current() is null and this throws.
        View root = current().getWindow().getDecorView();
        // Both sides are at least 1, because createBitmap rejects a zero size; a screen never laid
        // out gives a 1x1 image.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                View dv = d.getWindow().getDecorView();
                canvas.save();
                // Centres each shown dialog over the screen. save and restore keep one dialog's
                // translation from shifting the next.
                canvas.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
                dv.draw(canvas);
                canvas.restore();
            }
        }
        // The path is relative to the working directory of the test run.
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
