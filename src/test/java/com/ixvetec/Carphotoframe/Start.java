package com.ixvetec.Carphotoframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * The start: resolves the launcher activity from the manifest and runs it in Robolectric, the
 * host the app runs in here. `mvn test -Dtest=Start` (with -Ddata=N to pick frame N) writes the
 * screen it opens to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** Starts the manifest's launcher activity with the given intent's extras, as the launcher does. */
    public static ActivityController<? extends Activity> launch(Intent extras) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Tests share one process, where FileProvider keeps the folders it read; each test has
        // its own folders, so they are read again as a fresh process would.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so get(null) throws IllegalAccessException without
        // this.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // and this line then throws NullPointerException.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtras(extras);
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    @Test
    public void start() throws Exception {
        Intent extras = new Intent();
        if (System.getProperty("data") != null) {
            // Integer.getInteger gives null when -Ddata is not a decimal number.
            extras.putExtra("data", Integer.getInteger("data"));
        }
        Activity activity = launch(extras).get();
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException if the decor view has a width or height of
        // 0.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, and a missing target folder makes this
        // throw FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getLocalClassName() + "; its screen is in target/start.png");
    }
}
