/*
 * Checks that the crash handler, once installed, writes one log file under the app's files/crash
 * directory and still passes the same throwable on to the default handler that was set before it.
 * The earlier default handler is put back at the end, even on failure, so later tests are not
 * affected.
 */
package com.alnorex.manji.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnorex.manji.AppTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** An uncaught exception is written to the crash log, then handed to the handler before it. */
@RunWith(AppTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void crashHandlerWritesTheCrashLog() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        // The recording handler has to be the default before init runs, because init takes the
        // current default as the handler it forwards crashes to; passedOn then shows that
        // forwarding.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        try {
            CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
            IllegalStateException crash = new IllegalStateException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            File[] logs = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crash").listFiles();
            assertEquals(1, logs.length);
            // The name must be crash-, then exactly fourteen digits, then .log.
            assertTrue(logs[0].getName().matches("crash-\\d{14}\\.log"));
            assertEquals(1, passedOn.size());
            assertEquals(crash, passedOn.get(0));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
