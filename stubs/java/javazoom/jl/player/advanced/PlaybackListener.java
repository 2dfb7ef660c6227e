package javazoom.jl.player.advanced;

/**
 * Stand-in for JLayer 1.0.1's PlaybackListener, replaced together with AdvancedPlayer (it comes
 * ahead of the JLayer jar): the listener a player is handed.
 */
public abstract class PlaybackListener {
}
