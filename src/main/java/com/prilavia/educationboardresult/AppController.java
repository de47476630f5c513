/*
 * Application subclass that stores itself in a static field when created and lazily builds one
 * Volley request queue, which any screen reaches through getInstance().
 */
package com.prilavia.educationboardresult;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class AppController extends Application {

    public static final String TAG = AppController.class
            .getSimpleName();

    private RequestQueue requestQueue;
    private static AppController instance;

    public static synchronized AppController getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built on first use from the application context, so the queue is not tied to any one
            // activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    public void addToRequestQueue(Request<?> req) {
        // Every request queued here gets the same tag, so all of them can be found as one group.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this has run.
        instance = this;
    }
}
