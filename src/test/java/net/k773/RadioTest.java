package net.k773;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.k773.api.API;

/**
 * The radio, started with sound on in the user's settings: the site stand-in's stations play
 * into a Java Sound line.
 */
class RadioTest {

	@BeforeAll
	static void start() {
		// The settings file holds sound=true, so a station is expected to be playing once the
		// launcher is up.
		TestLauncher.start();
	}

	/** The sound lines open on this machine. */
	static List<SourceDataLine> playing() {
		List<SourceDataLine> lines = new ArrayList<SourceDataLine>();
		for (Mixer.Info info : AudioSystem.getMixerInfo()) {
			for (Line line : AudioSystem.getMixer(info).getSourceLines()) {
				// Only open lines count, so the closed line of a stopped player drops out.
				if (line instanceof SourceDataLine && line.isOpen()) {
					lines.add((SourceDataLine) line);
				}
			}
		}
		return lines;
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 100 times, 100 ms apart (about 10 seconds), then asserts once more.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	void theSavedStationPlaysAtStartUntilTurnedOff() throws Exception {
		await(() -> playing().size() == 1);

		API.get().setVolume(50);
		FloatControl gain = (FloatControl) playing().get(0).getControl(FloatControl.Type.MASTER_GAIN);
		// Volume 50 is a factor of 0.5: 20·log10(0.5) ≈ -6.02 dB, within 0.1.
		assertEquals(20 * Math.log10(0.5), gain.getValue(), 0.1);
		assertEquals(50, TestLauncher.savedSettings().getInt("volume", 0));

		SourceDataLine first = playing().get(0);
		API.get().station(1);
		// A different line object, not the same one, shows the old player was replaced.
		await(() -> playing().size() == 1 && playing().get(0) != first);
		assertFalse(first.isOpen());
		assertEquals("http://localhost:8773/radio.mp3?station=2", API.get().getStation());

		SourceDataLine second = playing().get(0);
		API.get().station("http://localhost:8773/radio.mp3?station=3");
		await(() -> playing().size() == 1 && playing().get(0) != second);
		assertEquals("http://localhost:8773/radio.mp3?station=3", API.get().getStation());

		API.get().setRadio(false);
		await(() -> playing().isEmpty());
		assertFalse(TestLauncher.savedSettings().getBoolean("sound", true));

		// a first start, with no sound entry yet: sound is on
		Start.config.setProperty("sound", null);
		Radio.create();
		await(() -> playing().size() == 1);
		// Turned off again so that no line is left open after this test.
		API.get().setRadio(false);
	}
}
