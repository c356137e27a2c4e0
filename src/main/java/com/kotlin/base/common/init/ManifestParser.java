/*
 * Turns manifest meta-data into IAppLife instances. parse reads the application's meta-data Bundle
 * and keeps each key whose value is the string "IAppLife". parseModule then loads the class named
 * by that key through reflection. The list follows the Bundle's key order.
 */
package com.kotlin.base.common.init;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the application's meta-data and creates every IAppLife whose entry has the value
 * "IAppLife", the entry's name being the class name, e.g.
 * {@code <meta-data android:name="com.quavivel.map.MapApplication" android:value="IAppLife"/>}.
 */
public final class ManifestParser {
    private static final String MODULE_VALUE = "IAppLife";

    private final Context context;

    public ManifestParser(Context context) {
        this.context = context;
    }

    public List<IAppLife> parse() {
        List<IAppLife> appLifes = new ArrayList<>();
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    // Putting the constant first means null or non-string values never match, and
                    // they never throw.
                    if (MODULE_VALUE.equals(metaData.get(key))) {
                        appLifes.add(parseModule(key));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to read the app's own package info is turned into an unchecked exception, so
            // callers don't need to handle it.
            throw new RuntimeException("Unable to find metadata to parse IAppLife", e);
        }
        return appLifes;
    }

    private static IAppLife parseModule(String className) {
        try {
            // The class needs a public no-argument constructor. A class that is not an IAppLife
            // fails at the cast, which is not caught here.
            return (IAppLife) Class.forName(className).newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            // Any loading failure is rethrown with the class name attached.
            throw new RuntimeException("Unable to instantiate IAppLife " + className, e);
        }
    }
}
