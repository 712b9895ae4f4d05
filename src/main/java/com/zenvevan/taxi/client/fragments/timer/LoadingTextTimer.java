/*
 * Keeps a listener supplied with a loading message that changes as time passes. A java.util.Timer
 * drives it, ticking once a second after a one-second delay. start resets the shared tick counter
 * and schedules the task. Each tick picks one of three strings by the counter's value, and the
 * final stage also cancels the timer through stop. The listener is called on the timer's
 * background thread, not the UI thread.
 */
package com.zenvevan.taxi.client.fragments.timer;

import android.content.Context;

import com.zenvevan.taxi.client.R;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingTextTimer {

	private Context context;
	/**
	 * Ticks since the last start: ticks 1–5 give the first text, 6–20 the second, and tick 21 the
	 * third with isStopAll set to true.
	 */
	private int counter = 0;
	private LoadingTextTimerListener listener = null;

	public LoadingTextTimer(Context context, LoadingTextTimerListener listener) {
		this.context = context;
		this.listener = listener;
	}

	private Timer timer = null;
	private TimerTask task = null;

	public void start() {
		counter = 0;
		task = new TimeTask();
		timer = new Timer();
		timer.schedule(task, 1 * 1000, 1 * 1000);
	}

	public void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	// Ticks once per second; the shown text changes after 5 and 20 seconds,
	// and the timer stops itself after the last stage.
	private class TimeTask extends TimerTask {
		@Override
		public void run() {
			counter += 1;
			try {
				if (listener != null) {
					if (counter >= 1 && counter <= 5) {
						listener.onLoadingCounter(
								context.getString(R.string.loading_text_01),
								false);

					} else if (counter >= 6 && counter <= 20) {
						listener.onLoadingCounter(
								context.getString(R.string.loading_text_02),
								false);

					} else if (counter > 20) {
						listener.onLoadingCounter(
								context.getString(R.string.loading_text_03),
								true);
						stop();
					}
				}
			} catch (NullPointerException ex) {
				ex.getLocalizedMessage();
			}
		}
	}

	public interface LoadingTextTimerListener {
		public void onLoadingCounter(String loadingText, boolean isStopAll);
	}
}
