package com.selderix.identifier;

import android.content.Context;

import com.selderix.init.InitCallback;

/**
 * The SDK's core state after initialize: the app context, the default ad unit and the listener
 * still to be told that start-up finished (cleared once told).
 */
public class IdentifierHolder {
    final Context context;
    InitCallback callback;
    private final String defaultAdUnitId;

    public IdentifierHolder(Context context, String defaultAdUnitId, InitCallback callback) {
        this.context = context.getApplicationContext();
        this.defaultAdUnitId = defaultAdUnitId;
        this.callback = callback;
    }

    public String getDefaultAdUnitId() {
        return defaultAdUnitId;
    }
}
