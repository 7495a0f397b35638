package com.taldeno.westernslot;

/**
 * Box of the wall button, scaled and shifted by topoffset as MoreGamesTaster does. Taster and
 * Tekst keep their boxes in it too.
 */
public class WallTaster {
	float left, top, right, buttom;
	Singleton mojpanel=Singleton.getInstance();
	public WallTaster(float left,float top,float right,float buttom,float scale)
	{
		this.left=left*scale;
		this.right=right*scale;
		this.top=top*scale+mojpanel.topoffset;
		this.buttom=buttom*scale+mojpanel.topoffset;
	}
}
