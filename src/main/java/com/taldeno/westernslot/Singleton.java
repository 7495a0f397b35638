/*
 * Holds the slot game's shared state in one process-wide object: scaled bitmaps, the 3-by-6 grid
 * of reel sprites, buttons, text fields, the sound player and the bet, win and balance counters.
 * Setup has an order: sirina, visinaekrana and tf must be set, then loadimages runs, then
 * initSprites, and loadZvuk must run before any sound plays. A spin starts in startAnimation,
 * which takes the bet from cache and locks the buttons. stopAnimation reads where each reel
 * stopped, works out the payout and hands it to timed Handler callbacks. Those callbacks flash the
 * winning symbols, move the win into cache a step at a time and finally unlock the buttons.
 */
package com.taldeno.westernslot;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;

import java.util.Random;

public class Singleton extends Application{
   /**
    * nr is the reel count and ns the symbol count per reel; the per-reel arrays, the sp grid and
    * the loops in stopAnimation and trim are all bounded by them.
    */
   public static final int nr=3;
	  public static final int ns=6;
	  private static Singleton instance=null;
	  public static final int framerate=28;
	  /**
	   * Lazily builds the shared object with new on first call. onCreate does not store the
	   * running application into instance, so callers share whatever object the first getInstance
	   * call created.
	   */
	  public static Singleton getInstance()
	    {
			if(instance==null)
	        {
	            instance  = new Singleton();
	        }
	        return instance;
	    }
	  public  Bitmap []slike=new Bitmap[ns];
	  public Typeface tf;
	  public Bitmap maska,info,pozadina;
	  public Bitmap []winbmp=new Bitmap[nr];
	  public Bitmap []mg=new Bitmap[5];
	  public boolean winsc=false;
	  public boolean govers=false;
	  public Bitmap [] wall=new Bitmap[24];
	  public Bitmap wins,gover;
	  public SlotActivity act;
	  int i;
	  int o;
      public  float pz1;
      public float pz2;
      public  float pz3;
      /**
       * Indexed [reel][symbol]; after initSprites, symbol index o holds slike[o] and tip o+1 on
       * every reel.
       */
      public Sprite [][] sp=new Sprite[nr][ns];
      public boolean anim=false;
      public boolean stopanim=true;
      public boolean startanim=false;
      /**
       * played, stoptick, usporavanje and reelstep each hold one entry per reel, and
       * startAnimation resets all of them before every spin.
       */
      public boolean []played={false,false,false};
	  boolean spinInProgress=false;
      public float [] speed={0,0,0};
      public float dstep=1;
      public int speedtick=0;
      public int [] stoptick={0,0,0};
      public boolean [] usporavanje={false,false,false};
      public int[]reelstep=new int[nr];
      int max1=0;
      int max2=0;
      int max3=0;
      float mspeed;
      public float visina=128;
      public  float maximum=0;
      /**
       * Tip each reel stopped on, filled by stopAnimation; the seed value 7 lies outside tips 1 to
       * 6, so a reel with no colliding sprite never counts as the 2 symbol.
       */
      int [] score={0,0,0};
      Random rnd=new Random();
      public boolean amazon=false;
      boolean shownewgame=false;
      int visinaekrana;
      final float osirinamaske=480.0f; //dimenzije sredjenog fajla maske...slike greda....bez skaliranja
      final float ovisinamaske=854.0f;
      final float osirbg=600.0f;
      final float ovisbg=854.0f;
      float bgloff=0;
      int fromtop=80;
      public int sirina=0;
      public int duzinatrake=0;
      public float scale=1.0f;
      public int bet=1;
      public int maxbet=10;
      public int win=0;
      /**
       * Player balance: startAnimation subtracts the bet, countit adds the win back in steps, and
       * restartgame or a game over restores 200.
       */
      public int cache=200;
      Taster spin,bone,bmax;
      Tekst bettext,wintext,cachetext;
      Zvuk player;
      int sirmask;
      int vismask;
      int topoffset=0;
      int leftoffset=0;
      Taster mutet;
      WallTaster fgame;
     MoreGamesTaster moregame;
      long pauza=0;
      boolean winloop=false;
      /**
       * Schedules the count-up and the first win-animation frame; the no-argument Handler binds to
       * the looper of the thread that constructs this object, so these callbacks run on that
       * thread.
       */
      private Handler okidac=new Handler();
      
