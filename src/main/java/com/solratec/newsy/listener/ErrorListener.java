/*
 * Callback for when a request finds no internet connection.
 */
package com.solratec.newsy.listener;

public interface ErrorListener {
    void onNoInternet();
}
