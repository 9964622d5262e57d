/*
 * Shows one image of a chosen collection full screen, with a navigation drawer, a bottom toolbar
 * for stepping, sharing and saving, and ads. onCreate picks the image array from the type extra
 * and the start index from the id2 extra. It then hands the label, array and PhotoView to
 * MainMenuItemClickListener, which calls back into the static share, save and storage helpers
 * here. MainInterstitialAdListener reads and writes the ad fields through the static accessors,
 * and onDestroy releases the ads and the shared image array.
 */
package com.jalbedex.urdughazals;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.gallery.ui.DrawerItemHandler;
import app.gallery.ui.MainInterstitialAdListener;
import app.gallery.ui.MainMenuItemClickListener;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.util.Date;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{
    public InterstitialAd interstitialAd;
    /**
     * Stays null until an interstitial is dismissed, so onDestroy checks it before destroying.
     */
    public AdView bannerAd;
    /**
     * Shared with MainMenuItemClickListener and recycled in onDestroy.
     */
    public TypedArray images;

    /**
     * Every share inserts a new copy into the MediaStore, titled with the current date, and shares
     * the returned content URI. If the insert fails, a toast says so and nothing is shared.
     */
    public static void shareImage(MainActivity activity, TypedArray images, int position) {
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), images.getResourceId(position, -1));
        String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, new Date().toString(), null);
        if (url == null) {
            Toast.makeText(activity, "Image could not be shared.", Toast.LENGTH_LONG).show();
            return;
        }
        Uri uri = Uri.parse(url);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }

    /**
     * Decodes the image at position and inserts it into the MediaStore under a title of the
     * current date. A toast reports whether the insert returned a URI.
     */
    public static void saveImage(MainActivity activity, TypedArray images, int position) {
        Bitmap b = BitmapFactory.decodeResource(activity.getResources(), images.getResourceId(position, -1));
        if (MediaStore.Images.Media.insertImage(activity.getContentResolver(), b, new Date().toString(), null) == null) {
            Toast.makeText(activity, "Image could not be saved.", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(activity, "Image is saved successfully.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The ad SDK is initialised before any ad object is built from this activity.
        AudienceNetworkAds.initialize(this);
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        ActionMenuView toolbarbottom = findViewById(R.id.toolbar_bottom);

        // The listener is attached before loadAd so it receives the load callback that shows the
        // ad.
        interstitialAd.setAdListener(new MainInterstitialAdListener(this));
        interstitialAd.loadAd();

        final PhotoView photoView = findViewById(R.id.imgview1);

        Menu menu = toolbarbottom.getMenu();
        MenuInflater menuInflater = new MenuInflater(this);
        // The bottom menu is inflated into the ActionMenuView's own menu, not the action bar.
        menuInflater.inflate(R.menu.bottom_menu, menu);

        String type = getIntent().getStringExtra("type");
        // Same choice as GridAdapter: collection2 selects its array, and any other type falls back
        // to collection1.
        if (type.equals("collection1")) {
            images = getResources().obtainTypedArray(R.array.collection1);
        } else if (type.equals("collection2")) {
            images = getResources().obtainTypedArray(R.array.collection2);
        } else {
            images = getResources().obtainTypedArray(R.array.collection1);
        }

        final TextView pageLabel = findViewById(R.id.hfval);
        pageLabel.setText(getIntent().getStringExtra("id2"));
        // The id2 extra carries a grid label such as Image#2, which gives index 2 for the first
        // image loaded.
        int position = Integer.parseInt(pageLabel.getText().toString().replace("Image#", ""));
        Glide.with(this).load(images.getResourceId(position, -1)).into(photoView);

        // The listener gets the same label, array and view, so later steps keep working on this
        // state.
        toolbarbottom.setOnMenuItemClickListener(new MainMenuItemClickListener(this, pageLabel, images, photoView));
    }

    /**
     * These static accessors let MainInterstitialAdListener reach the ad fields of a given
     * activity.
     */
    public static AdView getBannerAd(MainActivity activity) {
        return activity.bannerAd;
    }

    public static AdView setBannerAd(MainActivity activity, AdView adView) {
        activity.bannerAd = adView;
        return adView;
    }

    public static InterstitialAd getInterstitialAd(MainActivity activity) {
        return activity.interstitialAd;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The selected drawer item's title is passed on as the collection to open, and the drawer
        // is closed afterwards.
        DrawerItemHandler.openCollection(this, item.getTitle().toString(), this);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Called by the share and save actions before their permission check, so the folders are
     * attempted even when permission is still missing.
     */
    public static void prepareStorage(MainActivity activity) {
        activity.createDcimFolders();
    }

    public final void createDcimFolders() {
        // Any exception, such as a refused write, is ignored, so callers go on to share or save
        // either way.
        try {
            // DCIM is created first because mkdir makes only the last folder of a path, so
            // DCIM/Camera would fail without its parent.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdir();
            }

            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM" + File.separator + "Camera";
            file = new File(path);
            if (!file.exists()) {
                file.mkdir();
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and leaves the screen only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.grid, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // Recycling releases the TypedArray that the menu listener also holds, so no image can be
        // loaded from it afterwards.
        images.recycle();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The store app's search is tried first. If no activity handles that URI, the browser
            // version opens instead.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Studio"));
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException anfe) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                startActivity(intent);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