      /**
       * Ticks left in the count-up; each tick moves umanji from win to cache and plays sound
       * coinsound.
       */
      int moneycounts=0;
      int coinsound=4;
      int [] poz={0,0,0};
      
    
      int winanimsek=0;
      /**
       * Reschedules the later win-animation frames after okidac posts the first one.
       */
      private Handler okidaca=new Handler();
      /**
       * While true, countit stops instead of paying another tick; restartgame raises it only
       * around its reset.
       */
      boolean prekiniodbrojavanj=false;
      boolean infoon=true;
      
      Taster wboard;
      Rect rectmaska;
      int nol=0;
     
      int umanji=0;
     float sbp;
          
     boolean rate=true;
     long prvopokretanje=0;
     long rekord=0;
     
     boolean wallloaded=false;
     Handler handler=new Handler();
     public Singleton() {
         
     }
	@Override
    public void onCreate() {
    super.onCreate();
    }	
	
	
    /**
     * Scales all art from the 854-pixel reference height to visinaekrana. Example: visinaekrana
     * 1708 gives scale 2.0, mask 960 by 1708, symbol height visina 256, fromtop 160, strip length
     * duzinatrake 1536, reel x positions 88, 352 and 616, mspeed 64 and sbp 672. tf must already
     * be set, because the Tekst fields take it here.
     */
    public void loadimages(Resources res)
    { 
    	scale=visinaekrana/ovisbg;
	    // Horizontal offset that centres the 600-wide background after scaling; it goes negative
	    // when the screen is narrower than the scaled background.
	    bgloff=(sirina-osirbg*scale)/2;
	    sirmask=(int)(osirinamaske*scale);
	    vismask=(int)(ovisinamaske*scale);
	    leftoffset=(sirina-sirmask)/2;
	    // Truncated to a whole pixel before being stored as a float, so visina and every size
	    // derived from it stay integral.
	    visina=(int)(128*scale);
	    // fromtop is scaled in place, so this step expects it still at its unscaled 80.
	    fromtop=(int)(fromtop*scale);
	    duzinatrake=(int)(visina*ns);
	   
	    pz1=(44*scale);
	    pz2=(176*scale);
	    pz3=(308*scale);
	    
	    mspeed=32*scale;
   	   	sbp=visina*2+fromtop; //sbp-spring border postaviti je jednako visinasimbola*2+fromtop..
   	   	
   	   	// Each resource is decoded and then replaced by a scaled copy sized from the values
   	   	// computed above.
   	   	maska=BitmapFactory.decodeResource(res,R.drawable.maska); 
   	   	maska=Bitmap.createScaledBitmap(maska, sirmask, vismask, true);
   	   	info=BitmapFactory.decodeResource(res,R.drawable.info); 
   	   	info=Bitmap.createScaledBitmap(info, sirmask, vismask, true);
        pozadina= BitmapFactory.decodeResource(res,R.drawable.bga); 
        pozadina=Bitmap.createScaledBitmap(pozadina, (int)(osirbg*scale), (int)(ovisbg*scale), true);
        slike[0]=BitmapFactory.decodeResource(res,R.drawable.a);
    	// Symbol bitmaps are visina wide and two pixels taller than visina.
    	slike[0]=Bitmap.createScaledBitmap(slike[0], (int)visina, (int)visina+2, true);
    	slike[1]=BitmapFactory.decodeResource(res,R.drawable.b);
	    slike[1]=Bitmap.createScaledBitmap(slike[1], (int)visina, (int)visina+2, true);
	    slike[2]=BitmapFactory.decodeResource(res,R.drawable.c);
	    slike[2]=Bitmap.createScaledBitmap(slike[2], (int)visina, (int)visina+2, true);
	    slike[3]=BitmapFactory.decodeResource(res,R.drawable.d);
	    slike[3]=Bitmap.createScaledBitmap(slike[3], (int)visina, (int)visina+2, true);
	    slike[4]=BitmapFactory.decodeResource(res,R.drawable.e);
	    slike[4]=Bitmap.createScaledBitmap(slike[4], (int)visina, (int)visina+2, true);
	    slike[5]=BitmapFactory.decodeResource(res,R.drawable.f);
	    slike[5]=Bitmap.createScaledBitmap(slike[5], (int)visina, (int)visina+2, true);   
	    winbmp[0]=BitmapFactory.decodeResource(res,R.drawable.winw);
	    winbmp[0]=Bitmap.createScaledBitmap(winbmp[0], (int)visina, (int)visina, true);  
	    winbmp[1]=BitmapFactory.decodeResource(res,R.drawable.wini);
	    winbmp[1]=Bitmap.createScaledBitmap(winbmp[1], (int)visina, (int)visina, true); 
	    winbmp[2]=BitmapFactory.decodeResource(res,R.drawable.winn);
	    winbmp[2]=Bitmap.createScaledBitmap(winbmp[2], (int)visina, (int)visina, true); 
	    wins=BitmapFactory.decodeResource(res,R.drawable.wins); 
	    wins=Bitmap.createScaledBitmap(wins, sirmask, vismask, true); 
	    gover=BitmapFactory.decodeResource(res,R.drawable.gameover); 
	    gover=Bitmap.createScaledBitmap(gover, sirmask, vismask, true); 
	    //WHITE BOARD SPIN TASTER
	    spin=new Taster(245,628,688,440, scale);
	    spin.bmp=BitmapFactory.decodeResource(res,R.drawable.spin);
	    spin.bmp=Bitmap.createScaledBitmap(spin.bmp, spin.width,spin.height , true);
	   
	   
	    
	    spin.bmpd=BitmapFactory.decodeResource(res,R.drawable.spind);
	    spin.bmpd=Bitmap.createScaledBitmap(spin.bmpd,  spin.width,spin.height , true);
	   
    	// The spin button starts out showing its bmpd image, while bone and bmax start with bmp.
    	spin.bmpp=spin.bmpd;
    	
    	//WHITE BOARD BETA TASTER
	    bone=new Taster(40,628,688,137, scale);
	    bone.bmp=BitmapFactory.decodeResource(res,R.drawable.beta);
	    bone.bmp=Bitmap.createScaledBitmap(bone.bmp, bone.width,bone.height , true);
	    bone.bmpd=BitmapFactory.decodeResource(res,R.drawable.betad);
	    bone.bmpd=Bitmap.createScaledBitmap(bone.bmpd,  bone.width,bone.height , true);
	    bone.bmpp=bone.bmp;
	    
	    //WHITE BOARD MAX BET
	    bmax=new Taster(143,628,688,240, scale);
	    bmax.bmp=BitmapFactory.decodeResource(res,R.drawable.betmax);
	    bmax.bmp=Bitmap.createScaledBitmap(bmax.bmp, bmax.width,bmax.height , true);
	   
	    
	    bmax.bmpd=BitmapFactory.decodeResource(res,R.drawable.betmaxd);
	    bmax.bmpd=Bitmap.createScaledBitmap(bmax.bmpd,  bmax.width,bmax.height , true);
	    bmax.bmpp=bmax.bmp;
	    
	    
	    mutet=new Taster(388,215,287,460, scale);
	    mutet.bmp=BitmapFactory.decodeResource(res,R.drawable.nota);
	    mutet.bmp=Bitmap.createScaledBitmap(mutet.bmp, mutet.width,mutet.height , true);
	    mutet.bmpd=BitmapFactory.decodeResource(res,R.drawable.notad);
	    mutet.bmpd=Bitmap.createScaledBitmap(mutet.bmpd,  mutet.width,mutet.height , true);
	    mutet.bmp=BitmapFactory.decodeResource(res,R.drawable.nota);
	    mutet.bmp=Bitmap.createScaledBitmap(mutet.bmp, mutet.width,mutet.height , true);
	   	//wboard bakcground sa ispisima player info
	    wboard=new Taster(20,215,287,92, scale);
	    wboard.bmp=BitmapFactory.decodeResource(res,R.drawable.winboard);
	    wboard.bmp=Bitmap.createScaledBitmap(wboard.bmp, wboard.width,wboard.height , true);	    
	    wboard.bmpd=BitmapFactory.decodeResource(res,R.drawable.winboard);
	    wboard.bmpd=Bitmap.createScaledBitmap(wboard.bmpd,  wboard.width,wboard.height , true);	   	   
	
	    wboard.bmpp=BitmapFactory.decodeResource(res,R.drawable.winboard);
	    wboard.bmpp=Bitmap.createScaledBitmap(wboard.bmpp,  wboard.width,wboard.height , true);
	    
	    wall[0]=BitmapFactory.decodeResource(res,R.drawable.gaa);
	    // The wall images all take the size of wboard, so they can be drawn in its place.
	    wall[0]=Bitmap.createScaledBitmap(wall[0],  wboard.width,wboard.height , true);
	    wall[1]=BitmapFactory.decodeResource(res,R.drawable.gab);
	    wall[1]=Bitmap.createScaledBitmap(wall[1],  wboard.width,wboard.height , true);
	    wall[2]=BitmapFactory.decodeResource(res,R.drawable.gac);
	    wall[2]=Bitmap.createScaledBitmap(wall[2],  wboard.width,wboard.height , true);
	    wall[3]=BitmapFactory.decodeResource(res,R.drawable.gad);
	    wall[3]=Bitmap.createScaledBitmap(wall[3],  wboard.width,wboard.height , true);
	    wall[4]=BitmapFactory.decodeResource(res,R.drawable.gae);
	    wall[4]=Bitmap.createScaledBitmap(wall[4],  wboard.width,wboard.height , true);
	    wall[5]=BitmapFactory.decodeResource(res,R.drawable.gaf);
	    wall[5]=Bitmap.createScaledBitmap(wall[5],  wboard.width,wboard.height , true);
	    wall[6]=BitmapFactory.decodeResource(res,R.drawable.gah);
	    wall[6]=Bitmap.createScaledBitmap(wall[6],  wboard.width,wboard.height , true);
	    wall[7]=BitmapFactory.decodeResource(res,R.drawable.gai);
	    wall[7]=Bitmap.createScaledBitmap(wall[7],  wboard.width,wboard.height , true);
	    wall[8]=BitmapFactory.decodeResource(res,R.drawable.gba);
	    wall[8]=Bitmap.createScaledBitmap(wall[8],  wboard.width,wboard.height , true);
	    wall[9]=BitmapFactory.decodeResource(res,R.drawable.gbb);
	    wall[9]=Bitmap.createScaledBitmap(wall[9],  wboard.width,wboard.height , true);
	    wall[10]=BitmapFactory.decodeResource(res,R.drawable.gbc );
	    wall[10]=Bitmap.createScaledBitmap(wall[10],  wboard.width,wboard.height , true);
	    wall[11]=BitmapFactory.decodeResource(res,R.drawable.gbd );
	    wall[11]=Bitmap.createScaledBitmap(wall[11],  wboard.width,wboard.height , true);
	    wall[12]=BitmapFactory.decodeResource(res,R.drawable.gbe );
	    wall[12]=Bitmap.createScaledBitmap(wall[12],  wboard.width,wboard.height , true);
	    wall[13]=BitmapFactory.decodeResource(res,R.drawable.gbf );
	    wall[13]=Bitmap.createScaledBitmap(wall[13],  wboard.width,wboard.height , true);
	    wall[14]=BitmapFactory.decodeResource(res,R.drawable.gbh );
	    wall[14]=Bitmap.createScaledBitmap(wall[14],  wboard.width,wboard.height , true);
	    wall[15]=BitmapFactory.decodeResource(res,R.drawable.gbi );
	    wall[15]=Bitmap.createScaledBitmap(wall[15],  wboard.width,wboard.height , true);
	    wall[16]=BitmapFactory.decodeResource(res,R.drawable.gca );
	    wall[16]=Bitmap.createScaledBitmap(wall[16],  wboard.width,wboard.height , true);
	    wall[17]=BitmapFactory.decodeResource(res,R.drawable.gcb );
	    wall[17]=Bitmap.createScaledBitmap(wall[17],  wboard.width,wboard.height , true);
	    wall[18]=BitmapFactory.decodeResource(res,R.drawable.gcc );
	    wall[18]=Bitmap.createScaledBitmap(wall[18],  wboard.width,wboard.height , true);
	    wall[19]=BitmapFactory.decodeResource(res,R.drawable.gcd );
	    wall[19]=Bitmap.createScaledBitmap(wall[19],  wboard.width,wboard.height , true);
	    wall[20]=BitmapFactory.decodeResource(res,R.drawable.gce );
	    wall[20]=Bitmap.createScaledBitmap(wall[20],  wboard.width,wboard.height , true);
	    wall[21]=BitmapFactory.decodeResource(res,R.drawable.gcd );
	    wall[21]=Bitmap.createScaledBitmap(wall[21],  wboard.width,wboard.height , true);
	    wall[22]=BitmapFactory.decodeResource(res,R.drawable.gce );
	    wall[22]=Bitmap.createScaledBitmap(wall[22],  wboard.width,wboard.height , true);
	    wall[23]=BitmapFactory.decodeResource(res,R.drawable.gcf );
	    wall[23]=Bitmap.createScaledBitmap(wall[23],  wboard.width,wboard.height , true);
	    mg[0]=BitmapFactory.decodeResource(res,R.drawable.mga );
	    // The mg images are three times the board width at the board height.
	    mg[0]=Bitmap.createScaledBitmap(mg[0],  wboard.width*3,wboard.height , true);
	    mg[1]=BitmapFactory.decodeResource(res,R.drawable.mgb );
	    mg[1]=Bitmap.createScaledBitmap(mg[1],  wboard.width*3,wboard.height , true);
	    mg[2]=BitmapFactory.decodeResource(res,R.drawable.mgc );
	    mg[2]=Bitmap.createScaledBitmap(mg[2],  wboard.width*3,wboard.height , true);
	    mg[3]=BitmapFactory.decodeResource(res,R.drawable.mgd );
	    mg[3]=Bitmap.createScaledBitmap(mg[3],  wboard.width*3,wboard.height , true);
	    mg[4]=BitmapFactory.decodeResource(res,R.drawable.mge );
	    mg[4]=Bitmap.createScaledBitmap(mg[4],  wboard.width*3,wboard.height , true);
	    moregame=new MoreGamesTaster(220,215,400,287, scale);	  
	    fgame=new WallTaster(80,215,212,287, scale);
	    // The three text fields receive tf as it stands now, so a typeface assigned later does not
	    // reach them.
	    bettext=new Tekst(40,552,590, 106,scale,2,tf);
	    wintext=new Tekst(130,552,590, 245,scale,5,tf);
	    cachetext=new Tekst(266,552,590, 440,scale,8,tf);
	    // Covers the whole scaled mask, from topoffset down to vismask.
	    rectmaska=new Rect(0,topoffset,sirmask,vismask);
    }//load images
    /**
     * Registers six sounds under ids 1 to 6 on the music stream. sviraj plays by these ids: 6 at
     * spin start, 2 for three of a kind, 3 for a small win, and 4 or 5 on each count-up tick.
     */
    public void loadZvuk(Context c){
    	 player = new Zvuk(AudioManager.STREAM_MUSIC);
       	player.inicijalizacija(c,10);
        player.dodajZvuk(1, R.raw.klaka);
        player.dodajZvuk(2, R.raw.dobitak);
        player.dodajZvuk(3, R.raw.smallwin);
        player.dodajZvuk(4, R.raw.na);
      	player.dodajZvuk(5, R.raw.nb);
        player.dodajZvuk(6, R.raw.spin);
    }
    public void sviraj(int a){
    	player.svirajR(a);
    }
    public void muteS(boolean a){
    	player.setMute(a);
    }
    
