/*
 * Resolves the package's launch intent to the splash activity and builds it. It then advances the
 * main looper so the splash starts its successor, and builds that activity from the recorded
 * intent. There are no assertions: the test fails only if a step throws. The view walk prints the
 * class, id entry name and text of each visible view. The decor view is drawn with native graphics
 * into an ARGB_8888 bitmap and written at full quality.
 */
package com.gallezo.newringtones.ringtonesofdespacito.despacito.ringtone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a phone's launcher would, prints the screen it shows and saves it as
 * target/launch.png. Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Clips.register(app);
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // 2000 ms is the splash delay; StartScreenTest shows that at 1999 ms nothing has started
        // yet.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        // getNextStartedActivity only records the intent, so the next screen has to be built here.
        Activity shown = start(shadowOf(splash).getNextStartedActivity());
        // Runs posted work, such as ad load answers, before the screen is read.
        ShadowLooper.idleMainLooper();

        View screen = shown.getWindow().getDecorView();
        System.out.println("Screen: " + shown.getClass().getSimpleName());
        print(screen);
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Needs an explicit intent, because an implicit one has no component.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private static void print(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // Views with neither an id name nor text are not printed, though their children still are.
        if (id != null || !text.isEmpty()) {
            System.out.println("  " + view.getClass().getSimpleName() + (id != null ? " #" + id : "") + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
