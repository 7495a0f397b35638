package com.taldeno.westernslot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.robolectric.Robolectric;

import screen.ScreenSurface;

/**
 * Starts SlotActivity, hands GamePanel a screen and starts its game loop as Android would, and
 * taps the screen as a user does: through the window, so each view gets only the touches Android
 * would hand it.
 */
class Igrac {
	Singleton mojpanel=Singleton.getInstance();
	SlotActivity act;
	GamePanel panel;
	ScreenSurface ekran;

	Igrac() {
		// One Singleton serves every test: what the process starts with comes back here.
		mojpanel.infoon=true;
		mojpanel.winsc=false;
		mojpanel.govers=false;
		// Robolectric clears the main looper between tests, so images and sounds load anew and
		// the more-games timer starts again (at scale 1.0 loading twice changes nothing).
		mojpanel.spin=null;
		act=Robolectric.buildActivity(SlotActivity.class).setup().get();
		ViewGroup content=act.findViewById(android.R.id.content);
		panel=(GamePanel)((ViewGroup)content.getChildAt(0)).getChildAt(0);
		ekran=new ScreenSurface(mojpanel.sirina, mojpanel.visinaekrana);
		panel.holder=ekran;
		panel.surfaceCreated(ekran);
	}

	void dodir(float x, float y, int action) {
		long t=SystemClock.uptimeMillis();
		MotionEvent e=MotionEvent.obtain(t, t, action, x, y, 0);
		act.dispatchTouchEvent(e);
		e.recycle();
	}

	void tap(float x, float y) {
		dodir(x, y, MotionEvent.ACTION_DOWN);
		dodir(x, y, MotionEvent.ACTION_UP);
	}

	/** Waits in real time, at most 30 s, while the reels turn. */
	void cekajBubnjeve() throws InterruptedException {
		long kraj=System.currentTimeMillis()+30000;
		while((mojpanel.startanim||mojpanel.anim)&&System.currentTimeMillis()<kraj)
			Thread.sleep(20);
	}

	/** Runs the posted payout, flash and enable steps to their end. */
	void isplati() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
	}

	void kraj() {
		panel.surfaceDestroyed(ekran);
	}
}