    /**
     * Places the 18 reel sprites at their starting rows and resets per-reel speeds; it needs
     * loadimages first for slike, pz1 to pz3, visina and fromtop.
     */
    public void initSprites(){  
    	// max1 is drawn from 21 to 26, max2 from 30 to 35 and max3 from 39 to 44, so each reel's
    	// bound is higher than the one before; startAnimation draws them the same way.
    	max1=rnd.nextInt(6)+21;
    	max2=rnd.nextInt(6)+30;
    	max3=rnd.nextInt(6)+39;
    	speed[0]=1;
		speed[1]=1;
		speed[2]=1;
   	   	// Rows are one visina apart. Symbols 0, 1 and 2 fill the three rows from fromtop downward,
   	   	// symbols 3 and 4 wait above, and symbol 5 sits below. Example with visina 128 and fromtop
   	   	// 80: y values 336, 208, 80, -48, -176 and 464.
   	   	sp[0][0]=new Sprite(pz1,fromtop+visina*2,0, 1,slike[0]);
   	   	sp[1][0]=new Sprite(pz2,fromtop+visina*2,1, 1,slike[0]);
   	   	sp[2][0]=new Sprite(pz3,fromtop+visina*2,2, 1,slike[0]);
   	   	sp[0][1]=new Sprite(pz1,fromtop+visina,0, 2,slike[1]);
   	   	sp[1][1]=new Sprite(pz2,fromtop+visina,1, 2,slike[1]);
   	   	sp[2][1]=new Sprite(pz3,fromtop+visina,2, 2,slike[1]);
   	   	sp[0][2]=new Sprite(pz1,fromtop,0, 3,slike[2]);
   	   	sp[1][2]=new Sprite(pz2,fromtop,1, 3,slike[2]);
   	   	sp[2][2]=new Sprite(pz3,fromtop,2, 3,slike[2]);
   	   	sp[0][3]=new Sprite(pz1,fromtop-visina,0, 4,slike[3]);
   	   	sp[1][3]=new Sprite(pz2,fromtop-visina,1, 4,slike[3]);
   	   	sp[2][3]=new Sprite(pz3,fromtop-visina,2, 4,slike[3]);
   	   	sp[0][4]=new Sprite(pz1,fromtop-(visina*2),0, 5,slike[4]);
   	   	sp[1][4]=new Sprite(pz2,fromtop-(visina*2),1, 5,slike[4]);
   	   	sp[2][4]=new Sprite(pz3,fromtop-(visina*2),2, 5,slike[4]);
   	 	sp[0][5]=new Sprite(pz1,fromtop+(visina*3),0, 6,slike[5]);
   	 	sp[1][5]=new Sprite(pz2,fromtop+(visina*3),1, 6,slike[5]);
   	 	sp[2][5]=new Sprite(pz3,fromtop+(visina*3),2, 6,slike[5]);
   	   	// One visina below the lowest sprite's top edge, so with visina 128 and fromtop 80 it
   	   	// equals 592.
   	   	maximum=fromtop+visina*3+visina;
   	   	// Per-step distance of one fifteenth of a symbol height, 8.53 pixels when visina is 128.
   	   	dstep=visina/15;
   	   	Log.i("SIRINA",String.valueOf(fromtop));
    }//initsprites
      
