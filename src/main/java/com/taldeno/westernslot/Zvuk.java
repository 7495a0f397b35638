package com.taldeno.westernslot;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * SoundPool player: sounds are loaded under an id of the caller's and played unless muted.
 */
public class Zvuk {
	int stream;
	SoundPool pool;
	Context ct;
	SparseIntArray zvuci=new SparseIntArray();
	boolean mute=false;
	public Zvuk(int stream)
	{
		this.stream=stream;
	}

	public void inicijalizacija(Context c,int streams)
	{
		ct=c;
		pool=new SoundPool(streams, stream, 0);
	}

	public void dodajZvuk(int id,int res)
	{
		zvuci.put(id, pool.load(ct, res, 1));
	}

	public void svirajR(int id)
	{
		if(!mute) pool.play(zvuci.get(id), 1, 1, 1, 0, 1);
	}

	public void setMute(boolean m)
	{
		mute=m;
	}
}
