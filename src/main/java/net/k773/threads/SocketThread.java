/*
 * Binds a server socket on fixed port 12345 and, on a thread, accepts each connection and closes
 * it at once. If binding fails, Tools.save() is called.
 */
package net.k773.threads;

import java.io.IOException;
import java.net.ServerSocket;

import net.k773.Tools;

public class SocketThread extends Thread {
	
	ServerSocket serverSocket;
	
	public SocketThread() {
		boolean b=WatcherThread.flag;try {
			serverSocket=new ServerSocket( 12345 );
			// The thread is made a daemon only when WatcherThread.flag was false.
			if( !b ) {
				if( serverSocket.getLocalPort() != 12345 ) Tools.save();
				
				this.setDaemon( true );
			}
			this.start();
		} catch ( Exception e ) { Tools.save(); }
	} //Constructor
	
	@Override
	public void run() {
		
		while(true) {
			try {
				// An IOException from accept is ignored and the loop goes on; any other exception
				// ends the thread.
				serverSocket.accept().close();
			} catch ( IOException e ) {
			} catch ( Exception e ) {
				return;
			}
		}
		
	}
}
