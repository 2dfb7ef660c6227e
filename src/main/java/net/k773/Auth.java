package net.k773;

public class Auth {

	/**
	 * Runs the sign-in thread (Auth$1) with the given flag.
	 */
	public static void auth(boolean login) {
		new Auth$1(login).start();
	}

	/**
	 * An id of this machine.
	 */
	public static String cpu() {
		// No separators: "Linux", "amd64" and 8 give "Linuxamd648", the same for every machine
		// alike in all three.
		return System.getProperty("os.name") + System.getProperty("os.arch") + Runtime.getRuntime().availableProcessors();
	}
}
