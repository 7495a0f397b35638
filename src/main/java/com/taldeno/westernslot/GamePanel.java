/*
 * Surface view that owns the lifetime of the GameLoop thread and draws each frame when that thread
 * calls render. Touch events change Singleton flags (winsc, govers, infoon, anim requests, bets,
 * mute), and render reads those flags on the loop thread. Surface creation starts the loop;
 * surface destruction stops it and joins it through ubiNit. Render draws layers bottom to top:
 * background, reel symbols, mask, buttons and texts, then full-screen overlays.
 */
package com.taldeno.westernslot;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class GamePanel extends SurfaceView implements SurfaceHolder.Callback,View.OnTouchListener
{
    SurfaceHolder holder = null;
    GameLoop gameloop;
    int i=0,o=0;
    Singleton mojpanel=Singleton.getInstance();
 
    SlotActivity act;
    Context ct;
    
    public GamePanel(Context context,SlotActivity act) {
		super(context);
		this.act=act;
		ct=context;
         getHolder().addCallback(this);
         holder = getHolder();
         holder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
         setFocusable(true); // make sure we get key events
         setOnTouchListener(this);
				
    }
      
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    	// ubiNit nulls gameloop after joining, so a recreated surface gets a fresh thread; a
    	// Thread object cannot be started twice.
    	if(gameloop==null)
		gameloop = new GameLoop(this, this.holder);
					
		gameloop.setRunning(true);
		gameloop.setPriority(Thread.MAX_PRIORITY);
		gameloop.start();

    }

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
    	
    }


	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
    	if (gameloop != null) ubiNit(); // stop the gameloop thread
    }
    public boolean ubiNit(){
    	boolean retry=true;
    	gameloop.setRunning(false);
        // Join is retried after an interrupt, so the loop has finished its last frame before the
        // surface goes away.
        while(retry){
        	try {
				gameloop.join();
				retry=false;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        }
        gameloop=null;
        return true;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {	
		return super.onTouchEvent(event);
	} 
    
    public void render(Canvas can)
    {
    	
		can.drawBitmap(mojpanel.pozadina,mojpanel.bgloff, mojpanel.topoffset,null);
    	// startanim is a one-shot request that is turned into anim here on the loop thread, so
    	// symbols start moving on the next frame.
    	if(mojpanel.startanim){
    		mojpanel.anim=true;
    		mojpanel.startanim=false;
    		
    	}

    	for(o=0;o<Singleton.nr;o++){   
    	for(i=0;i<Singleton.ns;i++){
    	if (mojpanel.anim==true) mojpanel.sp[o][i].next();
    	// Symbols are advanced only while anim is set, and only those below fromtop are drawn.
    	if (mojpanel.sp[o][i].y>mojpanel.fromtop)
    			can.drawBitmap(mojpanel.sp[o][i].getbmp(),mojpanel.sp[o][i].x, mojpanel.sp[o][i].y,null);
    	}
    	
    	}
        if(mojpanel.stopanim){  
        	mojpanel.anim=false;
        	mojpanel.stopanim=true;
        }


      // The mask is drawn after the symbols so it covers any symbol outside the reel window.
      can.drawBitmap(mojpanel.maska,mojpanel.leftoffset, mojpanel.topoffset,null);
        
    	mojpanel.spin.draw(can);   
    	mojpanel.bmax.draw(can);
        mojpanel.bone.draw(can);
        mojpanel.mutet.draw(can);
        mojpanel.wboard.draw(can);   
        mojpanel.bettext.draw(can,String.valueOf(mojpanel.bet));
        mojpanel.wintext.draw(can,String.valueOf(mojpanel.win));
        mojpanel.cachetext.draw(can,String.valueOf(mojpanel.cache));

        	if(mojpanel.winsc)
             can.drawBitmap(mojpanel.wins,mojpanel.leftoffset, mojpanel.topoffset,null);         
       
        	if(mojpanel.govers)
                 can.drawBitmap(mojpanel.gover,mojpanel.leftoffset, mojpanel.topoffset,null);         
  
        	

            if(mojpanel.infoon)
                can.drawBitmap(mojpanel.info,mojpanel.leftoffset, mojpanel.topoffset,null);       
        	

    }

	
    
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		mojpanel.infoon=false;
    if(mojpanel.wboard.isColision(event))
    	if(event.getAction() == MotionEvent.ACTION_DOWN&&!mojpanel.winsc){mojpanel.winsc=true;
    	
    	if(act.mv!=null)
    	mojpanel.sviraj(1);
    	 return false;}
    if(mojpanel.winsc){ mojpanel.winsc=false; 
	if(act.mv!=null)
	act.mv.setVisibility(View.VISIBLE);
     return false; }
    
    if(mojpanel.govers){ mojpanel.govers=false; return false;}

// Spin and bet buttons work only while the reels are stopped. spinInProgress blocks a second spin
// start.
if(mojpanel.anim==false ){
	// Spin reacts to any action type inside its bounds, not just ACTION_DOWN; spinInProgress keeps
	// a repeated move event from starting a second spin.
	if(mojpanel.spin.isColision(event)&&mojpanel.spinInProgress==false)

	{
		mojpanel.startAnimation();
		mojpanel.spinInProgress=true;

	}

    if (event.getAction() == MotionEvent.ACTION_DOWN){
    	if (mojpanel.bone.isColision(event)){
    		  mojpanel.bone.pressed=true;
    		  mojpanel.sviraj(1);
    		  mojpanel.addBet();
    	
    	 }
    	
    	if(mojpanel.bmax.isColision(event)){
  		  mojpanel.bmax.pressed=true;
  		  mojpanel.sviraj(1);
  		mojpanel.maxBet();
    	}
    }
    
    // Releasing anywhere clears every button's pressed state, even if the finger moved off the
    // button.
    if (event.getAction() == MotionEvent.ACTION_UP){
    	mojpanel.spin.pressed=false;
    	mojpanel.bone.pressed=false;
    	mojpanel.bmax.pressed=false;
    	}
    
    }
    
    if(mojpanel.mutet.isColision(event))
    if(event.getAction() == MotionEvent.ACTION_DOWN)
    {
    	// The click sound is played before muting and after unmuting, so it stays audible in both
    	// directions.
    	if(mojpanel.mutet.enabled) {
    		mojpanel.mutet.enabled=false;
    		mojpanel.sviraj(1);
     		mojpanel.muteS(true);}
    	else
    	{
    		mojpanel.mutet.enabled=true;
    		mojpanel.muteS(false);
    		mojpanel.sviraj(1);
    	}
    	
    }
		return true;
	}
        
}
