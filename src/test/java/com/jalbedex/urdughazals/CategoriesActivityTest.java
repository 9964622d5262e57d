/*
 * Robolectric tests, with native graphics, that start the launcher from the manifest, click each
 * collection and check the grid's count, labels and image colour, then follow a grid click into
 * MainActivity. Nothing advances unless the main looper is idled, so the helpers step it by hand;
 * colour reads the expected pixel straight from the resource arrays.
 */
package com.jalbedex.urdughazals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ui.ImageViewHolder;

import com.bumptech.glide.Glide;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoriesActivityTest {

    @After
    public void tearDown() {
        // Glide keeps one instance per process; without this, a request or cache from one test
        // could reach the next.
        Glide.tearDown();
    }

    /**
     * Runs a second of frames, drawing the window as Android does, and returns the last one.
     */
    static Bitmap frames(Activity activity) {
        View window = activity.getWindow().getDecorView();
        // Sized from the decor view as setup laid it out; 50 steps of 20 ms make one second of
        // simulated time, each followed by a draw so layout and animation run as on screen, and
        // the bitmap keeps only the last frame.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            window.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    /**
     * Glide decodes on its own threads: waits for the drawable and returns its colour.
     */
    static int shownColour(ImageView view) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, let Glide post its result; if none
        // arrives, the cast below throws on null, and only the top-left pixel is compared.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    static int colour(int collection, int position) {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Takes the position-th entry of the array resource and decodes it, so the expected colour
        // comes from the same drawable a correct load must match.
        return BitmapFactory.decodeResource(resources, resources.obtainTypedArray(collection).getResourceId(position, -1)).getPixel(0, 0);
    }

    /**
     * Starts the app as Android does, from the manifest's launcher, and writes its window to
     * target/launcher.png.
     */
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Loads whatever class the manifest's launcher entry names, so the test does not assume
        // which activity that is.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(activity.findViewById(R.id.collection1).isShown() && activity.findViewById(R.id.collection2).isShown());
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            assertTrue(frames(activity).compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }

    /**
     * A second of frames lets the grid lay out the new adapter's cells; the returned holder is
     * null if that position is not laid out.
     */
    static ImageViewHolder showCollection(CategoriesActivity activity, int view, int position) {
        activity.findViewById(view).performClick();
        frames(activity);
        return (ImageViewHolder) ((RecyclerView) activity.findViewById(R.id.grid)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void categoryShowsItsCollection() throws Exception {
        CategoriesActivity activity = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.grid);
        // Position 2 is the last of collection2's three images, and position 3 the last of
        // collection1's four, both on the same grid.
        ImageViewHolder holder = showCollection(activity, R.id.collection2, 2);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Image#2", holder.pageLabel.getText().toString());
        assertEquals("collection2", holder.collectionLabel.getText().toString());
        assertEquals(colour(R.array.collection2, 2), shownColour(holder.imageView));

        holder = showCollection(activity, R.id.collection1, 3);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(colour(R.array.collection1, 3), shownColour(holder.imageView));
    }

    @Test
    public void gridItemOpensViewerOnIt() throws Exception {
        CategoriesActivity activity = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        showCollection(activity, R.id.collection2, 1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("collection2", intent.getStringExtra("type"));
        assertEquals("Image#1", intent.getStringExtra("id2"));

        MainActivity viewer = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("Image#1", ((TextView) viewer.findViewById(R.id.hfval)).getText().toString());
        assertEquals(colour(R.array.collection2, 1), shownColour(viewer.findViewById(R.id.imgview1)));
    }
}
