package com.alnorex.manji;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;
import stubs.server.StubServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Starts the backend stand-in (stubs/server), which every request of the app reaches through the
 * JVM's proxy settings. Robolectric makes a new application for every test in one process, where a phone starts a new
 * process: the libraries' once-per-process state is reset before the application is made.
 * Then the device's id is set, as a phone has one.
 * A phone also ends the former process with all its threads: what the test before left going (its
 * timers, RxJava's scheduled work, its requests still on their way) is ended or let answer before
 * the next application is made, and what it posted to the main looper is dropped by Robolectric's
 * reset of the loopers in the set-up.
 */
public class AppTestRunner extends RobolectricTestRunner {

    /** the sandbox of the test before, whose main looper its threads post to */
    private static ClassLoader former;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        StubServer.start();
        if (former != null) endWhatIsLeftGoing(former);
        former = sandbox.getRobolectricClassLoader();
        // each test starts from the seed files (the test's own StubServer is the sandbox's copy)
        StubServer.reset();
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        set(loader, "com.bumptech.glide.request.target.ViewTarget", "tagId", null);
        set(loader, "com.bumptech.glide.request.target.ViewTarget", "isTagUsedAtLeastOnce", false);
        set(loader, "com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        set(loader, "com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        // the former applications' subscribers and sticky events (a former test's location among them)
        set(loader, "org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        // the in-app broadcasts' receivers that a former test's screens left registered
        set(loader, "android.support.v4.content.LocalBroadcastManager", "mInstance", null);
        // the file cache kept in the former application's cache folder
        set(loader, "com.alnorex.manji.cache.ACache", "instance", null);
        // the session a former test signed in, kept in memory (a new process reads it from the preferences)
        set(loader, "com.kotlin.base.utils.CommonUtil", "sessinId", "");
        // the activities a former test left open, and the crash handler its application installed
        Field open = loader.loadClass("com.kotlin.base.utils.ActivityTaskManager").getDeclaredField("activities");
        open.setAccessible(true);
        ((java.util.Map<?, ?>) open.get(null)).clear();
        Thread.setDefaultUncaughtExceptionHandler(null);
        // the hotel dates a former test chose (a new process starts at tonight), and the days a former calendar marked
        Object dates = loader.loadClass("com.kotlin.base.utils.DateUtils").getField("INSTANCE").get(null);
        java.lang.reflect.Method day = dates.getClass().getMethod("getStringDataTime", int.class);
        set(loader, "com.alnorex.manji.config.Constant", "CHECK_In", day.invoke(dates, 0));
        set(loader, "com.alnorex.manji.config.Constant", "CHECK_OUT", day.invoke(dates, 1));
        set(loader, "com.alnorex.manji.views.MyCalendar", "viewIn", null);
        set(loader, "com.alnorex.manji.views.MyCalendar", "viewOut", null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // a phone has an ANDROID_ID, which the app sends as deviceid
        Object app = loader.loadClass("org.robolectric.RuntimeEnvironment").getMethod("getApplication").invoke(null);
        Object resolver = app.getClass().getMethod("getContentResolver").invoke(app);
        loader.loadClass("android.provider.Settings$Secure")
                .getMethod("putString", loader.loadClass("android.content.ContentResolver"), String.class, String.class)
                .invoke(null, resolver, "android_id", "9774d56d682e549c");
    }

    private static void endWhatIsLeftGoing(ClassLoader loader) throws Exception {
        // RxJava's delays, intervals and the work on its threads
        Class<?> schedulers = loader.loadClass("io.reactivex.schedulers.Schedulers");
        schedulers.getMethod("shutdown").invoke(null);
        schedulers.getMethod("start").invoke(null);
        // java.util.Timer's threads, cancelled as Timer.cancel() does
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!t.getClass().getName().equals("java.util.TimerThread")) continue;
            Field queueField = t.getClass().getDeclaredField("queue");
            Field more = t.getClass().getDeclaredField("newTasksMayBeScheduled");
            queueField.setAccessible(true);
            more.setAccessible(true);
            Object queue = queueField.get(t);
            Method clear = queue.getClass().getDeclaredMethod("clear");
            clear.setAccessible(true);
            synchronized (queue) {
                more.setBoolean(t, false);
                clear.invoke(queue);
                queue.notify();
            }
        }
        // the answers still on their way reach their callers, which post them to the former main looper
        StubServer.awaitQuiet(300);
    }

    private static void set(ClassLoader loader, String type, String name, Object value) throws ReflectiveOperationException {
        Field field = loader.loadClass(type).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
