package com.taldeno.westernslot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Text box: writes a value centred in its box, sized so that chars characters fit.
 */
public class Tekst extends WallTaster {
	Paint p=new Paint();
	public Tekst(float left,float top,float buttom,float right,float scale,int chars,Typeface tf)
	{
		super(left,top,right,buttom,scale);
		p.setTypeface(tf);
		p.setAntiAlias(true);
		p.setColor(Color.YELLOW);
		p.setShadowLayer(2, 1, 1, Color.BLACK);
		p.setTextAlign(Paint.Align.CENTER);
		// Digits are about 0.6 of the text size wide; the height of the box caps it too.
		p.setTextSize(Math.min((this.right-this.left)/(chars*0.6f), (this.buttom-this.top)*0.8f));
	}

	public void draw(Canvas can,String s)
	{
		can.drawText(s, (left+right)/2, (top+buttom)/2-(p.ascent()+p.descent())/2, p);
	}
}
