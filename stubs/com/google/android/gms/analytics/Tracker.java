// Stand-in for Google Analytics v4's Tracker: send() writes the hit, with the tracker's own fields, to the log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    public static final String LOG_TAG = "GAv4";

    private final GoogleAnalytics analytics;
    private final Map<String, String> fields = new TreeMap<String, String>();

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        fields.put("&tid", trackingId);
    }

    /**
     * Empty here, while the real Tracker installs a handler that reports uncaught exceptions.
     */
    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }

    public void setClientId(String clientId) {
        fields.put("&cid", clientId);
    }

    public void setSessionTimeout(long seconds) {
    }

    public void setAppVersion(String version) {
        fields.put("&av", version);
    }

    public void setAppName(String name) {
        fields.put("&an", name);
    }

    public void setScreenName(String name) {
        fields.put("&cd", name);
    }

    public void setLanguage(String language) {
        fields.put("&ul", language);
    }

    public void setLocation(String location) {
        fields.put("&dl", location);
    }

    public void setScreenResolution(int width, int height) {
        fields.put("&sr", width + "x" + height);
    }

    public void setViewportSize(String size) {
        fields.put("&vp", size);
    }

    /**
     * Only logs the merged hit here, while the real Tracker queues it for dispatch to Google
     * Analytics.
     */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new TreeMap<String, String>(fields);
        hit.putAll(params);
        Log.i(LOG_TAG, (analytics.isDryRunEnabled() ? "Dry run hit: " : "Hit: ") + hit);
    }
}
