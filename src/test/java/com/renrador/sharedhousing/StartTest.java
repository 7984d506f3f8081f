/*
 * Robolectric tests of the app's first launch: the home tab and the other tabs while logged out,
 * the version-update offer and the APK install, the location permission and the saved fix, and the
 * file path helpers. Each test sets up the backend store and device state through the AppTestBase
 * helpers before the TabActivity or the application starts, because the launch itself reads them.
 * Location is faked by granting the permission and placing a GPS last-known fix on the shadowed
 * LocationManager. Results that come after the triggering call are polled with waitFor instead of
 * asserted at once.
 */
package com.renrador.sharedhousing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;

import com.renrador.sharedhousing.app.MyApp;
import com.renrador.sharedhousing.ui.activity.TabActivity;
import com.renrador.sharedhousing.ui.fragment.HomeFragment;
import com.renrador.sharedhousing.ui.fragment.MeFragment;
import com.renrador.sharedhousing.ui.fragment.MessageFragment;
import com.renrador.sharedhousing.ui.fragment.OrderFragment;
import com.renrador.sharedhousing.utils.PrefsUtils;

import app.util.FileUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

public class StartTest extends AppTestBase {

    /**
     * Several fragments can sit in the fl_content container, so this picks the one that is not
     * hidden, which is the fragment the tab bar is showing; it returns null when every one is
     * hidden.
     */
    static Fragment shown(TabActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_content && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void launcherStartsAndEachTabOpensLoggedOut() {
        TabActivity activity = start(TabActivity.class);
        assertTrue(shown(activity) instanceof HomeFragment);

        activity.findViewById(R.id.rb_tab_order).performClick();
        assertTrue(shown(activity) instanceof OrderFragment);
        // With no user logged in, the order tab must show its ll_logout_view.
        assertEquals(View.VISIBLE, shown(activity).getView().findViewById(R.id.ll_logout_view).getVisibility());

        activity.findViewById(R.id.rb_tab_message).performClick();
        assertTrue(shown(activity) instanceof MessageFragment);

        activity.findViewById(R.id.rb_tab_me).performClick();
        assertTrue(shown(activity) instanceof MeFragment);
        // Logged out, the me tab shows this fixed greeting in tv_name instead of a user name.
        assertEquals("Hi~ 等你好久了", text(shown(activity).getView(), R.id.tv_name));
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() {
        // The version is set before start so that the check made at launch sees 2 and offers an
        // update; the next test sets 1 and expects no offer.
        store().setLatestVersion(2);
        start(TabActivity.class);
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the install", () -> {
            // This peeks rather than gets, so polling does not use up the intent before it is read
            // below.
            Intent next = shadowOf(app()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // Equal lengths show the installed file is the whole update.apk served by the backend.
        assertEquals(new File("stubs/backend/data/files/update.apk").length(), apk.length());
    }

    @Test
    public void noOfferWhenTheAppIsCurrent() throws Exception {
        store().setLatestVersion(1);
        TabActivity activity = start(TabActivity.class);
        waitFor("the home list", () -> HomeTest.hotels(activity).size() > 0);
        // The pause and the condition that is always true give the version answer time to arrive.
        // A null latest dialog then means no offer was made, not that the offer is still pending.
        Thread.sleep(300);
        waitFor("the version check", () -> true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** The user allows location, and the device has a fix. */
    static void allowLocation(MyApp app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // These coordinates come back as the exact strings "30.25" and "120.15" that the tests
        // read from the "lat" and "lng" prefs.
        fix.setLatitude(30.25);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The device has granted location before the app starts. */
    public static class LocatedApp extends MyApp {
        @Override
        public void onCreate() {
            // This runs before super.onCreate so that the permission and the fix already exist
            // when MyApp starts.
            allowLocation(this);
            super.onCreate();
        }
    }

    @Test
    @Config(application = LocatedApp.class)
    public void locationFixIsSavedForTheHomeList() {
        // No activity is started here, so the fix and the saved prefs come from the application
        // start alone.
        waitFor("the fix", () -> MyApp.lastLocation != null);
        assertEquals("30.25", PrefsUtils.getInstance(app()).getString("lat", ""));
        assertEquals("120.15", PrefsUtils.getInstance(app()).getString("lng", ""));
        assertNotNull(MyApp.lastLocation);
    }

    @Test
    public void launcherAsksForLocationAndLocatesOnceAllowed() {
        TabActivity activity = start(TabActivity.class);
        // The recorded request supplies the request code and the permission list that are handed
        // back below.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        waitFor("the home list", () -> HomeTest.hotels(activity).size() > 0);
        // The home list loads before the permission is granted, and no fix is taken yet.
        assertNull(MyApp.lastLocation);

        allowLocation(app());
        // The test delivers the permission result by calling the callback directly, with the
        // recorded code and one granted entry for each slot.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor("the fix", () -> MyApp.lastLocation != null);
        assertEquals("30.25", PrefsUtils.getInstance(app()).getString("lat", ""));
    }

    @Test
    public void fileNamesResolveInsideThePicturesAndCacheFolders() {
        assertEquals(new File(FileUtils.getPicturesDirPath(), "a.png").getPath(), FileUtils.resolvePicturesPath("a.png"));
        assertEquals(new File(FileUtils.getExternalCacheDirPath(), "a.png").getPath(), FileUtils.resolveCachePath("a.png"));
    }
}
