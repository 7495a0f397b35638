/*
 * Stand-in for the device's screen: a SurfaceHolder whose lockCanvas() gives a Canvas on a
 * screen-sized Bitmap, so the game loop draws real frames where no display exists. The other
 * members do nothing.
 */
package screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

public class ScreenSurface implements SurfaceHolder {
	public final Bitmap frame;

	public ScreenSurface(int width, int height) {
		frame=Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	@Override public Canvas lockCanvas() { return new Canvas(frame); }
	@Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
	@Override public void unlockCanvasAndPost(Canvas canvas) {}
	@Override public void addCallback(Callback callback) {}
	@Override public void removeCallback(Callback callback) {}
	@Override public boolean isCreating() { return false; }
	@Override public void setType(int type) {}
	@Override public void setFixedSize(int width, int height) {}
	@Override public void setSizeFromLayout() {}
	@Override public void setFormat(int format) {}
	@Override public void setKeepScreenOn(boolean screenOn) {}
	@Override public Rect getSurfaceFrame() { return new Rect(0, 0, frame.getWidth(), frame.getHeight()); }
	@Override public Surface getSurface() { return null; }
}
