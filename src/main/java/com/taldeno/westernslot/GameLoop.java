/*
 * Runs the game's frame loop on its own thread. Each pass bumps a shared tick counter, may raise
 * all reel speeds, runs usporavanje while anim is set, locks the surface canvas, has
 * GamePanel.render draw onto it, posts the canvas, then sleeps for what is left of
 * Singleton.framerate. All reel state is read from and written to the Singleton instance shared
 * with GamePanel's touch handling. The loop keeps going until setRunning(false) is called, which
 * GamePanel.ubiNit does before joining this thread.
 */
package com.taldeno.westernslot;

import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

public class GameLoop extends Thread
{
	/**
	 * Volatile so that a false value written from the UI thread in ubiNit is seen by the while
	 * test in run.
	 */
	private volatile boolean running = false;
	private SurfaceHolder holder;
	private Canvas can;
	private GamePanel gp;
	Singleton mojpanel=Singleton.getInstance();
	int i=0,o=0;
	long stime,delta,drops; 
	long tag;
	public GameLoop(GamePanel gp, SurfaceHolder holder) {    
		 Log.i("FR","Kreiran Thread");

	         this.holder = holder;
	         this.gp = gp;
	         tag=System.currentTimeMillis();
	         setName("TaldeNo GAMELOOP");
	     }
	
