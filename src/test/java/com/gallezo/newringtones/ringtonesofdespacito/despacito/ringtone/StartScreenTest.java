/*
 * Robolectric tests for the splash and start screens: navigation, outgoing links, the share
 * permission flow, the double back press and the ads, whose loads are answered by posts on the
 * main looper. JUnit makes a new instance per test, so start is a freshly set-up start screen each
 * time. nextStarted returns the class of an explicit intent or the data string of an implicit one,
 * so one helper checks both screens and links.
 */
package com.gallezo.newringtones.ringtonesofdespacito.despacito.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Despacito_StartActivity start = Robolectric.buildActivity(Despacito_StartActivity.class).setup().get();

    private String nextStarted() {
        Intent next = shadowOf(start).getNextStartedActivity();
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    @Test
    public void splashOpensTheStartScreenAfterTwoSeconds() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Despacito_SplashActivity.class.getName(), launch.getComponent().getClassName());
        // Only created, not resumed, so the switch to the start screen must come from onCreate.
        Despacito_SplashActivity splash = Robolectric.buildActivity(Despacito_SplashActivity.class, launch).create().get();

        // Boundary check: at 1999 ms nothing has started, and one more millisecond starts the
        // start screen, so the delay is exactly 2000 ms.
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(Despacito_StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void toolbarAndButtonsOpenTheListAndTheFavourites() {
        assertEquals(app.getString(R.string.app_name), ((Toolbar) start.findViewById(R.id.toolbar)).getTitle());

        start.findViewById(R.id.imageViewStart).performClick();
        assertEquals(Despacito_MainActivity.class.getName(), nextStarted());
        start.findViewById(R.id.imageViewFav).performClick();
        assertEquals(Despacito_FavouriteActivity.class.getName(), nextStarted());
    }

    @Test
    public void cardOpensTheStoreAndFallsBackToTheWeb() {
        start.findViewById(R.id.app1).performClick();
        // Robolectric accepts any intent while checkActivities is off, so the market link goes out
        // directly.
        assertEquals("market://details?id=com.gallezo.acdcringtonesfree.acdc.ringtone", nextStarted());

        String web = "http://play.google.com/store/apps/details?id=com.gallezo.acdcringtonesfree.acdc.ringtone";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With checkActivities on, an intent that nothing resolves throws
        // ActivityNotFoundException. Only the web link has a resolver, so the screen is expected
        // to fall back to it.
        shadowOf(app).checkActivities(true);
        start.findViewById(R.id.app1).performClick();
        assertEquals(web, nextStarted());
    }

    @Test
    public void menuRatesOpensPolicyFindsMoreAndSharesOnceAllowed() {
        String store = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        // Calls the menu handler directly with fake items instead of opening the options menu.
        start.onOptionsItemSelected(new RoboMenuItem(R.id.rate));
        assertEquals(store, nextStarted());
        start.onOptionsItemSelected(new RoboMenuItem(R.id.privacypolicy));
        assertEquals("https://policy.example/home", nextStarted());
        start.onOptionsItemSelected(new RoboMenuItem(R.id.more));
        assertEquals("market://search?q=pub:" + app.getString(R.string.account_name), nextStarted());

        start.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        // Without the storage permission, share first asks for it. Robolectric records the request
        // as an intent with request code 5.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(start).getNextStartedActivity().getAction());
        assertEquals(5, shadowOf(start).getLastRequestedPermission().requestCode);

        // Once the permission is granted, share opens a chooser around a send intent whose text is
        // the store link plus an hl=en parameter.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        start.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(store + "&hl=en", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backExitsOnlyOnASecondPressWithinTwoSeconds() {
        start.onBackPressed();
        // The first press only warns with a toast.
        assertEquals("Please Click Back Again to Exit", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        // After 2000 ms the window has passed, so this press only warns again. The next press,
        // with no delay, finishes the screen.
        start.onBackPressed();
        assertFalse(start.isFinishing());
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }

    @Test
    public void adsFillTheirContainersOnceLoaded() {
        // Runs the posted load answers so both native ads and the banner fill in.
        ShadowLooper.idleMainLooper();
        for (int container : new int[] {R.id.native_ad_container1, R.id.native_ad_container2}) {
            ViewGroup nativeAd = start.findViewById(container);
            assertEquals(View.VISIBLE, nativeAd.getVisibility());
            TextView title = nativeAd.getChildAt(0).findViewById(R.id.native_ad_title);
            assertFalse(title.getText().toString().isEmpty());
        }
        // One AdChoices view per native ad.
        assertEquals(2, ((ViewGroup) start.findViewById(R.id.ad_choices_container)).getChildCount());
        assertEquals(View.VISIBLE, start.findViewById(R.id.banner_container1).getVisibility());
    }

    @Test
    public void closingTheScreenDestroysItsAds() {
        // destroy must reach every ad: the banner, expected as the container's first child, and
        // both native ad fields.
        Despacito_StartActivity closed = Robolectric.buildActivity(Despacito_StartActivity.class).setup().destroy().get();
        assertTrue(((Ad) ((ViewGroup) closed.findViewById(R.id.banner_container1)).getChildAt(0)).isAdInvalidated());
        assertTrue(closed.nativeAd1.isAdInvalidated());
        assertTrue(closed.nativeAd2.isAdInvalidated());
    }
}
