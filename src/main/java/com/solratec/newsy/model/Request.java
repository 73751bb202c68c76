/*
 * Bundles what one request needs: its ActionType, a body string, a listener for the response and
 * one for errors, and whether to show progress. The constructor sets the first four; showProgress
 * is the only field with a setter, which returns this for chaining. Type starts as
 * ActionType.NULL, but the constructor always overwrites it with the argument, even a null one.
 */
package com.solratec.newsy.model;

import com.solratec.newsy.config.AppConstants.ActionType;
import com.solratec.newsy.listener.ErrorListener;
import com.solratec.newsy.listener.ResponseListener;

public class Request {
    ActionType type = ActionType.NULL;
    ResponseListener listener;
    ErrorListener errorListener;
    /**
     * The progress dialog shows unless setShowProgress(false) is called.
     */
    boolean showProgress = true;
    String body;

    public Request(final ActionType type, String body, ResponseListener listener, ErrorListener errorListener) {
        this.type = type;
        this.body = body;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public ActionType getType() {
        return type;
    }

    public Request setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public String getBody() {
        return body;
    }

    public ResponseListener getListener() {
        return listener;
    }

    public ErrorListener getErrorListener() {
        return errorListener;
    }
}
