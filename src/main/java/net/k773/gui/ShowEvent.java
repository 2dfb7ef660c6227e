/*
 * Runs named GUI actions on the JavaFX thread, blocking the caller until the work there is done.
 * The action is looked up in MapConfig under "gui", falling back to the action name itself, and
 * yields comma-separated entries of the form verb#id or verb#id#effects. A "load" entry calls init
 * in the script engine; other entries find the node by id and pass it to applyEffects, which adds
 * its transitions to one ParallelTransition per call. Each such group is queued on the shared
 * static SequentialTransition pool so that groups from successive calls play one after another.
 */
package net.k773.gui;

import javafx.animation.Animation;
import javafx.animation.ParallelTransition;
import javafx.animation.SequentialTransition;
import javafx.animation.Transition;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;

import net.k773.MapConfig;
import net.k773.api.API;

public class ShowEvent {
	public static SequentialTransition pool;
	
	public static void accept( final String action ) {
		if ( action != null ) BridgeFX.runAndWait( new Runnable() {
			@Override
			public void run() {
				final String data = MapConfig.get( "gui", action, action );
				String v[];
				ParallelTransition pt = new ParallelTransition();
				
				for( String d: data.split( "," ) ) {
					v = d.split( "#" );
					
					// Entries with fewer than two parts are skipped, and an exception in one entry
					// is swallowed so the remaining entries still run.
					if( v.length >= 2 ) try {
						if ( v[0].equals( "load" ) ) {
							API.eval0( "init('" + v[1] + "');", Gui.engine );
						} else {
						
							Node node = BridgeFX.getStage().getScene().lookup( "#" + v[1] );
							if ( node != null ) {
								// "show" gives false and "hide" gives true; any other verb, such
								// as toggle, hides a visible node and shows a hidden one.
								boolean hide = ( ( v[0].equals( "show" ) ? false : ( v[0].equals( "hide" ) ? true : node.isVisible() ) ) );
								boolean toggle = ( v[0].equals( "toggle" ) );
								// Without a third part the effects string is empty.
								String effects = ( v.length == 3 ? v[2] : ( ( !toggle && hide ) ? "" : "" ) );
								ShowEvent.applyEffects( pt, node, effects, hide, toggle );
							}
						}
					} catch ( Exception e ) {}
				}
				pt.setAutoReverse( true );
				// The first queued group creates the pool; when it finishes, the handler drops the
				// finished head and plays again if groups remain, otherwise clears pool so the
				// next call starts fresh.
				if ( pool == null ) {
					pool = new SequentialTransition();
					pool.setOnFinished( new EventHandler<ActionEvent>() {
						@Override
						public void handle( ActionEvent event ) {
							if( pool.getChildren().size() > 0 ) pool.getChildren().remove( 0 );
							if( pool.getChildren().size() > 0 ) pool.play();
							else pool = null;
						}
					} );
				}
				pool.getChildren().add( pt );
				// A group added while the pool is running waits its turn instead of restarting
				// playback.
				if ( pool.getStatus() != Animation.Status.RUNNING ) pool.play();
			} //run
		}); //runAndWait
	} //accept
	
	/**
	 * Builds transitions from effects separated by ";" whose fields are split on ":", adding them
	 * to pt, and sets the node's visibility directly or when a hiding transition ends.
	 */
	public static void applyEffects( final ParallelTransition pt, final Node node, String effects, final boolean hide, final boolean toggle ) {
		if ( effects == null ) return;
		if( hide && !node.isVisible() ) return; //don't hide twice
		if( !hide && node.isVisible() ) return; //don't show twice
		
		// animate only when every ancestor up to the root is visible
		Node n = node;
		// Walks up the parents; reaching the root means every ancestor is visible and the effects
		// are built, while an invisible ancestor ends the loop and only the visibility is set.
		do {
			if ( ( n = n.getParent() ) == null ) {
				Transition tr = null;
				for ( String effect: effects.split( ";" ) ) {
					tr = null;
					String data[] = effect.split( ":" );
					if ( data.length == 4 ) {
						int dur = Integer.parseInt( data[1] );
						// For a toggle that hides, start and end swap so the effect plays
						// backwards; fields 300, 0, 1 give dur 300, s 1, e 0.
						double s = Double.parseDouble( data[toggle && hide ? 3:2] );
						double e = Double.parseDouble( data[toggle && hide ? 2:3] );
						if( data[0].equals("") ) tr = API.get().fade( node, 0, dur, s, e );
						if( data[0].equals("") ) tr = API.get().scale( node, 0, dur, s, e );
						if( data[0].equals("") ) tr = API.get().rotate( node, 0, dur, s, e );
					}
					// Six fields hold a duration, a start x,y and an end x,y, with the two pairs
					// swapped for a toggle that hides.
					if ( data.length == 6 && data[0].equals("") ) {
						double sx = Double.parseDouble( data[toggle && hide ? 4:2] );
						double sy = Double.parseDouble( data[toggle && hide ? 5:3] );
						double ex = Double.parseDouble( data[toggle && hide ? 2:4] );
						double ey = Double.parseDouble( data[toggle && hide ? 3:5] );
						
						tr = API.get().translate( node, 0, Integer.parseInt(data[1]), sx, sy, ex, ey  );
					}
					
					if ( tr != null ) pt.getChildren().add( tr );
					// A hide waits for its transition to finish before making the node invisible,
					// so the effect can be seen.
					if ( hide && tr != null ) {
						tr.setOnFinished( new EventHandler<ActionEvent>() {
							@Override public void handle( ActionEvent event ) {
								node.setVisible( !hide );
							}
						} );
					}
				}
				if( !hide || tr == null ) node.setVisible( !hide ); // a hide with no effect to end it hides at once
				return;
			}
		} while( n.isVisible() );
		
		node.setVisible( !hide );
	}

}
