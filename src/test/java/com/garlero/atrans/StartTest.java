/*
 * Starts SplashScreenActivity under Robolectric for a new install, for a stored login with user ID
 * "1", and for a stored login whose installed versionName is first 1.1.9 and then 1.2.0. Every
 * test grants the splash permissions before the activity is built, then checks through the
 * activity's shadow what the splash started. The permission, preference, waiting and settling
 * helpers come from AppTest.
 */
package com.garlero.atrans;

import android.content.Intent;

import com.garlero.atrans.retrofit.object.Info;
import com.garlero.atrans.ui.LoginActivity;
import com.garlero.atrans.ui.MainActivity;
import com.garlero.atrans.ui.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the splash screen asks for its permissions, then opens Login or runs the data chain to Main. */
public class StartTest extends AppTest {

    @Test
    public void newInstallGoesToLogin() {
        grantSplashPermissions();
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        settle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInUserRunsTheDataChainToMain() {
        grantSplashPermissions();
        prefs().setLogin(true);
        prefs().setUserID("1");
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // The chain to Main ends asynchronously, so the test polls until the shadow records a
        // started activity; peek leaves that intent queued so getNextStartedActivity below can
        // still take it.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Opening Main alone is not enough: Info rows in the default Realm show that the chain
        // stored what it fetched.
        assertFalse(Realm.getDefaultInstance().where(Info.class).findAll().isEmpty());
    }

    /** The server has 1.1.19: an install of 1.1.9 must update, one of 1.2.0 goes on, part by part. */
    @Test
    public void versionsCompareSegmentBySegment() {
        grantSplashPermissions();
        prefs().setLogin(true);
        prefs().setUserID("1");
        // Overrides the versionName the package manager reports for this app, which the splash
        // compares with the server's version.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "1.1.9";
        SplashScreenActivity older = Robolectric.setupActivity(SplashScreenActivity.class);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // With 1.1.9 an alert dialog appears and nothing is started, so the older install stays on
        // the splash.
        assertNull(shadowOf(older).getNextStartedActivity());
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "1.2.0";
        next(Robolectric.setupActivity(SplashScreenActivity.class), MainActivity.class);
    }
}
