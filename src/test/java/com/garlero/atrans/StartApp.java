package com.garlero.atrans;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlero.atrans.ui.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test (surefire's default patterns leave it out): launches the manifest's
 * launcher activity through SalesmartApplication against the backend stand-in, grants what the
 * splash asks for as a user tapping Allow would, gives the device a location, and prints each
 * screen that opens with the texts it shows. Run: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        System.out.println("backend stand-in at " + server.url());
        grantSplashPermissions();
        giveLocation(-6.1754, 106.8272);
        Activity screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        for (int opened = 0; screen != null && opened < 5; opened++) {
            settle();
            System.out.println("== " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = next == null ? null : (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().toString().trim().length() > 0) {
                System.out.println("   " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("   [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
