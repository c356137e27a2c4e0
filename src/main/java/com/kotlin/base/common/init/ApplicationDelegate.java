/*
 * Forwards application lifecycle and login events to each IAppLife that ManifestParser.parse
 * returns for the base context. The list is built once in the constructor and each callback walks
 * it in list order. The login callbacks skip entries whose needMonitorLogin returns false.
 */
package com.kotlin.base.common.init;

import android.app.Application;
import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public class ApplicationDelegate implements IAppLife {

    private List<IAppLife> appLifes;

    public ApplicationDelegate(Context base) {
        ManifestParser manifestParser = new ManifestParser(base);
        appLifes = manifestParser.parse();
    }

    @Override
    public void attachBaseContext(Context base) {
        // A null or empty list turns this callback, and each of the others, into a no-op.
        if (appLifes != null && appLifes.size() > 0) {
            for (IAppLife life : appLifes) {
                life.attachBaseContext(base);
            }
        }
    }

    @Override
    public void onCreate(Application application) {
        if (appLifes != null && appLifes.size() > 0) {
            for (IAppLife life : appLifes) {
                life.onCreate(application);
            }
        }
    }


    @Override
    public void onTerminate(Application application) {
        if (appLifes != null && appLifes.size() > 0) {
            for (IAppLife life : appLifes) {
                life.onTerminate(application);
            }
        }
    }

    @Override
    public boolean needMonitorLogin() {
        // Returns false, so a caller that checks this before forwarding login events skips this
        // delegate; the gating inside loginOut and loginIn applies only to the wrapped entries.
        return false;
    }

    @Override
    public void loginOut() {
        if (appLifes != null && appLifes.size() > 0) {
            for (IAppLife life : appLifes) {
                // needMonitorLogin is asked again at each event rather than cached, so an entry's
                // answer can change between calls.
                if(life.needMonitorLogin())
                    life.loginOut();
            }
        }
    }

    @Override
    public void loginIn(JSONObject jsonObject) {
        if (appLifes != null && appLifes.size() > 0) {
            for (IAppLife life : appLifes) {
                if(life.needMonitorLogin())
                    life.loginIn(jsonObject);
            }
        }
    }
}
