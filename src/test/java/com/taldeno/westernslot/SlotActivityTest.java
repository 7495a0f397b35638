/*
 * Checks the game on a 480x854 screen through Igrac, tapping as a user would. Some tests set reel
 * types or the balance directly and call stopAnimation to score a round without spinning. idle
 * advances the main looper by a set time to watch the payout count, isplati runs it to the end,
 * and cekajBubnjeve waits in real time for the reels.
 */
package com.taldeno.westernslot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlotActivityTest {
	/**
	 * These are button points on this screen: DUGMEY is the row of spin, bet-one and max-bet, and
	 * GORNJIY is the row of the win-board and sound buttons.
	 */
	static final float SPINX=342, BETX=88, MAXX=191, DUGMEY=658, NOTAX=424, WINSX=56, GORNJIY=251;
	Igrac igrac;
	Singleton s;
	ShadowSoundPool zvuk;

	@Before
	public void start() {
		igrac=new Igrac();
		s=igrac.mojpanel;
		zvuk=shadowOf(s.player.pool);
		// Sounds played while starting are dropped, so each test counts only its own.
		zvuk.clearPlayed();
	}

	@After
	public void kraj() {
		igrac.kraj();
	}

	void zatvoriInfo() {
		// Any touch closes the info screen, and anyTouchClosesInfo shows that this tap does
		// nothing else.
		igrac.tap(240, 100);
	}

	void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Every sprite of reel r is of type tip, so whichever stops on the payline reads tip. */
	void reel(int r, int tip) {
		for(int i=0;i<6;i++) s.sp[r][i].tip=tip;
	}

	/** The sprite that stands on the payline now, as the reels are after initSprites. */
	void payline(int a, int b, int c) {
		s.sp[0][0].tip=a;
		s.sp[1][0].tip=b;
		s.sp[2][0].tip=c;
	}

	void spin() throws InterruptedException {
		igrac.tap(SPINX, DUGMEY);
		igrac.cekajBubnjeve();
	}

	static void velicina(int w, int h, Bitmap... slike) {
		for(Bitmap b:slike){
			assertEquals(w, b.getWidth());
			assertEquals(h, b.getHeight());
		}
	}

	@Test
	public void startShowsInfoAndFirstRound() throws InterruptedException {
		assertTrue(s.infoon);
		assertEquals(1, s.bet);
		assertEquals(0, s.win);
		assertEquals(200, s.cache);
		// At scale 1.0 the images keep these sizes, and the background is 600 wide, wider than the
		// 480 screen.
		velicina(480, 854, s.maska, s.info, s.wins, s.gover);
		velicina(600, 854, s.pozadina);
		velicina(128, 130, s.slike);
		velicina(128, 128, s.winbmp);
		velicina(195, 60, s.spin.bmp, s.spin.bmpd);
		velicina(97, 60, s.bone.bmp, s.bone.bmpd, s.bmax.bmp, s.bmax.bmpd);
		velicina(72, 72, s.mutet.bmp, s.mutet.bmpd, s.wboard.bmp);
		velicina(72, 72, s.wall);
		velicina(216, 72, s.mg);
		// Waits for the game loop to draw, then finds the info image at the centre, so info is
		// drawn first.
		Thread.sleep(200);
		synchronized(igrac.ekran){
			assertEquals(s.info.getPixel(240, 400), igrac.ekran.frame.getPixel(240, 400));
		}
	}

	@Test
	public void anyTouchClosesInfo() {
		zatvoriInfo();
		assertFalse(s.infoon);
		assertEquals(200, s.cache);
	}

	@Test
	public void betOneStepsAndWraps() {
		zatvoriInfo();
		// The bet steps 2 to 10 and then wraps to 1, and each of the ten taps plays klaka.
		for(int b=2;b<=10;b++){
			igrac.tap(BETX, DUGMEY);
			assertEquals(b, s.bet);
		}
		igrac.tap(BETX, DUGMEY);
		assertEquals(1, s.bet);
		assertEquals(10, zvuk.getResourcePlaybacks(R.raw.klaka).size());
		// With a balance of 2, two taps end back at 1, because the bet may not pass the balance.
		s.cache=2;
		igrac.tap(BETX, DUGMEY);
		igrac.tap(BETX, DUGMEY);
		assertEquals(1, s.bet);
	}

	@Test
	public void maxBetJumpsToCapThenBack() {
		zatvoriInfo();
		igrac.tap(MAXX, DUGMEY);
		assertEquals(10, s.bet);
		igrac.tap(MAXX, DUGMEY);
		assertEquals(1, s.bet);
		// Max bet is the smaller of 10 and the balance, and a second tap returns to 1.
		s.cache=7;
		igrac.tap(MAXX, DUGMEY);
		assertEquals(7, s.bet);
		igrac.tap(MAXX, DUGMEY);
		assertEquals(1, s.bet);
	}

	@Test
	public void spinTakesStakeAndStopsOnRows() throws InterruptedException {
		zatvoriInfo();
		igrac.tap(SPINX, DUGMEY);
		assertEquals(199, s.cache);
		assertFalse(s.spin.enabled);
		assertTrue(zvuk.wasResourcePlayed(R.raw.spin));
		long kraj=System.currentTimeMillis()+2000;
		while(!s.anim&&System.currentTimeMillis()<kraj) Thread.sleep(5);
		// A second spin tap while the reels turn takes no further stake.
		igrac.tap(SPINX, DUGMEY);
		igrac.cekajBubnjeve();
		assertEquals(199, s.cache);
		assertEquals(3, zvuk.getResourcePlaybacks(R.raw.klaka).size());
		for(int r=0;r<3;r++){
			assertTrue(s.score[r]>=1&&s.score[r]<=6);
			// Each reel's sprite at poz stands exactly on sbp, the payline row.
			assertEquals(0, s.sp[r][s.poz[r]].y-s.sbp, 0.01);
		}
		igrac.isplati();
		assertTrue(s.spin.enabled&&s.bone.enabled&&s.bmax.enabled);
	}

	@Test
	public void payoutCountsWinIntoBalance() throws InterruptedException {
		zatvoriInfo();
		// 2,3,4 at bet 1 pays 1, which counts in within a second with sound na: 200 + 1 = 201.
		payline(2, 3, 4);
		s.stopAnimation();
		assertEquals(1, s.win);
		idle(1000);
		assertEquals(0, s.win);
		assertEquals(201, s.cache);
		assertTrue(zvuk.wasResourcePlayed(R.raw.na));
		igrac.isplati();
		// A pair 2,2,4 at bet 3 pays 6, so the balance becomes 201 + 6 = 207.
		payline(2, 2, 4);
		s.bet=3;
		s.stopAnimation();
		assertEquals(6, s.win);
		igrac.isplati();
		assertEquals(207, s.cache);

		s.bet=1;
		// Three 6s pay 30 at bet 1 after a stake of 1 (206). After 1250 ms, 5 have counted (211,
		// win 25) while reel 1 flashes winbmp. The payout ends at 206 + 30 = 236.
		for(int r=0;r<3;r++) reel(r, 6);
		spin();
		assertEquals(30, s.win);
		assertTrue(zvuk.wasResourcePlayed(R.raw.dobitak));
		idle(300);
		assertSame(s.winbmp[1], s.sp[1][s.poz[1]].getbmp());
		idle(950);
		assertEquals(25, s.win);
		assertEquals(211, s.cache);
		assertTrue(zvuk.wasResourcePlayed(R.raw.nb));
		igrac.isplati();
		assertEquals(236, s.cache);
		assertSame(s.sp[1][s.poz[1]].bmp, s.sp[1][s.poz[1]].getbmp());
	}

	@Test
	public void lostLastCoinShowsGameOver() throws InterruptedException {
		zatvoriInfo();
		// Losing the last coin on 1,3,4 opens game over, which restores a balance of 200 and a bet
		// of 1.
		s.cache=1;
		reel(0, 1);
		reel(1, 3);
		reel(2, 4);
		spin();
		assertTrue(s.govers);
		assertEquals(200, s.cache);
		assertEquals(1, s.bet);
		igrac.tap(240, 100);
		assertFalse(s.govers);
	}

	@Test
	public void winBoardOpensAndCloses() {
		zatvoriInfo();
		// The win board opens with a klaka, and any tap closes it with the banner still visible.
		igrac.tap(WINSX, GORNJIY);
		assertTrue(s.winsc);
		assertTrue(zvuk.wasResourcePlayed(R.raw.klaka));
		igrac.tap(240, 400);
		assertFalse(s.winsc);
		assertEquals(View.VISIBLE, igrac.act.mv.getVisibility());
	}

	@Test
	public void soundButtonMutesAndUnmutes() throws InterruptedException {
		zatvoriInfo();
		igrac.tap(NOTAX, GORNJIY);
		zvuk.clearPlayed();
		igrac.tap(BETX, DUGMEY);
		assertFalse(zvuk.wasResourcePlayed(R.raw.klaka));
		Thread.sleep(200);
		synchronized(igrac.ekran){
			// The sound button's disabled image sits at 388,215, so its pixel 36,5 is the screen's
			// pixel 424,220.
			assertEquals(s.mutet.bmpd.getPixel(36, 5), igrac.ekran.frame.getPixel(424, 220));
		}
		igrac.tap(NOTAX, GORNJIY);
		assertTrue(zvuk.wasResourcePlayed(R.raw.klaka));
		assertTrue(s.mutet.enabled);
	}

	@Test
	public void moreGamesChangesImageEvery15Seconds() {
		MoreGamesTaster mg=s.moregame;
		// Seeding 7 makes the next pick known, and img starts elsewhere so the change shows at 15
		// s and not at 14 s.
		mg.rnd=new Random(7);
		int sledeca=new Random(7).nextInt(5);
		mg.img=(sledeca+1)%5;
		idle(14000);
		assertEquals((sledeca+1)%5, mg.img);
		idle(1000);
		assertEquals(sledeca, mg.img);
	}

	@Test
	public void surfaceDestroyedStopsLoopAndNewSurfaceStartsOne() throws InterruptedException {
		GameLoop stara=igrac.panel.gameloop;
		igrac.panel.surfaceDestroyed(igrac.ekran);
		// Destroying the surface ends the loop thread, and a new surface starts a fresh GameLoop.
		assertFalse(stara.isAlive());
		igrac.panel.surfaceCreated(igrac.ekran);
		assertNotEquals(stara, igrac.panel.gameloop);
		assertTrue(igrac.panel.gameloop.isAlive());
	}

	@Test
	public void brakingStopsEachReelOnARowAfterItsOwnSteps() throws InterruptedException {
		zatvoriInfo();
		s.rnd=new Random(3);
		Random r=new Random(3);
		// Draws the same numbers as the game's seeded rnd. Reel k ends with max[k]+1 reelsteps,
		// and each of its sprites lies a whole number of rows below fromtop.
		int[] max={r.nextInt(6)+21, r.nextInt(6)+30, r.nextInt(6)+39};
		spin();
		Thread.sleep(500);
		for(int k=0;k<3;k++){
			assertEquals(max[k]+1, s.reelstep[k]);
			for(int i=0;i<6;i++){
				float red=(s.sp[k][i].y-s.fromtop)/s.visina;
				assertEquals(Math.round(red), red, 0.001);
			}
		}
	}

	@Test
	public void eachThreeOfAKindPaysItsMultiple() {
		// These are the multiples for types 1 to 6, so at bet 2 three 3s pay 150.
		int[] puta={100, 10, 75, 20, 50, 30};
		s.bet=2;
		for(int tip=1;tip<=6;tip++){
			payline(tip, tip, tip);
			s.stopAnimation();
			assertEquals(puta[tip-1]*2, s.win);
			igrac.isplati();
		}
	}

	@Test
	public void betCappedAndNoGameOverWhileWinCounts() {
		s.cache=2;
		s.bet=5;
		// A bet of 5 over a balance of 2 is cut to 2 when the round scores.
		payline(1, 3, 4);
		s.stopAnimation();
		assertEquals(2, s.bet);
		// A balance of 0 with a win still counting gives no game over, and max bet stays 1 until
		// the win lands.
		s.cache=0;
		s.bet=1;
		payline(2, 3, 4);
		s.stopAnimation();
		assertFalse(s.govers);
		assertEquals(0, s.cache);
		assertEquals(1, s.bet);
		igrac.tap(MAXX, DUGMEY);
		assertEquals(1, s.bet);
		igrac.isplati();
		assertEquals(1, s.cache);
		payline(5, 5, 5);
		s.stopAnimation();
		assertEquals(50, s.win);
	}
}
