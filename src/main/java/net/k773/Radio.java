/*
 * Streams an internet radio station through a JLayer AdvancedPlayer on its own thread, with one
 * shared instance created by create(). play() stops whatever is playing and, if sound is enabled
 * in config, starts a thread whose run() opens the station URL from API and plays it. Players are
 * tracked in a list so stop() can silence and close earlier ones, and the list is locked on itself
 * while a new player is set up. Volume is kept as a fraction derived from a 0..100 config value.
 */
package net.k773;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javazoom.jl.player.advanced.AdvancedPlayer;
import javazoom.jl.player.advanced.PlaybackListener;

import net.k773.api.API;

public class Radio extends PlaybackListener implements Runnable {

	private Thread music;
	private AdvancedPlayer player;
	private float volume = .3f;
	private List<AdvancedPlayer> players = new ArrayList<AdvancedPlayer>();
	private static Radio radio;

	public Radio() {
		// Config stores a percentage, so the default 30 becomes 0.3.
		volume = Start.config.getInt("volume", 30) / 100f;
		if (Start.config.getBoolean("sound", true)) {
			play();
		}
	}

	@Override
	public void run() {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(API.get().getStation()).openConnection();
			con.setConnectTimeout(3 * 1000);
			if (con.getResponseCode() == 200) {
				// stop() runs after the new player is created but before it is added, so only
				// older players are closed while the lock is held.
				synchronized (players) {
					player = new AdvancedPlayer(con.getInputStream());
					stop();
					players.add(player);
					player.setPlayBackListener(this);
					player.setVolume(volume);
				}
				// play() blocks this thread until the stream ends or the player is closed, which
				// is why playback runs on its own thread.
				player.play();
			} else {
				Thread.currentThread().interrupt();
			}
		} catch (Exception e) {
			synstop();
		}
	}

	public void play() {
		synstop();
		if (Start.config.getBoolean("sound", true)) {
			music = new Thread(this);
			music.start();
		}
	}

	public void stop() {
		List<AdvancedPlayer> old = new ArrayList<AdvancedPlayer>();
		for (AdvancedPlayer p : this.players) {
			p.setVolume(0);
			try {
				p.stop();
				p.close();
			} catch (Exception e) {
			}
			// Only players whose closed flag reads true are dropped from the list. Any others stay
			// and are tried again on the next stop.
			if (getClosed(p)) {
				old.add(p);
			}
		}
		for (AdvancedPlayer p : old) {
			players.remove(p);
		}
		old.clear();
		if (player == null && music == null) {
			return;
		}
		if (music != null) {
			music.interrupt();
			music = null;
		}
	}

	/**
	 * Reads the player's private closed field. If that field cannot be read, the player is treated
	 * as closed so it does not stay in the list.
	 */
	private boolean getClosed(AdvancedPlayer p) {
		try {
			Field f = p.getClass().getDeclaredField("closed");
			f.setAccessible(true);
			return f.getBoolean(p);
		} catch (Exception e) {
			return true;
		}
	}

	public void synstop() {
		synchronized (players) {
			stop();
		}
	}

	/**
	 * For example, setVolume(75) stores 75 in config and applies 0.75 to the current player.
	 */
	public void setVolume(int f) {
		Start.config.setProperty("volume", f);
		this.volume = f / 100f;
		if (player != null) {
			player.setVolume(volume);
		}
	}

	public float getVolume() {
		if (player == null) {
			return volume;
		}
		return player.getVolume();
	}

	public static void create() {
		radio = new Radio();
	}

	public static Radio getRadio() {
		return radio;
	}

}