    /**
     * Stops any count-up, restores the opening balance, bet and win, rebuilds the sprites and
     * re-enables the three bet and spin buttons.
     */
    public void restartgame(){
    	
    	// The flag is raised before the callbacks are removed and lowered only after the reset, so
    	// countit does not pay out again in between.
    	prekiniodbrojavanj=true;
    	okidac.removeCallbacks(countRunnable);
    	win=0;
    	bet=1;
    	cache=200;
    	speedtick=0;
    	speed[0]=0;
    	speed[1]=0;
    	speed[2]=0;
    	speedtick=0;
    	startanim=false;
    	stopanim=false;
    	anim=false;
    	initSprites();
    	spinInProgress=false;
    	spin.enabled=true;
    	bone.enabled=true;
    	bmax.enabled=true;
    	prekiniodbrojavanj=false;
    }
    /**
     * Begins a spin: plays sound 6, locks the three buttons and clears their pressed state,
     * charges the bet and resets every per-reel counter. The buttons stay locked until countit or
     * enableKey re-enables them.
     */
    public  void startAnimation(){
    	act.testShouldShowInterstitial();
    	max1=rnd.nextInt(6)+21;
    	max2=rnd.nextInt(6)+30;
    	max3=rnd.nextInt(6)+39;
    	sviraj(6);
    		stopanim=false;
    		startanim=true;
    		spin.pressed=false;
    		bone.pressed=false;
    		bmax.pressed=false;
    		spin.enabled=false;
    		bone.enabled=false;
    		bmax.enabled=false;
    		// The bet is charged here, before the result is known; win is cleared so the display
    		// starts the spin at zero.
    		cache-=bet;
    		win=0;
    		reelstep[0]=1;
    		reelstep[1]=1;
    		reelstep[2]=1;
    		usporavanje[2]=false;
    		usporavanje[1]=false;
    		usporavanje[0]=false;
    		stoptick[2]=0;
    		stoptick[1]=0;
    		stoptick[0]=0;
    		played[0]=false;
    		played[1]=false;
    		played[2]=false;
        
    }
    /**
     * Ends a spin. It reads the symbol each reel landed on, sets win, pauza, umanji, coinsound and
     * moneycounts, and schedules the payout or unlocks the keys. It then caps the bet and handles
     * an empty balance.
     */
    public  void stopAnimation(){
    	score[0]=7;
    	score[1]=7;
    	score[2]=7;
    	int winset=0;
    	speedtick=0;
    	speed[0]=0;
    	speed[1]=0;
    	speed[2]=0;
    	speedtick=0;
    	startanim=false;
    	stopanim=false;
    	anim=false;
    	// Default delay in milliseconds between count-up ticks; three of a kind overrides it per
    	// symbol.
    	pauza=200;
   	    i=0;
   	    while(i<nr){
   	    	o=0;
   	    	while(o<ns){
   	    		
   	    	   // Takes the first sprite on the reel whose collided check passes, keeping both its
   	    	   // tip and its index; poz feeds winanim.
   	    	   if(sp[i][o].collided(o)){
   	    		score[i]=sp[i][o].tip;
   	    		poz[i]=o;
   	    		break;
   	    		}
   	    		o++;   	    		
   	    	}
   	    	i++;
   	    }
   	    
   	    i=0;
   	    int bracount=0;
   	    while(i<nr){
   	    	if(score[i]==2)bracount++;
   	    	i++;
   	    }
   	   // One 2 symbol pays the bet, two pay double, counted one unit per tick with sound 4. Three
   	   // 2s fall through both checks and are paid by the three-of-a-kind case below.
   	   if(bracount==1){win=bet*1;moneycounts=win;winset=3;coinsound=4;umanji=1;}
   	   if(bracount==2){win=bet*2;moneycounts=win;winset=3;coinsound=4;umanji=1;}
   	   // Three equal tips replace any small-win values set above.
   	   if((score[0]==score[1])&&(score[1]==score[2]))
   	   {
   		// Provisional value; every case in the switch overwrites moneycounts with win/5.
   		moneycounts=win/(bet*2);
   		// three of a kind always plays sound 2
   		winset=2;
   		
   		switch(score[0]){
   			case 1:
   			// Payout multipliers by tip: 1 pays 100, 2 pays 10, 3 pays 75, 4 pays 20, 5 pays 50, 6
   			// pays 30. All are multiples of 5, so win/5 ticks of 5 pay it exactly. Example: bet 3
   			// on tip 5 gives win 150, 30 ticks, 120 ms apart.
   			win=100*bet;
   			pauza=90;
   			moneycounts=win/5;
   			umanji=5;
   			coinsound=5;
   		    break;
   			case 2:
   			win=bet*10;
   			pauza=150;
   			moneycounts=win/5;
   			umanji=5;
   			coinsound=5;
   		    break;
   			case 3:
   			win=bet*75;
   			pauza=90;
   			moneycounts=win/5;
   			umanji=5;
   			coinsound=5;
   		    break;
   			case 4:
   			win=bet*20;
   			pauza=100;
   			moneycounts=win/5;
   			umanji=5;
   			coinsound=5;
   		    break;
   			case 5:
   			win=bet*50;
   			pauza=120;
   			moneycounts=win/5;
   			umanji=5;
   			coinsound=5;
   		    break;
   			case 6:
   			win=bet*30;
   			pauza=100;
   			moneycounts=win/5;
   			umanji=5;
   			coinsound=5;
   		    break; 	
   					
   		}   		
   	}//grand win...
   	    // A small win starts counting after 1000 ms. Three of a kind first flashes the symbols
   	    // every 300 ms and starts counting after 1200 ms. A loss shows an interstitial and unlocks
   	    // the buttons after 650 ms.
   	    if(winset!=0){
   	    	sviraj(winset);
   	    	if(winset==3) {winloop=true;okidac.postDelayed(countRunnable,1000);}
   	    	else{winanimsek=0;winloop=true;okidac.postDelayed(winAnimRunnable,300);okidac.postDelayed(countRunnable,300*4);}
    	}else{ act.showInterstitial();handler.postDelayed(enableKey, 650);}
	
	// cache does not yet hold the win being counted, so the bet is capped to the balance after the
	// payout, cache plus win.
	if(bet>cache+win)bet=cache+win;
		// With the balance at zero and nothing won, the game shows game over and restarts at 200
		// with bet 1.
		if(cache==0&&winset==0){
    	govers=true;
    	win=0;
    	bet=1;
    	cache=200;
    	initSprites();
		}
    } 
    /**
     * Keeps rekord at the highest balance seen; countit calls it after every tick.
     */
    void recordcheck()
    {
    	if(cache>rekord)rekord=cache;
    }
   
