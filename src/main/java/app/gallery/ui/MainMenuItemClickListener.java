/*
 * Handles the image viewer's bottom toolbar. Each click first reads the current index back from
 * the page label. It then either steps to the next or previous image and loads it into the
 * PhotoView through Glide, or shares or saves the current image through MainActivity. The label is
 * the only record of the index, so it must hold a number, with or without the Image# prefix.
 */
package app.gallery.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.jalbedex.urdughazals.MainActivity;
import com.jalbedex.urdughazals.R;

public class MainMenuItemClickListener implements ActionMenuView.OnMenuItemClickListener {
    public final TextView pageLabel;
    public final TypedArray images;
    public final PhotoView photoView;
    public final MainActivity activity;

    public MainMenuItemClickListener(MainActivity activity, TextView pageLabel, TypedArray images, PhotoView photoView) {
        this.activity = activity;
        this.pageLabel = pageLabel;
        this.images = images;
        this.photoView = photoView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // A label such as Image#4 becomes 4. A bare number written by a step below passes through
        // replace unchanged.
        int position = Integer.parseInt(pageLabel.getText().toString().replace("Image#", ""));
        if (item.getItemId() == R.id.menu_forward) {
            // With 10 images the last index is 9, so forward at 9 changes nothing and the click
            // still counts as handled.
            if (position >= (images.length() - 1)) {
                return true;
            }
            // The new index is written as a bare number, which the parse above still reads on the
            // next click.
            pageLabel.setText(Integer.toString(position + 1));
            Glide.with(activity.getApplicationContext()).load(images.getResourceId(position + 1, -1)).into(photoView);
        } else if (item.getItemId() == R.id.menu_back) {
            if (position == 0) {
                return true;
            }
            pageLabel.setText(Integer.toString(position - 1));
            Glide.with(activity.getApplicationContext()).load(images.getResourceId(position - 1, -1)).into(photoView);
        } else if (item.getItemId() == R.id.menu_share) {
            // The DCIM folders are prepared before the permission check, so this runs even when
            // permission is then requested.
            MainActivity.prepareStorage(activity);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and above a runtime grant is needed. Without it, this click only
                // requests WRITE_EXTERNAL_STORAGE with request code 1 and shares nothing.
                if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    MainActivity.shareImage(activity, images, position);
                }
            } else {
                MainActivity.shareImage(activity, images, position);
            }
        } else if (item.getItemId() == R.id.menu_save) {
            MainActivity.prepareStorage(activity);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Same grant rule as sharing: without permission this click only requests it and
                // saves nothing.
                if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    MainActivity.saveImage(activity, images, position);
                }
            } else {
                MainActivity.saveImage(activity, images, position);
            }
        }

        return true;
    }
}
