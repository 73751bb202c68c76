package com.solratec.newsy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.model.SharedPrefObject;
import com.solratec.newsy.server.NewsServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: the news server stand-in, waiting for requests, starting screens. */
public final class TestSupport {
    private TestSupport() {
    }

    public static void startServer() {
        NewsServer.start();
    }

    /** Runs the main looper, letting background requests finish, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), type);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    /** Waits for the activity to start another screen, and returns that screen's intent. */
    public static Intent nextStarted(Activity activity) {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("view not shown", view != null);
        view.performClick();
    }

    /** Stores a logged-in user, as Login does after the server accepts it. */
    public static void logIn(String userId, String email) {
        LocalStore store = new LocalStore(RuntimeEnvironment.getApplication());
        store.writeSettings(new SharedPrefObject().setUserData(true).setUserId(userId).setEmail(email)
                .setFirstName("Rita").setLastName("Reader").setPicture(""));
        store.writeSettings(new SharedPrefObject().setSaveUserLogin(true).setUserLogin(true));
    }
}
