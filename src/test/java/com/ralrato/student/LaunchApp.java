/*
 * Runs the whole app in one Robolectric test. It chooses the activity either from the manifest's
 * launcher entry or from system properties, and optionally logs in through TestSupport first. It
 * binds the reader's download service, starts the activity and follows each screen the app opens
 * by itself, letting TestSupport settle after every step. It then prints the final screen's view
 * tree through the recursive dump and draws the decor view into a PNG. putExtras turns the extras
 * property into typed intent extras.
 */
package com.ralrato.student;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app: {@code mvn -q test -Dtest=LaunchApp} (no default surefire pattern matches it).
 * Starts the backend stand-in and the launcher activity from the manifest, follows the screens it
 * opens, waits for their I/O, prints the view tree and writes target/screenshot.png.
 * <p>
 * One screen as Android would start it: {@code -Dlaunch.activity=com.ralrato.student.…Activity
 * -Dlaunch.extras=name=value,count:i=3,flag:b=true,id:l=7} (types s, i, l, b as with am start;
 * default s). {@code -Dlaunch.user=13800000001 -Dlaunch.password=abc123} logs in first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Backend: " + TestSupport.backend().baseUrl());
        String user = System.getProperty("launch.user", "");
        // Login happens only when launch.user is set; the password falls back to
        // TestSupport.PASSWORD.
        if (!user.isEmpty()) {
            System.out.println("Logged in as user " + TestSupport.login(user, System.getProperty("launch.password", TestSupport.PASSWORD)));
        }

        String name = System.getProperty("launch.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            // Restricting the intent to the app's own package means the launcher activity is
            // resolved only from this manifest, and the same intent is reused to start it.
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            name = ri.activityInfo.name;
            System.out.println("Launcher activity: " + name);
        } else {
            intent = new Intent();
            putExtras(intent, System.getProperty("launch.extras", ""));
        }
        // As on a device, the reader's download service answers a binding with its binder.
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(com.dangdang.reader.service.RemoteDownLoadService.ACTION_REMOTE_DOWNLOAD).setPackage(app.getPackageName()),
                new android.content.ComponentName(app, com.dangdang.reader.service.RemoteDownLoadService.class),
                org.robolectric.Robolectric.setupService(com.dangdang.reader.service.RemoteDownLoadService.class)
                        .onBind(new Intent(com.dangdang.reader.service.RemoteDownLoadService.ACTION_REMOTE_DOWNLOAD)));
        // Class.forName throws ClassNotFoundException for a misspelled launch.activity, which
        // fails the test before anything starts.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity a = TestSupport.start(cls, intent);
        TestSupport.settle();
        // Follow the screens that the app opens on its own (the start screen opens the next one).
        for (Activity next; (next = TestSupport.next(a)) != null; ) {
            System.out.println(a.getClass().getSimpleName() + " -> " + next.getClass().getName());
            a = next;
            TestSupport.settle();
        }
        System.out.println("Showing: " + a.getClass().getName());
        if (TestSupport.lastToast() != null) {
            System.out.println("Last toast: " + TestSupport.lastToast());
        }

        View root = a.getWindow().getDecorView();
        dump(root, 0);

        // Before layout the decor view reports zero size, so it falls back to 720x1280, which is
        // the configured 360x640dp at xhdpi's factor of 2.
        int w = root.getWidth() > 0 ? root.getWidth() : 720, h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The relative path resolves against the working directory, which is the project root
        // under Maven.
        File out = new File("target/screenshot.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot " + w + "x" + h + " -> " + out.getAbsolutePath() + " (" + out.length() + " bytes)");
    }

    /** name[:type]=value pairs separated by commas; type s (default), i, l or b. */
    private static void putExtras(Intent intent, String extras) {
        // For "count:i=3,flag:b=true" the pairs become int extra count=3 and boolean extra
        // flag=true; an empty property splits into one empty pair, which is skipped.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            // Skips pairs without '=' or with an empty name; only the first '=' splits, so a value
            // may itself contain '='.
            if (eq <= 0) continue;
            String key = pair.substring(0, eq), value = pair.substring(eq + 1), type = "s";
            int colon = key.indexOf(':');
            // A colon at index 0 is not taken as a type marker, so the key keeps it and the value
            // is stored as a string.
            if (colon > 0) {
                type = key.substring(colon + 1);
                key = key.substring(0, colon);
            }
            switch (type) {
                // A non-numeric value throws NumberFormatException and aborts the launch.
                case "i": intent.putExtra(key, Integer.parseInt(value)); break;
                case "l": intent.putExtra(key, Long.parseLong(value)); break;
                // Any value other than "true", ignoring case, becomes false.
                case "b": intent.putExtra(key, Boolean.parseBoolean(value)); break;
                default: intent.putExtra(key, value);
            }
        }
    }

    private static void dump(View v, int depth) {
        // GONE views are skipped together with their whole subtree, while INVISIBLE views are
        // still printed.
        if (v.getVisibility() == View.GONE) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids created at runtime have no resource entry, so the lookup throws and the name
                // is left out.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
                // an id without a resource name
            }
        }
        // Left and top are relative to the parent view, not to the screen.
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
