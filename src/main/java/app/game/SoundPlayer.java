/*
 * Plays short sounds through SoundPool: a click on its own one-stream pool, and three sounds, one
 * pool each, played in turn. Both play methods retry by recursion while SoundPool.play returns 0,
 * its failure value, up to a fixed number of tries.
 */
package app.game;

import android.content.Context;
import android.media.SoundPool;

import bls.merge.numbers.puzzle.games.R;

import java.util.ArrayList;
import java.util.List;

public final class SoundPlayer
{
	// constants:
	public final SoundPool clickSoundPool;

	/**
	 * Gives up once attempt exceeds 3, so a call starting at 1 plays at most three times.
	 */
	public final void playClick(int attempt)
	{
		var maxAttempts = 3;

		if(attempt > maxAttempts)
		{
			return;
		}
		// SoundPool.play's fourth parameter is priority, so streamId is passed as the priority.
		var playbackId = this.clickSoundPool.play(
			this.clickSoundId,
			this.leftVolume,
			this.rightVolume,
			this.streamId,
			0,
			this.playRate);

		if(playbackId == 0)
		{
			// play failed, retry
			playClick(attempt + 1);
		}
	}

	public final Context context;

	// 2.0f pitch raise
	// 0.5f pitch descend

	// state:
	public final int clickSoundId; // sound ID returned by load
	public final ArrayList<SoundPool> soundPools = new ArrayList<>();
	public final ArrayList<Integer> soundIds = new ArrayList<>();
	public final List<Integer> soundResIds;
	public final float leftVolume = 0.05f; // 0.0f muted, 1.0f full
	public final float rightVolume = 0.05f; // 0.0f muted, 1.0f full
	public final float playRate = 0.5f;
	public int streamId = 1;

	public boolean enabled = true;

	public int index;

	public final void playWithFallback(int attempt)
	{
		var maxAttempts = 6;

		if(attempt >= maxAttempts)
		{
			// Giving up resets streamId, which each try otherwise raises by one.
			streamId = 0;
			return;
		}
		if(this.enabled)
		{
			this.streamId += 1;
			var playbackId = this.soundPools.get(this.index).play(
				this.soundIds.get(this.index),
				100.0F,
				100.0F,
				this.streamId,
				0,
				this.playRate);

			if(playbackId == 0)
			{
				this.playWithFallback(attempt + 1);
			}
			else
			{
				// Advances only after a successful play, cycling 0, 1, 2, 0; a failed play retries
				// the same sound, and disabled playback leaves index unchanged.
				this.index = (this.index + 1) % this.soundResIds.size();
			}
		}
	}

	public SoundPlayer(Context context)
	{
		this.context = context;
		this.soundResIds = kotlin.collections.CollectionsKt.listOf(new Integer[]{
			R.raw.s1,
			R.raw.s2,
			R.raw.s3});
		for(int i = 0, size = this.soundResIds.size(); i < size; i += 1)
		{
			this.soundPools.add(new SoundPool.Builder()
				.setMaxStreams(this.soundResIds.size())
				.build());
			// Each sound id is stored at its pool's index, which keeps soundPools and soundIds
			// parallel.
			this.soundIds.add(this.soundPools.get(i).load(context, this.soundResIds.get(i), i + 1));
		}
		SoundPool build = new SoundPool.Builder().setMaxStreams(1).build();

		this.clickSoundPool = build;
		this.clickSoundId = this.clickSoundPool.load(this.context, R.raw.click_sound, 1);
	}
}
