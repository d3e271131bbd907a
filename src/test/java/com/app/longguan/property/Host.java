package com.app.longguan.property;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.longguan.stubserver.StubServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part under Robolectric: starts the server replacement, runs requests on the calling
 * thread (replies still arrive through the main looper), follows the activities the app starts and
 * finishes, and lets a caller tap, type and read the screen as a person would.
 */
public class Host {
    public final StubServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public Host() throws Exception {
        server = StubServer.start();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // the system's part of bindService: hand the connection what the service's onBind returns
        Class<com.app.longguan.property.sevice.RongConService> rong = com.app.longguan.property.sevice.RongConService.class;
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), rong), Robolectric.setupService(rong).onBind(null));
    }

    public Activity start(Intent intent) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        c.setup();
        settle();
        return current();
    }

    public Activity start(Class<? extends Activity> cls) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper until no activity is started or finished any more. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Activity top = current();
            if (top == null) {
                return;
            }
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                start(next);
                return;
            }
            if (!popFinished()) {
                return;
            }
        }
    }

    private boolean popFinished() {
        boolean popped = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                Activity gone = c.get();
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                c.pause().stop().destroy();
                if (wasTop && !stack.isEmpty()) {
                    Activity back = current();
                    // only a screen that set a result was started for one
                    if (shadowOf(gone).getResultCode() != Activity.RESULT_CANCELED || shadowOf(gone).getResultIntent() != null) {
                        shadowOf(back).receiveResult(new Intent(gone, gone.getClass()),
                                shadowOf(gone).getResultCode(), shadowOf(gone).getResultIntent());
                    }
                    stack.get(stack.size() - 1).restart().resume();
                }
                popped = true;
            }
        }
        return popped;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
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
        for (View root : roots()) {
            View v = find(root, textOrId);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no view '" + textOrId + "' on " + texts());
    }

    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && key.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return v;
        }
        if (v.getId() > 0 && v.getResources() != null) {
            try {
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
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
        return this;
    }

    public Host type(String id, String text) {
        ((EditText) find(id)).setText(text);
        settle();
        return this;
    }

    /** Every text on the screen, dialogs first. */
    public List<String> texts() {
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
        View root = current().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                View dv = d.getWindow().getDecorView();
                canvas.save();
                canvas.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
                dv.draw(canvas);
                canvas.restore();
            }
        }
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
