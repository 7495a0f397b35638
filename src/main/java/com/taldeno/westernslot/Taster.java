/*
 * Draws one of three button images by its enabled and pressed flags and tells whether a touch
 * lands inside its box, which WallTaster keeps scaled and shifted down by topoffset.
 */
package com.taldeno.westernslot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * Button with an image for each state: bmp enabled, bmpp enabled and pressed, bmpd disabled.
 */
public class Taster extends WallTaster {
	public boolean enabled=true, pressed = false;
	public int width, height;
	public Bitmap bmp, bmpd, bmpp;
	public Taster(float left,float top,float buttom,float right,float scale)
	{
		// The parameters come as left, top, buttom, right but go on in WallTaster's left, top,
		// right, buttom order.
		super(left,top,right,buttom,scale);
		width=(int)((right-left)*scale);
		height=(int)((buttom-top)*scale);
	}

	public boolean isColision(MotionEvent e)
	{
		return (e.getY()>top) && (e.getY()<buttom) && (e.getX()>left) && (e.getX()<right);
	}

	public void draw(Canvas can)
	{
		if (enabled&&!pressed)
			can.drawBitmap(bmp, left, top, null);
		if (enabled&&pressed)
			can.drawBitmap(bmpp, left, top, null);
		if (!enabled)
			can.drawBitmap(bmpd, left, top, null);
	}
}
