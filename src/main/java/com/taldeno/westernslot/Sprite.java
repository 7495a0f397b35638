package com.taldeno.westernslot;

import android.graphics.Bitmap;

/**
 * One symbol on a reel strip. It moves down by its reel's speed and wraps back to the top of the
 * strip when it reaches the bottom edge.
 */
public class Sprite {
	public float x, y;
	public int tip;
	int reel;
	Bitmap bmp;
	boolean win=false;
	Singleton mojpanel=Singleton.getInstance();
	public Sprite(float x,float y,int reel,int tip,Bitmap bmp)
	{
		this.x=x;
		this.y=y;
		this.reel=reel;
		this.tip=tip;
		this.bmp=bmp;
	}

	/**
	 * Each wrap counts one reelstep. A wrap while the reel brakes moves the whole reel back by the
	 * overshoot, so it stops with every symbol in its row.
	 */
	public void next()
	{
		y+=mojpanel.speed[reel];
		if(y>=mojpanel.maximum){
			y-=mojpanel.duzinatrake;
			mojpanel.reelstep[reel]++;
			if(mojpanel.usporavanje[reel])
				mojpanel.trim(reel,y-(mojpanel.maximum-mojpanel.duzinatrake));
		}
	}

	public float getDeltaFromTop()
	{
		return y-mojpanel.fromtop;
	}

	// The payline is the middle visible row, whose top is sbp.
	public boolean collided(int o)
	{
		return Math.abs(y-mojpanel.sbp)<mojpanel.visina/2;
	}

	public Bitmap getbmp()
	{
		if(win) return mojpanel.winbmp[reel];
		return bmp;
	}

	public void setwin()
	{
		win=!win;
	}
}
