/*
 * Stand-in for the ad network's SDK, which is not rebuilt here: a banner that shows a solid bar
 * with the word AD, and an interstitial that is loaded when asked and, when shown, only logs.
 * No network, no counters.
 */
package ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

public class AdNetwork {

	public static class Banner extends View {
		Paint p=new Paint();
		public Banner(Context c) {
			super(c);
			setBackgroundColor(Color.DKGRAY);
			p.setColor(Color.WHITE);
			p.setTextAlign(Paint.Align.CENTER);
		}

		@Override
		protected void onDraw(Canvas can) {
			p.setTextSize(getHeight()*0.6f);
			can.drawText("AD", getWidth()/2f, getHeight()*0.75f, p);
		}
	}

	public static class Interstitial {
		boolean ready=false;
		public boolean isReady() {
			return ready;
		}

		public void load() {
			ready=true;
		}

		// Shown off the UI thread by the game, so it only logs.
		public void show() {
			Log.i("AdNetwork", "interstitial shown");
			ready=false;
		}
	}
}
