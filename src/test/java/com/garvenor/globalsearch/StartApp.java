/*
 * Launches the app the way the launcher would and draws the screen it ends up on to
 * target/start.png. If the first activity finishes at once and starts another one, as MainActivity
 * does on first run, that next activity is launched and drawn instead. The decor view is painted
 * into a bitmap, and NATIVE graphics mode is what makes Robolectric paint real pixels.
 */
package com.garvenor.globalsearch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): launches the app as the launcher would, follows the screen it
 * opens, and saves what shows to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppScenario {

    @Test
    public void start() throws Exception {
        Activity shown = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next = nextStarted();
        // Only one hop is followed, so if the second activity also forwards, it is still the one
        // that gets drawn.
        if (shown.isFinishing() && next != null) {
            shown = launch(next);
        }
        View screen = shown.getWindow().getDecorView();
        // createBitmap throws if the decor view has a width or height of zero, so the window must
        // have been laid out by this point.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist or FileOutputStream throws; PNG is lossless, so the
        // quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(new File("target/start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + shown.getClass().getSimpleName() + "; screenshot in target/start.png");
    }
}
