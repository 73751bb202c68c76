/*
 * Shows the splash screen, starts the ads SDK, and on Android M and later makes sure camera and
 * external storage permissions are granted before moving on. Routing happens in three places with
 * the same rule: a stored login goes to BaseActivity, otherwise a first launch goes to OnBoarding,
 * otherwise BaseActivity. When permissions are already available, routing waits 1.5 seconds on a
 * Handler, and onDestroy cancels that pending task. When permissions must be requested, no timer
 * is posted, and routing happens at once in onRequestPermissionsResult.
 */
package com.solratec.newsy.ActivityUtil;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.solratec.newsy.R;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.util.AppUtil;
import com.solratec.newsy.model.UserSettings;

public class Splash extends AppCompatActivity {

    /**
     * Kept as fields so onDestroy can remove the exact Runnable that was posted.
     */
    private Handler handler;
    private Runnable redirectTask;
    private LocalStore localStore;

    /**
     * Finishing removes the splash from the back stack, so Back from the next screen does not
     * return to it.
     */
    private void launch(Class className) {
        startActivity(new Intent(this, className));
        finish();
    }

    private void checkPermissionsAndStart() {
        // Created before any branch because onRequestPermissionsResult also reads settings through
        // it.
        localStore = new LocalStore(this);
        MobileAds.initialize(this, AppConstants.AdConfig.adMobAppId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A permission check returns only granted or denied, so "not denied" here means both
            // permissions are granted.
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED &&
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
                handler = new Handler();
                redirectTask = new Runnable() {
                    @Override
                    public void run() {
                        // The login check comes first, so a logged-in user who still has the
                        // first-launch flag goes to BaseActivity, not OnBoarding.
                        if (localStore.readSettings(new UserSettings().setUserLogin(true)).isUserLogin()) {
                            launch(BaseActivity.class);
                        } else if (localStore.readSettings(new UserSettings().setFirstLaunch(true)).isFirstLaunch()) {
                            launch(OnBoarding.class);
                        } else {
                            launch(BaseActivity.class);
                        }
                    }
                };
                // 1500 ms delay before routing; it is cancelled if the activity is destroyed
                // first.
                handler.postDelayed(redirectTask, 1500L);
            } else {
                // Nothing is posted on this path; the result arrives in onRequestPermissionsResult
                // under the same request code.
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                        AppConstants.TabIndex.permissionsRequest);
            }
        } else {
            // Before Android M, permissions are granted at install, so routing is scheduled right
            // away.
            handler = new Handler();
            redirectTask = new Runnable() {
                @Override
                public void run() {
                    if (localStore.readSettings(new UserSettings().setUserLogin(true)).isUserLogin()) {
                        launch(BaseActivity.class);
                    } else if (localStore.readSettings(new UserSettings().setFirstLaunch(true)).isFirstLaunch()) {
                        launch(OnBoarding.class);
                    } else {
                        launch(BaseActivity.class);
                    }
                }
            };
            handler.postDelayed(redirectTask, 1500L);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        checkPermissionsAndStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Stops a pending redirect from starting a new screen after the splash has gone away.
            handler.removeCallbacks(redirectTask);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Camera is checked before storage, so one message shows at a time; after a denial this
        // method neither asks again nor routes, and the splash stays open.
        if (requestCode == AppConstants.TabIndex.permissionsRequest && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                AppUtil.showToast(this, AppUtil.getStringById(this, R.string.camera_permission), Toast.LENGTH_SHORT);
            } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                AppUtil.showToast(this, AppUtil.getStringById(this, R.string.external_storage_permission), Toast.LENGTH_SHORT);
            } else if (localStore.readSettings(new UserSettings().setUserLogin(true)).isUserLogin()) {
                launch(BaseActivity.class);
            } else if (localStore.readSettings(new UserSettings().setFirstLaunch(true)).isFirstLaunch()) {
                launch(OnBoarding.class);
            } else {
                launch(BaseActivity.class);
            }
        }
    }
}
