/*
 * Holds the level, last and best scores, sound and music flags and player name in memory, and
 * copies them to and from the private SharedPreferences file "configs". The defaults given to the
 * preference getters in load equal the field initializers, so missing keys leave a fresh object's
 * values in place.
 */
package com.calbetor.shooter;

import android.content.Context;
import android.content.SharedPreferences;

public class GameSettings
{
	int level = 1;
	int lastScore = 0;
	int bestScore = 0;
	boolean soundOn = true;
	boolean musicOn = true;
	String playerName = "";

	public int getLevel()
	{
		return level;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}
	
	/**
	 * Fields are set one at a time, so an exception midway leaves the earlier ones loaded and the
	 * rest unchanged; the exception is only logged.
	 */
	public void load(Context context)
	{
		try
		{
			SharedPreferences preferences = context.getSharedPreferences("configs", Context.MODE_PRIVATE);
			setLevel(preferences.getInt("LEVEL", 1));
			setBestScore(preferences.getInt("BESTSCORE", 0));
			setSoundOn(preferences.getBoolean("SOUND", true));
			setMusicOn(preferences.getBoolean("BGMUSIC", true));
			setLastScore(preferences.getInt("LASTSCORE", 0));
			setPlayerName(preferences.getString("PLAYERNAME", ""));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void setPlayerName(String playerName)
	{
		this.playerName = playerName;
	}

	public void setSoundOn(boolean soundOn)
	{
		this.soundOn = soundOn;
	}

	public int getLastScore()
	{
		return lastScore;
	}

	public void setLastScore(int lastScore)
	{
		this.lastScore = lastScore;
	}
	
	/**
	 * Writes, in one editor, the same six keys that load reads.
	 */
	public void save(Context context)
	{
		try
		{
			SharedPreferences preferences = context.getSharedPreferences("configs", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("LEVEL", this.getLevel());
			editor.putBoolean("SOUND", this.isSoundOn());
			editor.putBoolean("BGMUSIC", this.isMusicOn());
			editor.putInt("LASTSCORE", this.getLastScore());
			editor.putInt("BESTSCORE", this.getBestScore());
			editor.putString("PLAYERNAME", this.getPlayerName());
			// commit writes synchronously; its boolean result is not checked.
			editor.commit();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void setMusicOn(boolean musicOn)
	{
		this.musicOn = musicOn;
	}

	public int getBestScore()
	{
		return bestScore;
	}

	public void setBestScore(int bestScore)
	{
		this.bestScore = bestScore;
	}

	public boolean isSoundOn()
	{
		return soundOn;
	}

	public boolean isMusicOn()
	{
		return musicOn;
	}

	public String getPlayerName()
	{
		return playerName;
	}
}
