package net.k773;

public class Auth {

	/**
	 * Signs in (and, unless login is set, plays) on a thread of its own.
	 */
	public static void auth(boolean login) {
		new Auth$1(login).start();
	}

	/**
	 * An id of this machine.
	 */
	public static String cpu() {
		return System.getProperty("os.name") + System.getProperty("os.arch") + Runtime.getRuntime().availableProcessors();
	}
}
