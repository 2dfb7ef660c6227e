/*
 * Detects the host operating system once from the "os.name" system property and caches it in osv,
 * which the static initializer fills so the other queries can compare against it directly. The
 * class also offers checks for JVM bitness, 64-bit Windows and the Java version.
 */
package net.k773.en;

public enum EnumOS {
	LINUX,
	WINDOWS,
	OSX, // MacOs
	SOLARIS,
	NULL;

	static EnumOS osv;

	static {
		os();
	}

	public static EnumOS os() {
		if (osv != null) {
			return osv;
		}
		// Matching is by substring on the lowercased name, tested in order, so a name containing
		// both "win" and "mac" resolves to WINDOWS. A name matching no branch leaves osv null, and
		// the next call detects again.
		String os = System.getProperty("os.name").toLowerCase();
		if (os == null) {
			osv = NULL;
		}
		if (os.contains("win")) {
			osv = WINDOWS;
		} else if (os.contains("mac")) {
			osv = OSX;
		} else if (os.contains("sunos")) {
			osv = SOLARIS;
		} else if (os.contains("nix") || os.contains("nux") || os.contains("aix")) {
			osv = LINUX;
		}
		return osv;
	}

	/**
	 * Codes follow a fixed order that is not the declaration order: LINUX 0, SOLARIS 1, WINDOWS 2,
	 * OSX 3, and anything else, including a null osv, 4.
	 */
	public static int toInt() {
		if (osv == LINUX) {
			return 0;
		}
		if (osv == SOLARIS) {
			return 1;
		}
		if (osv == WINDOWS) {
			return 2;
		}
		if (osv == OSX) {
			return 3;
		}
		return 4;
	}

	public static boolean is64bit() {
		boolean is64bit = false;
		// Properties are checked in order and the first whose value contains "64" wins, e.g.
		// "os.arch" = "amd64" gives true even when the first two properties are absent.
		String[] propNames = {"sun.arch.data.model", "com.ibm.vm.bitmode", "os.arch"};
		for (int i = 0; i < propNames.length; i++) {
			String propName = propNames[i];
			String propVal = System.getProperty(propName);
			if (propVal != null && propVal.contains("64")) {
				is64bit = true;
				break;
			}
		}
		return is64bit;
	}

	public static boolean is64bitOs() {
		// Only the presence of the variable matters; its value is ignored.
		String progFiles86 = System.getenv("ProgramFiles(X86)");
		if (progFiles86 != null) {
			return true;
		}
		return false;
	}


	public static boolean isJava7() {
		return System.getProperty("java.version").startsWith("1.7");
	}

	public static boolean isWindows() {
		if (osv == WINDOWS) {
			return true;
		}
		return false;
	}

	public static boolean isLinux() {
		if (osv == LINUX) {
			return true;
		}
		return false;
	}

	public static boolean isMac() {
		if (osv == OSX) {
			return true;
		}
		return false;
	}


}
