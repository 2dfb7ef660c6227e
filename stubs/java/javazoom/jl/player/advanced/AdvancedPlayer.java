package javazoom.jl.player.advanced;

import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.SampleBuffer;

/**
 * Stand-in for JLayer 1.0.1's AdvancedPlayer, which has no volume. It comes ahead of the JLayer
 * jar and replaces its class: the MP3 stream is decoded with JLayer's decoder and written to a
 * Java Sound line, the volume being the line's gain.
 */
public class AdvancedPlayer {

	private final Bitstream bitstream;
	private final Decoder decoder = new Decoder();
	private PlaybackListener listener;
	private SourceDataLine line;
	private float volume = 1f;
	private boolean closed;

	public AdvancedPlayer(InputStream stream) {
		bitstream = new Bitstream(stream);
	}

	public void setPlayBackListener(PlaybackListener listener) {
		// The listener is kept but never called, unlike JLayer, whose play and stop report start
		// and finish to it.
		this.listener = listener;
	}

	public synchronized void setVolume(float volume) {
		this.volume = volume;
		if (line != null) {
			FloatControl gain = (FloatControl) line.getControl(FloatControl.Type.MASTER_GAIN);
			float db = (float) (20 * Math.log10(volume));
			gain.setValue(Math.max(gain.getMinimum(), Math.min(gain.getMaximum(), db)));
		}
	}

	public float getVolume() {
		return volume;
	}

	/**
	 * Plays until the stream ends or the player is closed. The thread's interrupt flag is not
	 * looked at.
	 */
	public void play() throws JavaLayerException {
		try {
			Header header;
			while (!closed && (header = bitstream.readFrame()) != null) {
				write((SampleBuffer) decoder.decodeFrame(header, bitstream));
				bitstream.closeFrame();
			}
		} finally {
			close();
			bitstream.close();
		}
	}

	private synchronized void write(SampleBuffer output) throws JavaLayerException {
		if (closed) {
			return;
		}
		if (line == null) {
			AudioFormat format = new AudioFormat(decoder.getOutputFrequency(), 16, decoder.getOutputChannels(), true, false);
			try {
				SourceDataLine opened = AudioSystem.getSourceDataLine(format);
				opened.open(format);
				opened.start();
				line = opened;
			} catch (LineUnavailableException | IllegalArgumentException e) {
				throw new JavaLayerException("no sound line", e);
			}
			setVolume(volume);
		}
		short[] samples = output.getBuffer();
		byte[] bytes = new byte[output.getBufferLength() * 2];
		for (int i = 0; i < output.getBufferLength(); i++) {
			bytes[2 * i] = (byte) samples[i];
			bytes[2 * i + 1] = (byte) (samples[i] >> 8);
		}
		line.write(bytes, 0, bytes.length);
	}

	public void stop() {
		close();
	}

	public synchronized void close() {
		closed = true;
		if (line != null) {
			line.close();
		}
	}
}