	//With an Class extends Tread u can set the running status, so you can stop the Thread as u want
	public void setRunning(boolean b){
		this.running = b;
	}
    

    
	@Override
    public void run()
	{  
  
        drops=0;
//Here we do endless loops until someone tell us to stop :)


        while (running) 
        {
        	stime=System.currentTimeMillis();
        	// Once the counter reaches 6 and reel 0 is below mspeed, all three reels jump to
        	// mspeed and the counter is cleared; if reel 0 is already at mspeed on that tick, the
        	// counter is not cleared and keeps growing past 6.
        	mojpanel.speedtick++;
               
            if(mojpanel.speedtick==6){
            		if(mojpanel.speed[0]<mojpanel.mspeed){
            			mojpanel.speed[2]=mojpanel.speed[1]=mojpanel.speed[0]=mojpanel.mspeed;
            			mojpanel.speedtick=0;
            			}
            		}            
		
			if(mojpanel.anim){
				usporavanje();
			}
		
               
            can = null;
            
			try{ 	// try to get a Canvas from the Holder and lock it to work :)
                can = this.holder.lockCanvas();
                // Rendering happens while holding the holder's monitor, and only when lockCanvas
                // returned a canvas.
                synchronized (holder) 
                {
                    if(can != null)
                        this.gp.render(can);
                }
            } 
			finally 
			{            
                if (can != null) holder.unlockCanvasAndPost(can);   //we unlockthe canvas and update the GUI
            }
    
            // keep each frame at about 28 ms; frames that took longer are counted as drops
		delta=System.currentTimeMillis()-stime;
		try {
    		if(delta<Singleton.framerate)
    		sleep(Singleton.framerate-delta);
    		else drops++;
    		
    	}
		catch (InterruptedException e) {
           e.printStackTrace();
       }
         
      }

    }

/**
 * Handles each of the three reels the same way, with limits max1, max2 and max3. When reelstep
 * reaches its limit, the reel's speed is set from the nearest symbol's distance so it can glide to
 * rest. One step past the limit, the reel's sound plays once and its speed drops to 0. The last
 * reel's stop also ends the animation. Example: with visina 200 and a nearest delta of 40, speed
 * becomes (200-40)/16 = 10 per frame.
 */
void usporavanje(){
	if(mojpanel.reelstep[0]==mojpanel.max1&&mojpanel.usporavanje[0]==false){
		// The value 10000 is a sentinel. Only non-negative deltas can replace it, so if no symbol
		// qualifies the speed works out to (visina-10000)/stopingsteps.
		dYmin[0]=10000;
		for(int z=0;z<Singleton.ns;z++){
		dYtest=mojpanel.sp[0][z].getDeltaFromTop();
		if ((dYtest>=0)&&(dYtest<dYmin[0])) dYmin[0]=dYtest;
		}
		Log.i("nse:dY",">>>>>>>>>>> "+String.valueOf(dYmin[0]));
		mojpanel.speed[0]=(mojpanel.visina-dYmin[0])/stopingsteps;
		mojpanel.usporavanje[0]=true;
		
	}
	// The played flags make the stop sound fire only on the first frame past the limit, even
	// though this branch runs on every later frame.
	if(mojpanel.reelstep[0]>=mojpanel.max1+1){

		if(mojpanel.played[0]==false){
			mojpanel.sviraj(1);
			mojpanel.played[0]=true;
		}
		mojpanel.speed[0]=0;
	}
	if(mojpanel.reelstep[1]==mojpanel.max2&&mojpanel.usporavanje[1]==false){
		dYmin[1]=10000;
		for(int z=0;z<Singleton.ns;z++){
		dYtest=mojpanel.sp[1][z].getDeltaFromTop();
		if ((dYtest>=0)&&(dYtest<dYmin[1])) dYmin[1]=dYtest;
		}
		mojpanel.speed[1]=(mojpanel.visina-dYmin[1])/stopingsteps;		
		mojpanel.usporavanje[1]=true;
		
	}
	if(mojpanel.reelstep[1]>=mojpanel.max2+1){

		if(mojpanel.played[1]==false){
			mojpanel.sviraj(1);
			mojpanel.played[1]=true;
		}
		mojpanel.speed[1]=0;
	}
	if(mojpanel.reelstep[2]==mojpanel.max3&&mojpanel.usporavanje[2]==false){
		dYmin[2]=10000;
		for(int z=0;z<Singleton.ns;z++){
		dYtest=mojpanel.sp[2][z].getDeltaFromTop();
		if ((dYtest>=0)&&(dYtest<dYmin[2])) dYmin[2]=dYtest;
		}
		Log.i("nse:dY",">>>>>>>>>>> "+String.valueOf(dYmin[2]));
		mojpanel.speed[2]=(mojpanel.visina-dYmin[2])/stopingsteps;
		mojpanel.usporavanje[2]=true;
		
	}
	if(mojpanel.reelstep[2]>=mojpanel.max3+1){

		if(mojpanel.played[2]==false){
			mojpanel.sviraj(1);
			mojpanel.played[2]=true;
		}
		mojpanel.speed[2]=0;
		mojpanel.stopAnimation();
		
		for(int z=0;z<Singleton.ns;z++)
		Log.i("nse:dy", String.valueOf((int)mojpanel.sp[0][z].getDeltaFromTop())+
				" "+String.valueOf((int)mojpanel.sp[1][z].getDeltaFromTop())+
				" "+String.valueOf((int)mojpanel.sp[2][z].getDeltaFromTop())+
				" ");
		
		for(int z=0;z<Singleton.ns;z++)
			Log.i("nse:dy", String.valueOf(mojpanel.sp[0][z].tip)+
					" "+String.valueOf(mojpanel.sp[1][z].tip)+
					" "+String.valueOf(mojpanel.sp[2][z].tip)+
					" ");
		
	}

	// While a reel is slowing and its speed is above 2, it loses one unit of speed every dstep
	// frames. Speed therefore floors at 2 until the stop branch above sets it to 0.
	for(i=0;i<Singleton.nr;i++)
	if (mojpanel.usporavanje[i]){
			if (mojpanel.speed[i]>2){
			mojpanel.stoptick[i]++;
			if (mojpanel.stoptick[i]>=mojpanel.dstep) {mojpanel.speed[i]--; 
			mojpanel.stoptick[i]=0;
			}

	}

}

}

float dYmin[]=new float[3];
float dYtest;

/**
 * Divisor that spreads the remaining distance over the slowdown; a larger value gives a lower
 * starting slowdown speed.
 */
int stopingsteps=16;
}
