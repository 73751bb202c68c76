/*
 * Launches the app the way Android does, by resolving its MAIN/LAUNCHER activity, then runs the
 * splash screen's clock to see which screen it opens next. The tests vary the stored login and
 * whether camera and storage permissions are granted.
 */
package com.solratec.newsy;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.solratec.newsy.ActivityUtil.BaseActivity;
import com.solratec.newsy.ActivityUtil.OnBoarding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1, and the README's start command: the app started as Android starts it, from its launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Activity launchFromLauncher(boolean grant) throws Exception {
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // The application object has to be MyApplication, which shows that the manifest's
        // application class was used.
        assertTrue(app instanceof MyApplication);
        if (grant) {
            // These are the two permissions the splash asks for when they are missing.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity that matches the launcher intent is the one Android would start.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup runs create, start and resume, so the splash begins its timer.
        return Robolectric.buildActivity(type, launcher.setClassName(app, info.activityInfo.name)).setup().get();
    }

    private String screenAfterSplash(Activity splash) throws Exception {
        // 1500 ms lets the splash delay pass before the next intent is read.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The next screen is built for real, so it has to start without errors.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        String name = screen.getClass().getSimpleName();
        System.out.println("Screen reached: " + name);
        return name;
    }

    @Test
    public void firstLaunchOpensOnBoarding() throws Exception {
        assertEquals(OnBoarding.class.getSimpleName(), screenAfterSplash(launchFromLauncher(true)));
    }

    @Test
    public void loggedInLaunchOpensShell() throws Exception {
        TestSupport.logIn("1", "reader@example.com");
        assertEquals(BaseActivity.class.getSimpleName(), screenAfterSplash(launchFromLauncher(true)));
    }

    @Test
    public void withoutPermissionsSplashAsksForThem() throws Exception {
        Activity splash = launchFromLauncher(false);
        // Two seconds of looper time, after which both permissions have been requested.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        shadowOf(splash).getNextStartedActivity(); // the permission dialog
        // The splash opens no screen while the permissions are still ungranted.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
