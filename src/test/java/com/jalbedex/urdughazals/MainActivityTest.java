/*
 * Robolectric tests of the viewer, each building MainActivity from an intent with "type" and "id2"
 * extras and driving it through its menus, drawer and lifecycle. They check navigation at both
 * ends of a collection, the storage permission gate on share and save, the drawer and back button,
 * the store-then-web fallback of the more-apps item and how ads are torn down. The frames and
 * colour helpers come from CategoriesActivityTest, and Glide is torn down after each test.
 */
package com.jalbedex.urdughazals;

import static com.jalbedex.urdughazals.CategoriesActivityTest.colour;
import static com.jalbedex.urdughazals.CategoriesActivityTest.frames;
import static com.jalbedex.urdughazals.CategoriesActivityTest.shownColour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    static ActivityController<MainActivity> viewer(String type, String id2) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", type).putExtra("id2", id2);
        // setup takes the activity through create, start and resume; the controller is returned so
        // a test can destroy it later.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * Performs the bottom bar's menu item by id, as a tap would.
     */
    static void click(MainActivity activity, int item) {
        ((ActionMenuView) activity.findViewById(R.id.toolbar_bottom)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void forwardAndBackStopAtTheEnds() throws Exception {
        MainActivity activity = viewer("collection2", "Image#2").get();
        TextView label = activity.findViewById(R.id.hfval);
        // Image#2 is the last of collection2's three images, so forward changes nothing, not even
        // the label's text.
        click(activity, R.id.menu_forward);
        assertEquals("Image#2", label.getText().toString());
        // Once the viewer moves, the label holds the bare index, "1", rather than an "Image#N"
        // text.
        click(activity, R.id.menu_back);
        assertEquals("1", label.getText().toString());
        assertEquals(colour(R.array.collection2, 1), shownColour(activity.findViewById(R.id.imgview1)));
        // From 1 the first back reaches 0 and the second must stay there.
        click(activity, R.id.menu_back);
        click(activity, R.id.menu_back);
        assertEquals("0", label.getText().toString());
        click(activity, R.id.menu_forward);
        assertEquals("1", label.getText().toString());
    }

    @Test
    public void shareAndSaveNeedThePermission() {
        for (int item : new int[]{R.id.menu_share, R.id.menu_save}) {
            // A fresh viewer for each item; without the permission, both share and save start only
            // the permission request, code 1, and no toast appears.
            MainActivity activity = viewer("collection1", "Image#0").get();
            click(activity, item);
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(1, request.requestCode);
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        assertNull(ShadowToast.getLatestToast());

        MainActivity activity = viewer("collection1", "Image#0").get();
        // Granted on the application after the activity exists, since the check happens at each
        // click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, R.id.menu_share);
        // Share wraps its ACTION_SEND in an outer intent under EXTRA_INTENT, as
        // Intent.createChooser does, with the image as EXTRA_STREAM.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        click(activity, R.id.menu_save);
        assertEquals("Image is saved successfully.", ShadowToast.getTextOfLatestToast());

        // Storage that can't be written: the insert fails, and share says so. The third image
        // inserted here gets id 3.
        shadowOf(activity.getContentResolver()).registerOutputStreamSupplier(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 3), () -> {
            throw new IllegalStateException("storage is full");
        });
        // With the write failing, no intent starts and the failure toast replaces the save toast.
        click(activity, R.id.menu_share);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Image could not be shared.", ShadowToast.getTextOfLatestToast());
    }

    static void clickToggle(MainActivity activity) {
        // Clicks every ImageButton child of the toolbar, the drawer toggle among them, then runs
        // frames so the drawer animation completes.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        frames(activity);
    }

    @Test
    public void drawerItemOpensItsCollectionAndBackClosesTheDrawer() {
        MainActivity activity = viewer("collection1", "Image#3").get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        clickToggle(activity);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        ((MenuBuilder) navigation.getMenu()).performItemAction(navigation.getMenu().getItem(1), 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("collection2", intent.getStringExtra("type"));
        assertEquals("Image#0", intent.getStringExtra("id2"));
        frames(activity);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        clickToggle(activity);
        // With the drawer open, the first back only closes it; the second, with it closed,
        // finishes the activity.
        activity.onBackPressed();
        frames(activity);
        assertFalse(drawer.isDrawerOpen(Gravity.START) || activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsOpensTheStoreElseTheWebPage() {
        MainActivity activity = viewer("collection1", "Image#0").get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // With activity checks off, Robolectric records any started intent, so the first attempt,
        // a market: URI, is what is seen.
        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());

        // Now only a browser is installed.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // Now a start with no matching activity throws ActivityNotFoundException; only the web URI
        // resolves, so the item must fall back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void bannerFollowsTheInterstitialAndBothAreDestroyed() {
        ActivityController<MainActivity> controller = viewer("collection1", "Image#0");
        LinearLayout banner = controller.get().findViewById(R.id.banner_container);
        // After setup the container's first child is the very AdView that getBannerAd returns.
        assertSame(MainActivity.getBannerAd(controller.get()), banner.getChildAt(0));
        // Destroying the activity must destroy that AdView, which in the stub removes it from its
        // parent.
        controller.destroy();
        assertEquals(0, banner.getChildCount());
        // A destroyed interstitial reports nothing, so no second banner comes.
        MainActivity.getInterstitialAd(controller.get()).loadAd();
        assertEquals(0, banner.getChildCount());
    }
}
