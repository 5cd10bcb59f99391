/*
 * A cancellable countdown driven by one chain of handler messages on the main thread. start()
 * fixes an end time on the elapsed-realtime clock and posts the first message. Each handled
 * message measures the time left from that end time, then ticks and posts the next, waits out the
 * last part, or finishes. start(), cancel() and message handling all synchronize on the timer, and
 * mCancelled is checked again after onTick so a callback can cancel the timer.
 */
package com.jalvitix.catshitstar.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * A countdown that reports on the main thread: a first onTick as soon as the main thread is free
 * after start(), then one every countDownInterval while time is left, and onFinish once the time
 * is up.
 * <p>
 * onTick gets the time left and the share of the whole time already past, 0 to 100. A tick that
 * would fall less than one interval before the end is skipped; the next call is onFinish. A
 * countdown of 0 ms or less calls onFinish at once, inside start(). start() on a running timer
 * starts it over; cancel() stops it with no onFinish.
 */
public abstract class AdvancedCountdownTimer {

    private static final int MSG_RUN = 1;

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    /**
     * The end time is set by start() on SystemClock.elapsedRealtime(), so wall-clock changes do
     * not move it and it keeps counting through deep sleep.
     */
    private long mStopTimeInFuture;
    /**
     * Checked at the top of every message and again after onTick, because removeMessages cannot
     * stop a message that is already being handled.
     */
    private boolean mCancelled = false;

    /**
     * Bound to the main looper, so onTick and onFinish run on the main thread whichever thread
     * called start().
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Java locks are reentrant, so onTick or onFinish may call cancel() or start() from
            // inside this block.
            synchronized (AdvancedCountdownTimer.this) {
                if (mCancelled) {
                    return;
                }
                long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < mCountdownInterval) {
                    // No tick for the last part; wait until the end.
                    sendMessageDelayed(obtainMessage(MSG_RUN), millisLeft);
                } else {
                    long tickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft, percentPassed(millisLeft));
                    if (mCancelled) {
                        return;
                    }
                    // The time onTick took is taken off the next delay, so ticks keep their pace.
                    long delay = tickStart + mCountdownInterval - SystemClock.elapsedRealtime();
                    // Example: with a 1000 ms interval and an onTick that took 2500 ms, delay goes
                    // 1000 − 2500 = −1500, then −500, then 500. The missed ticks are skipped and
                    // the next one lands back on the interval grid.
                    while (delay < 0) {
                        delay += mCountdownInterval;
                    }
                    sendMessageDelayed(obtainMessage(MSG_RUN), delay);
                }
            }
        }
    };

    /**
     * @param millisInFuture    the whole countdown, in ms
     * @param countDownInterval the time between onTick calls, in ms
     */
    public AdvancedCountdownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG_RUN);
    }

    public final synchronized AdvancedCountdownTimer start() {
        mCancelled = false;
        // Drops any pending message, so calling start() again never leaves two message chains
        // running.
        mHandler.removeMessages(MSG_RUN);
        // Returning here means percentPassed, which divides by mMillisInFuture, never runs with
        // zero.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        // Sent with no delay, so the first onTick comes as soon as the main thread handles it,
        // with a percent of 0 or close to it.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_RUN));
        return this;
    }

    private int percentPassed(long millisLeft) {
        // Example: 10000 ms in all with 7500 ms left gives (2500 × 100) / 10000 = 25; integer
        // division rounds down.
        return (int) ((mMillisInFuture - millisLeft) * 100 / mMillisInFuture);
    }

    public abstract void onTick(long millisUntilFinished, int percent);

    public abstract void onFinish();
}
