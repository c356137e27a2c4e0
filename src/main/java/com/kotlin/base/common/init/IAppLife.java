/*
 * Callbacks an application passes to pluggable modules: context attach, create and terminate, plus
 * login-out and login-in events that needMonitorLogin decides whether to deliver.
 */
package com.kotlin.base.common.init;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

public interface IAppLife {

    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);

    boolean needMonitorLogin();

    void loginOut();

    void loginIn(JSONObject jsonObject);
}
