package net.k773.threads;

public class WatcherThread {

	static boolean flag;
}
