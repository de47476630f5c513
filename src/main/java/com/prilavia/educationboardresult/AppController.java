package com.prilavia.educationboardresult;

import android.app.Application;

public class AppController extends Application {

    public static final String TAG = AppController.class
            .getSimpleName();

    private com.a.a.s requestQueue;
    private static AppController instance;

    /**
     * Returns null until onCreate has run, because instance is assigned only there.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    public com.a.a.s getRequestQueue() {
        // The queue is built once, on first use, from the application context, then reused for
        // every request.
        if (requestQueue == null) {
            requestQueue = com.a.a.a.q.a(getApplicationContext());
        }

        return requestQueue;
    }

    public void addToRequestQueue(com.a.a.p req) {
        req.a((Object) TAG);
        getRequestQueue().a(req);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
