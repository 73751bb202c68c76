package com.solratec.newsy.request;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.Toast;

import a.a.a.b_2;
import com.google.gson.Gson;
import com.solratec.newsy.R;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.config.AppConstants.ActionType;
import com.solratec.newsy.data.post.HomeResponse;
import com.solratec.newsy.font.FontUtil;
import com.solratec.newsy.listener.ErrorListener;
import com.solratec.newsy.listener.ResponseListener;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.RequestParams;
import com.solratec.newsy.model.ServiceRequest;
import com.solratec.newsy.util.AppUtil;

public class RequestLoader {
    RequestTask task;

    public RequestLoader(final ServiceRequest request) {
        // With no network the task is never created or run. The observer is told if one is set;
        // otherwise a toast is shown.
        if (!AppUtil.isNetworkAvailable(request.getContext())) {
            if (request.getObserver() != null) {
                request.getObserver().onNoInternet();
            } else {
                AppUtil.showToast(request.getContext(), AppUtil.getStringById(request.getContext(), R.string.internet_not_available), Toast.LENGTH_LONG);
            }
        } else {

            // The task's server, message and method come from query, body and tag, and the POST
            // body comes from the params key, matching the mapping in Builder.build.
            task = new RequestTask(
                    request.getContext(), request.getQuery(),
                    request.getBody(), request.getTag(), request.isEnabled(), request.getParams().getKey()) {

                @Override
                public void onResult(String result, b_2 progressDialog) {
                    Object data = null;
                    String messageText = null;
                    String code = null;

                    // This runs on the main thread after the request, so the dialog can be
                    // dismissed and toasts shown here.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    if (result != null) {
                        // A result equal to this text, ignoring case, only shows a toast; neither
                        // the handler nor the observer is called.
                        if (result.equalsIgnoreCase("Connection Error")) {
                            AppUtil.showToast(context, AppUtil.getStringById(context, R.string.connection_error), Toast.LENGTH_LONG);

                        } else {
                            HomeResponse userResponse = null;
                            Gson gson = new Gson();

                            // Every action parses the same HomeResponse. Only the value handed to
                            // onResponse differs: list-type actions get
                            // NewsObject.buildFromResponse, REGISTER and LOGIN get the user, and
                            // the rest get the whole response.
                            if (request.getAction() == ActionType.HOME) {
                                userResponse = gson.fromJson(result, HomeResponse.class);
                                messageText = userResponse.getMessage();
                                code = userResponse.getCode();

                                data = NewsObject.buildFromResponse(request.getAction(), userResponse);

                            } else if (request.getAction() == ActionType.SEARCH) {
                                userResponse = gson.fromJson(result, HomeResponse.class);
                                messageText = userResponse.getMessage();
                                code = userResponse.getCode();

                                data = NewsObject.buildFromResponse(request.getAction(), userResponse);

                            } else if (request.getAction() == ActionType.CATEGORY_NEWS) {
                                userResponse = gson.fromJson(result, HomeResponse.class);
                                messageText = userResponse.getMessage();
                                code = userResponse.getCode();

                                data = NewsObject.buildFromResponse(request.getAction(), userResponse);

                            } else if (request.getAction() == ActionType.RELATED_POST) {
                                userResponse = gson.fromJson(result, HomeResponse.class);
                                messageText = userResponse.getMessage();
                                code = userResponse.getCode();

                                data = NewsObject.buildFromResponse(request.getAction(), userResponse);

                            } else if (request.getAction() == ActionType.ADD_COMMENTS) {
                                userResponse = gson.fromJson(result, HomeResponse.class);
                                messageText = userResponse.getMessage();
                                code = userResponse.getCode();

                                data = userResponse;

                            } else if (request.getAction() == ActionType.FAVOURITES) {
                                userResponse = gson.fromJson(result, HomeResponse.class);
                                messageText = userResponse.getMessage();
                                code = userResponse.getCode();

                                data = NewsObject.buildFromResponse(request.getAction(), userResponse);

                            } else if (request.getAction() == ActionType.ADD_FAVOURITES) {
                                userResponse = gson.fromJson(result, HomeResponse.class);
                                messageText = userResponse.getMessage();
                                code = userResponse.getCode();

                                data = userResponse;

                            } else if (request.getAction() == ActionType.DELETE_FAVOURITES) {
                                userResponse = gson.fromJson(result, HomeResponse.class);
                                messageText = userResponse.getMessage();
                                code = userResponse.getCode();

                                data = userResponse;

                            } else if (request.getAction() == ActionType.REGISTER) {
                                userResponse = gson.fromJson(result, HomeResponse.class);
                                messageText = userResponse.getMessage();
                                code = userResponse.getCode();

                                data = userResponse.getUser();

                            } else if (request.getAction() == ActionType.LOGIN) {
                                userResponse = gson.fromJson(result, HomeResponse.class);
                                messageText = userResponse.getMessage();
                                code = userResponse.getCode();

                                data = userResponse.getUser();

                            } else if (request.getAction() == ActionType.UPDATE_PROFILE) {
                                userResponse = gson.fromJson(result, HomeResponse.class);
                                messageText = userResponse.getMessage();
                                code = userResponse.getCode();

                                data = userResponse;


                            } else if (request.getAction() == ActionType.REPORT_ARTICLE) {
                                userResponse = gson.fromJson(result, HomeResponse.class);
                                messageText = userResponse.getMessage();
                                code = userResponse.getCode();

                                data = userResponse;

                            } else if (request.getAction() == ActionType.FORGOT) {
                                userResponse = gson.fromJson(result, HomeResponse.class);
                                messageText = userResponse.getMessage();
                                code = userResponse.getCode();

                                data = userResponse;

                            }

                            // Only the httpAccepted code counts as success. Every other code,
                            // partial content included, goes to onFailure with the server's
                            // message. With no handler the result is dropped.
                            if (request.getHandler() != null && AppConstants.HttpCodes.httpAccepted.equalsIgnoreCase(code)) {
                                request.getHandler().onResponse(data);

                            } else if (request.getHandler() != null && AppConstants.HttpCodes.httpPartialContent.equalsIgnoreCase(code)) {
                                request.getHandler().onFailure(messageText);

                            } else if (request.getHandler() != null) {
                                request.getHandler().onFailure(messageText);
                            }
                        }

                    }
                }
            };

            // doInBackground casts its params to String[]
            task.execute(new String[0]);
        }
    }

    /**
     * Results arrive in onResult, which the creator overrides. The dialog is built in onPreExecute
     * and passed along so the override can dismiss it.
     */
    private static abstract class RequestTask extends AsyncTask<Object, Void, String> {
        public b_2 progressDialog;
        public String server;
        public String message;
        public String method;
        public Context context;
        public String postData;
        public boolean showProgress;

        public RequestTask(Context context, String server, String message, String methodType, boolean enabled, String postData) {
            this.server = server;
            this.message = message;
            method = methodType;
            this.context = context;
            this.postData = postData;
            showProgress = enabled;
            AppUtil.logError("Data in One", "Server " + server + " Loading Message " + message + " Type " + method);
        }

        public abstract void onResult(String result, b_2 progressDialog);

        protected String sendRequest(String... params) {
            String result = null;

            // The method name is matched without regard to case; any value other than POST or GET
            // sends nothing, leaves the result null, and no handler is then called.
            if (method.equalsIgnoreCase(AppConstants.HttpMethod.POST.name())) {
                result = ApiClient.postRequest(server, postData, method);
            } else if (method.equalsIgnoreCase(AppConstants.HttpMethod.GET.name())) {
                result = ApiClient.getRequest(server, method);
            }

            return result;
        }

        @Override
        protected String doInBackground(Object[] params) {
            // The params array is never read by sendRequest; the URL, method and body all come
            // from the fields.
            return sendRequest((String[]) params);
        }

        /**
         * onResult may already have dismissed the dialog, so it is dismissed again only if still
         * showing. The dialog is never null here, because onPreExecute always builds it before the
         * request starts.
         */
        protected void handleResult(String result) {
            super.onPostExecute(result);
            AppUtil.logError("Data Getting Data", result + " ");
            onResult(result, progressDialog);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is built even when showProgress is false, so handleResult can read it
            // without a null check.
            progressDialog =
                    new b_2.a_2(context)
                            .c(100)
                            .a(-1)
                            .a(message)
                            .a(FontUtil.getTypeface(context))
                            .b(Color.DKGRAY)
                            .a();

            // Touches outside the dialog do not close it, so it stays up until the result arrives.
            progressDialog.setCanceledOnTouchOutside(false);

            // When showProgress is false, or the context is null, the dialog is built but never
            // shown.
            if (context != null && showProgress)
                progressDialog.show();

            AppUtil.logError("Data in Constructor", "Server " + server + " Loading Message " + message + " Type " + method);
        }
    }

    public static class Builder {
        AppConstants.ActionType requestType;
        Context context;
        String message;
        String postData;
        ResponseListener connectionCallback;
        ErrorListener resultListener;
        String title;
        /**
         * Progress is shown unless the caller turns it off.
         */
        boolean showProgress = true;
        String user;
        String category;
        String password;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRequestType(AppConstants.ActionType requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder setConnectionCallback(ResponseListener connectionCallback) {
            this.connectionCallback = connectionCallback;
            return this;
        }

        public Builder setResultListener(ErrorListener resultListener) {
            this.resultListener = resultListener;
            return this;
        }

        public Builder setUser(String user) {
            this.user = user;
            return this;
        }

        public Builder setShowProgress(boolean showProgress) {
            this.showProgress = showProgress;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setPostData(String postData) {
            this.postData = postData;
            return this;
        }

        /**
         * The fields are renamed on the way in. The title becomes the URL, the message becomes the
         * HTTP method name ("POST" or "GET"), the user becomes the progress-dialog text and the
         * password becomes the POST body. The category and postData go into the params but are
         * never read by RequestTask.
         */
        public RequestLoader build() {
            ServiceRequest request = new ServiceRequest()
                    .setContext(context)
                    .setQuery(title)
                    .setBody(user)
                    .setParams(new RequestParams().setKey(password).setValue(category).setLabel(postData))
                    .setTag(message)
                    .setEnabled(showProgress)
                    .setAction(requestType)
                    .setHandler(connectionCallback)
                    .setObserver(resultListener);

            return new RequestLoader(request);
        }
    }

}
