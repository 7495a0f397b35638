package com.taldeno.westernslot;

import ads.AdNetwork;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

/**
 * The start: sizes the game to the screen, loads images and sounds once per process, starts a
 * round and shows the GamePanel with the ad banner along the bottom.
 */
public class SlotActivity extends Activity {
	View mv;
	AdNetwork.Interstitial interstitial=new AdNetwork.Interstitial();
	Singleton mojpanel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mojpanel=Singleton.getInstance();
		mojpanel.act=this;
		DisplayMetrics dm=getResources().getDisplayMetrics();
		mojpanel.visinaekrana=dm.heightPixels;
		mojpanel.sirina=dm.widthPixels;
		mojpanel.tf=Typeface.DEFAULT_BOLD;
		// loadimages scales fromtop in place, so a second activity reuses what the first loaded.
		if(mojpanel.spin==null){
			mojpanel.loadimages(getResources());
			mojpanel.loadZvuk(this);
		}
		mojpanel.restartgame();
		FrameLayout fl=new FrameLayout(this);
		fl.addView(new GamePanel(this,this));
		mv=new AdNetwork.Banner(this);
		fl.addView(mv,new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(50*dm.density),Gravity.BOTTOM));
		setContentView(fl);
	}

	public void testShouldShowInterstitial(){
		if(!interstitial.isReady()) interstitial.load();
	}

	public void showInterstitial(){
		if(interstitial.isReady()) interstitial.show();
	}
}
