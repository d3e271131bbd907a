package com.app.longguan.property;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (see README): launches the manifest's launcher activity, or -Dactivity, under
 * Robolectric with the server replacement, runs the -Dsteps given, prints the texts on the screen
 * after each step and writes target/screenshots/app.png. A second passes before each step, as for a person.
 * Steps, separated by ';': tap:TEXT_OR_ID, type:ID=TEXT, code:ID=PHONE (types the code last texted
 * to PHONE), wait:SECONDS (lets more time pass), login:PHONE (logs in through the login screen first).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void run() throws Exception {
        Host host = new Host();
        // the person at the device allows every permission the app asks for
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication()
                .getPackageManager().getPackageInfo("com.app.longguan.property", android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (step.startsWith("login:")) {
                String phone = step.substring(6);
                host.start(com.app.longguan.property.activity.login.LoginNextActivity.class);
                host.type("edt_tel", phone).tap("tv_getCode").type("edt_code", host.server.outbox.get(phone))
                        .tap("cb_agree").tap("tv_submit");
            }
        }
        String activity = System.getProperty("activity", "");
        Intent intent = activity.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.app.longguan.property")
                : new Intent().setClassName("com.app.longguan.property", activity.startsWith(".") ? "com.app.longguan.property" + activity : activity);
        host.start(intent);
        host.pass(1);
        print(host, "start");
        for (String step : steps.split(";")) {
            String[] kv = step.split(":", 2);
            if (kv.length < 2 || kv[0].equals("login")) {
                continue;
            }
            String[] arg = kv[1].split("=", 2);
            host.pass(1);
            if (kv[0].equals("wait")) {
                host.pass(Long.parseLong(kv[1]));
            } else if (kv[0].equals("tap")) {
                host.tap(kv[1]);
            } else if (kv[0].equals("type")) {
                host.type(arg[0], arg[1]);
            } else if (kv[0].equals("code")) {
                host.type(arg[0], host.server.outbox.get(arg[1]));
            }
            print(host, step);
        }
        if (host.current() != null) {
            System.out.println("Screenshot: " + host.screenshot("app").getAbsolutePath());
        }
    }

    private static void print(Host host, String step) {
        System.out.println("== " + step + " -> " + (host.current() == null ? "(every screen closed)" : host.current().getClass().getSimpleName())
                + (ShadowToast.getTextOfLatestToast() == null ? "" : "  toast: " + ShadowToast.getTextOfLatestToast()));
        if (host.current() == null) {
            return;
        }
        for (String t : host.texts()) {
            System.out.println("   " + t);
        }
    }
}
