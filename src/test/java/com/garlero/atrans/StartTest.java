package com.garlero.atrans;

import android.content.Intent;

import com.garlero.atrans.retrofit.object.Info;
import com.garlero.atrans.ui.LoginActivity;
import com.garlero.atrans.ui.MainActivity;
import com.garlero.atrans.ui.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(Realm.getDefaultInstance().where(Info.class).findAll().isEmpty());
    }
}
