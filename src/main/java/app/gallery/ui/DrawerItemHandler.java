/*
 * Builds an Intent for MainActivity from the drawer item's title and always starts at "Image#0";
 * context only builds the Intent, while activity starts it.
 */
package app.gallery.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalbedex.urdughazals.MainActivity;

/**
 * The navigation drawer's item handler.
 */
public class DrawerItemHandler {

    /**
     * The item's title names a collection: the viewer opens on its first image.
     */
    public static void openCollection(Context context, String title, Activity activity) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type", title);
        intent.putExtra("id2", "Image#0");
        activity.startActivity(intent);
    }
}
