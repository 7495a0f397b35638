/*
 * A tappable image rectangle in scaled screen coordinates, shifted down by topoffset. It draws one
 * of the mojpanel.mg images, chosen at random. A Handler re-posts a Runnable every 15 seconds to
 * pick a new image, and nothing in this class removes that callback.
 */
package com.taldeno.westernslot;

import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;

import java.util.Random;

public class MoreGamesTaster {
	public boolean enabled=true, pressed = false;
	public int width, height;
	Random rnd=new Random();
	/**
	 * Indexes 0 to 4, so mojpanel.mg needs at least five bitmaps.
	 */
	int img=rnd.nextInt(5);
	float left, top, right, buttom,scale;
	Singleton mojpanel=Singleton.getInstance();
	public MoreGamesTaster(float left,float top,float right,float buttom,float scale)
	{
        this.scale=scale;
		this.left = left*scale;
		this.right = right*scale;
		this.top = top*scale+mojpanel.topoffset;
		this.buttom = buttom*scale+mojpanel.topoffset;
		// Width and height use the unscaled arguments times scale, so topoffset does not affect
		// them.
		width=(int)((right-left)*scale);
		height=(int)((buttom-top)*scale);	
		okidac.postDelayed(promena, 1000*15);
	}
	
	

	public boolean isColision(MotionEvent e)
	{
		// Strict comparisons mean a touch exactly on an edge does not count as a hit.
		if ((e.getY()>top) && (e.getY()<buttom) && (e.getX()>left) && (e.getX()<right))
			return true;
		else
			return false;
	}
	
	public void draw(Canvas can)
	{	

		if (enabled&&!pressed)
            can.drawBitmap(mojpanel.mg[img], left, top, null);
		if (enabled&&pressed)
            can.drawBitmap(mojpanel.mg[img], left, top, null);
        if (!enabled)
			can.drawBitmap(mojpanel.mg[img], left, top, null);
	}
	private Handler okidac = new Handler();

	/*
	 * Okida thread pri promeni animacije
	 * 
	 */
	private Runnable promena = new Runnable() {

		@Override
		public void run() {
			img=rnd.nextInt(5);
			// The Runnable re-posts itself, which keeps the 15-second cycle running on the looper
			// of the thread that built this object.
			okidac.postDelayed(promena, 1000*15);

		}
	};
}
