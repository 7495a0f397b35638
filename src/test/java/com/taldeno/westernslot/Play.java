/*
 * Plays the game from a list of taps. Igrac starts the activity. After each tap it waits in real
 * time for the reels to stop, then runs the main looper's posted steps, so the printed state and
 * saved frame show the round settled.
 */
package com.taldeno.westernslot;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Plays the game: mvn -q test -Dtest=Play -Dtaps="x,y x,y ...". Each tap prints the game's state
 * and writes the frame after it to target/play-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	@Test
	public void play() throws Exception {
		Igrac igrac=new Igrac();
		String taps=System.getProperty("taps", "").trim();
		// A missing or blank taps property gives no taps, so only the start state and play-0.png
		// are written.
		String[] lista=taps.isEmpty() ? new String[0] : taps.split("\\s+");
		stanje(igrac, "start", 0);
		for(int n=1;n<=lista.length;n++){
			String[] xy=lista[n-1].split(",");
			igrac.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			igrac.cekajBubnjeve();
			igrac.isplati();
			stanje(igrac, "tap "+lista[n-1], n);
		}
		igrac.kraj();
	}

	static void stanje(Igrac igrac, String sta, int n) throws Exception {
		Singleton s=igrac.mojpanel;
		// Gives the game loop thread time to draw the current state before the frame is copied.
		Thread.sleep(100);
		// The flags are tried in the order infoon, govers, winsc, and the first one set names the
		// screen.
		String screen=s.infoon ? "info" : s.govers ? "gameover" : s.winsc ? "wins" : "game";
		System.out.println(sta+": bet="+s.bet+" win="+s.win+" balance="+s.cache+" record="+s.rekord
				+" reels="+s.score[0]+","+s.score[1]+","+s.score[2]+" screen="+screen
				+" sound="+(s.mutet.enabled ? "on" : "off"));
		Bitmap kopija;
		synchronized(igrac.ekran){
			kopija=igrac.ekran.frame.copy(Bitmap.Config.ARGB_8888, false);
		}
		try(FileOutputStream out=new FileOutputStream("target/play-"+n+".png")){
			kopija.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
