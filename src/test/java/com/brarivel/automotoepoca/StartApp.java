/*
 * Launches the app's launcher activity inside an AppHost, follows the activity it starts, and
 * opens that screen through ListScreensTest.open. It waits until the list shows titles and then
 * idles one more second before reading anything. It prints the screen title, the intent's
 * "command" extra, every drawer entry and every item title, then draws the window into a PNG. The
 * host is stopped in every case, including when a wait, a cast or the file write fails.
 */
package com.brarivel.automotoepoca;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brarivel.commons.drawer.DrawerDatasourceAdapter;
import com.brarivel.commons.drawer.DrawerRecycleViewFragment;
import com.brarivel.oglmapper.app.ContentItemListMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app from its launcher against the stand-in Orchard server, prints what the first
 * screen shows and saves it as target/start-screen.png. Not a test (surefire skips the name):
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost host = AppHost.start();
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // The launcher's own screen is not the one shown: the next activity it started, as
            // recorded on the application's shadow, is the one opened below.
            Intent intent = shadowOf(host.app).getNextStartedActivity();
            ContentItemListMapActivity screen = ListScreensTest.open(intent);
            host.idleUntil(() -> !ListScreensTest.titles(screen).isEmpty());
            // a moment more for the cell images
            long end = System.currentTimeMillis() + 1000;
            // end is computed once, outside the lambda, so the deadline stays fixed while
            // idleUntil keeps running pending work until it passes.
            host.idleUntil(() -> System.currentTimeMillis() > end);

            System.out.println("Screen: " + screen.getTitle() + " (" + intent.getStringExtra("command") + ")");
            DrawerDatasourceAdapter drawer = ((DrawerRecycleViewFragment) screen.getSupportFragmentManager()
                    .findFragmentById(R.id.navigation_drawer)).getAdapter();
            for (int i = 0; i < drawer.getItemCount(); i++)
                System.out.println("Drawer: " + drawer.getItem(i).getName());
            for (String title : ListScreensTest.titles(screen))
                System.out.println("Item: " + title);

            View decor = screen.getWindow().getDecorView();
            // The decor view must already be laid out, because Bitmap.createBitmap rejects a zero
            // width or height. Under GraphicsMode NATIVE, draw paints real pixels into the bitmap.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The relative path resolves against the working directory, which under Maven is the
            // module root, so the file lands in target.
            File png = new File("target/start-screen.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        } finally {
            host.stop();
        }
    }
}
