/*
 * Callback receiving either a response object or a failure message.
 */
package com.solratec.newsy.listener;

public interface ResponseListener {
    void onResponse(Object response);

    void onFailure(String message);
}
