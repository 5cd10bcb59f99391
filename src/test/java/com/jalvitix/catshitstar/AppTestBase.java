/*
 * Common setup for the app's Robolectric tests. Before each test it starts a fresh BackendServer,
 * points HttpUtils.BASE_URL at it, and routes every RxJava and RxAndroid scheduler to the
 * immediate one. After each test it stops the server and clears those hooks, so one test's
 * scheduling does not carry into the next. Subclasses call login for a signed-in user,
 * answerOnTheMainLooper when answers come from other threads, and waitFor or idleFor to let
 * main-looper work run.
 */
package com.jalvitix.catshitstar;

import android.os.Looper;

import com.jalvitix.catshitstar.call.HttpService;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Runs the app in Robolectric against the backend stand-in on loopback. Rx work runs at once on the
 * test's (main) thread, so a request and what the screen does with its answer are done when the
 * call that starts them returns.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * A new server for each test, started in startBackend.
     */
    protected BackendServer server;

    @Before
    public void startBackend() {
        server = BackendServer.start();
        // A static field, so each test overwrites it with the address of its own server.
        HttpUtils.BASE_URL = server.baseUrl();
        // Work subscribed on the io, newThread or computation schedulers runs on the calling
        // thread instead.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnNewThreadScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(s -> Schedulers.immediate());
        // Reset first, because RxAndroidPlugins accepts only one schedulers hook until it is
        // reset.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public rx.Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        // Drops the cached main-thread scheduler, so the next use of mainThread asks the hook that
        // was just registered.
        AndroidSchedulers.reset();
    }

    @After
    public void stopBackend() {
        server.stop();
        // Restores the real io, newThread and computation schedulers.
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    /**
     * For screens whose answers arrive on another thread (the OSS SDK's upload callbacks): the
     * main-thread scheduler posts to the main looper, as on a device.
     */
    protected static void answerOnTheMainLooper() {
        // Replaces the immediate hook that startBackend set; the reset calls here are needed for
        // the same reasons as there. Call it before the screen subscribes.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public rx.Scheduler getMainThreadScheduler() {
                // Work scheduled this way waits in the main looper until waitFor or idleFor runs
                // it.
                return AndroidSchedulers.from(Looper.getMainLooper());
            }
        });
        AndroidSchedulers.reset();
    }

    /**
     * Signs in by phone through the server's own code flow and stores the token where login
     * keeps it, as LoginActivity does.
     */
    protected String login(String phone) {
        HttpService api = HttpUtils.getObserveHttpService();
        // Asks the server to issue a code for the phone; blocking on the first answer makes sure
        // the code exists before lastVerifyCode reads it.
        api.getCheckWord(phone, true).toBlocking().first();
        // Signs in with that code, and the answer's data is the token; toBlocking().first() throws
        // if the call fails or emits nothing, so a failed login fails the test here.
        String token = api.loadService(phone, server.lastVerifyCode(phone)).toBlocking().first().data;
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", token);
        return token;
    }

    /**
     * Idles the main looper until the condition holds, for work that ends on other threads
     * (AsyncTask, timers); fails after 20 s.
     */
    protected static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        // The 20000 ms deadline is checked only between rounds, so a condition that never holds
        // fails a little after 20 s.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Runs what is queued on the main looper, so callbacks posted from worker threads are
            // delivered.
            ShadowLooper.idleMainLooper();
            try {
                // A short sleep between checks lets the other threads make progress.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs what is due on the main looper, timers included, up to millis from now.
     */
    protected static void idleFor(long millis) {
        // The looper clock moves forward by millis, so postDelayed work that falls due in that
        // span runs without waiting in real time.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