    private Runnable countRunnable = new Runnable()
    {
       public void run() 
       {          	   
      	 countit();
       }      
    };
    /**
     * Pays out win into cache one tick at a time, rescheduling itself pauza ms apart. Example: win
     * 150 with umanji 5 runs 30 ticks and ends with win 0 and cache 150 higher. When moneycounts
     * reaches zero it re-enables spin, bone and bmax and clears spinInProgress.
     */
    void countit()
    {
    	   if(prekiniodbrojavanj){winloop=false;okidac.removeCallbacks(countRunnable);}
    	   else if (moneycounts>0){
    			sviraj(coinsound);
    			moneycounts--;  			
    			win=win-umanji;
    			cache+=umanji;  			
    			okidac.postDelayed(countRunnable,pauza);
    		}
    		
    		else {okidac.removeCallbacks(countRunnable);winloop=false;spinInProgress=false;spin.enabled=true;bone.enabled=true;bmax.enabled=true;}
    	recordcheck();
    }
    private Runnable winAnimRunnable = new Runnable()
    {
       public void run() 
    	  {
    		winanim();
    		}    
    };
    /**
     * Flashes the three winning sprites, indexed by poz, on each frame. winanimsek runs from 0 to
     * 5, so setwin is called six times, 300 ms apart, before the callback stops.
     */
    void winanim(){
    	
    	if(winanimsek<=5){
    		winanimsek++;
    		sp[0][poz[0]].setwin();
    		sp[1][poz[1]].setwin();
    		sp[2][poz[2]].setwin();
    		
    	    okidaca.postDelayed(winAnimRunnable,300);
    	}else okidaca.removeCallbacks(winAnimRunnable);
    	
    }
    /**
     * Unlocks the buttons after a losing spin, where no count-up runs to do it.
     */
    Runnable enableKey = new Runnable()
    {
       public void run() 
       {
    	   spinInProgress=false;
	   spin.enabled=true;
	   bone.enabled=true;
	   bmax.enabled=true;    	  
       }      
    };
    
     /**
      * Steps the bet up by one and wraps to 1 on reaching maxbet or the balance cache+win.
      * Example: with cache+win 4 the bet cycles 1, 2, 3, 4, 1.
      */
     public void addBet(){
    	if(bet!=maxbet&&bet!=cache+win)bet++;
    	else bet=1;
    	
    }
    /**
     * Jumps straight to the smaller of maxbet and cache+win, or back to 1 if the bet is already at
     * either. Example: with cache 6 and win 0, bet 2 becomes 6 and the next press makes it 1.
     */
    public void maxBet(){
    	if(bet!=maxbet&&bet!=cache+win){
    	if(maxbet>cache+win)bet=cache+win;
    	else bet=maxbet;
    	}else bet=1;
    }
    void printit(String a,String b){
    	Log.i(a,b);
    	}
    /**
     * Moves every sprite on the given reel up by sl pixels, keeping their spacing.
     */
    void trim(int reel,float sl){
    	for(int x=0;x<ns;x++)
    	{
    		sp[reel][x].y=sp[reel][x].y-sl;
    	}
    } 
    
    
    
    
}//===kraj singletona
