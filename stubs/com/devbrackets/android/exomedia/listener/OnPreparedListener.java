// Stand-in for the ExoMedia prepared listener.
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {

    void onPrepared();
}
