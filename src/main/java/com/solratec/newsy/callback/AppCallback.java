/*
 * Receives an activity result passed on with onActivityResult's three arguments.
 */
package com.solratec.newsy.callback;

import android.content.Intent;

public interface AppCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
