package net.k773;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.CopyOption;
import java.nio.file.DirectoryStream;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.jar.JarFile;

public class FileUtils {
	private static File dir;

	public static void lock(File f) {
		try {
			StringBuilder builder = new StringBuilder(decodeString(7369, -7804));
			Object base = call(29452338335044840L, null, ReflectCache.args(decodeString(7364, 7293), decodeString(7375, 25452)));
			Object cleaned = call(29014690378985649L, base, ReflectCache.args("", ""));
			Object appended = call(28637593792254876L, builder, ReflectCache.args(cleaned));
			appended = call(28637593792254876L, appended, ReflectCache.args(""));
			Object expected = call(28780976447582974L, appended, ReflectCache.noArgs());
			Object actual = call(31706582561356052L, f, ReflectCache.noArgs());
			if (!(Boolean) call(43154122702274357L, null, ReflectCache.args(expected, actual))) {
				return;
			}
			FileLock fl = null;
			RandomAccessFile raf = null;
			FileInputStream in = null;
			try {
				raf = new RandomAccessFile(f, decodeString(7360, 26147));
				FileChannel fc = (FileChannel) call(43244236951697251L, raf, ReflectCache.noArgs());
				fl = (FileLock) call(43109394428878475L, fc, ReflectCache.noArgs());
				try {
					if (fl != null) {
						in = new FileInputStream(f);
						call(43317306171919688L, in, ReflectCache.noArgs());
					}
				} catch (Exception e) {
				}
			} catch (IOException e) {
			} finally {
				try {
					if (fl != null) {
						call(43013208383686141L, fl, ReflectCache.noArgs());
					}
				} catch (IOException e) {
				}
				Tools.closeSilently(in);
				Tools.closeSilently(raf);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public static void delete(File f) {
		try {
			if (!(Boolean) call(27404819616995016L, f, ReflectCache.noArgs())) {
				return;
			}
			if ((Boolean) call(30912252322669946L, f, ReflectCache.noArgs())) {
				call(45668776451951815L, f, ReflectCache.args(true));
				call(31977534766063870L, f, ReflectCache.noArgs());
				return;
			}
			if ((Boolean) call(31128173076111448L, f, ReflectCache.noArgs())) {
				File[] files = (File[]) call(45689015468803976L, f, ReflectCache.noArgs());
				for (File file : files) {
					call(45787997293937558L, null, ReflectCache.args(file));
				}
				call(31977534766063870L, f, ReflectCache.noArgs());
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public static List listFiles(Path path) throws IOException {
		try {
			ArrayDeque<Path> directories = new ArrayDeque<Path>();
			List<Path> filePaths = new LinkedList<Path>();
			call(44017658352974332L, directories, ReflectCache.args(path));
			while (!(Boolean) call(43565714566247978L, directories, ReflectCache.noArgs())) {
				Object nextPath = call(43713231796142166L, directories, ReflectCache.noArgs());
				DirectoryStream stream = (DirectoryStream) call(43843577111623606L, null, ReflectCache.args((Path) nextPath));
				Iterator it = (Iterator) call(43674903329818467L, stream, ReflectCache.noArgs());
				while ((Boolean) call(28168902770701691L, it, ReflectCache.noArgs())) {
					Path localPath = (Path) call(28373963725290204L, it, ReflectCache.noArgs());
					if ((Boolean) call(43788651907446151L, null, ReflectCache.args(localPath, new LinkOption[0]))) {
						call(44017658352974332L, directories, ReflectCache.args(localPath));
					} else {
						call(39500124665724541L, filePaths, ReflectCache.args(localPath));
					}
				}
				call(43945605648749035L, stream, ReflectCache.noArgs());
			}
			return filePaths;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public static String natives() {
		try {
			// the decoded values are not used
			switch ((Integer) call(62281397852884565L, null, ReflectCache.noArgs())) {
				case 0: {
					decodeString(7363, 779);
				}
				case 1: {
					decodeString(7366, 2356);
				}
				case 2: {
					decodeString(7368, 21169);
				}
				case 3: {
					decodeString(7361, 5170);
					break;
				}
				default: {
					break;
				}
			}
			String type = decodeString(7363, 779);
			String[] parts = new String[2];
			parts[0] = decodeString(7370, 16471);
			parts[1] = type == null ? decodeString(7363, 779) : type;
			return (String) call(32557001894160637L, call(28691901374009750L, null, ReflectCache.args(parts)), ReflectCache.noArgs());
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public static File getLauncherDir() {
		try {
			int flag = Start.controlFlag;
			File current = (File) ReflectCache.field(33621948746363748L).get(null);
			if (flag != 0) {
				return current;
			}
			if (current != null) {
				return (File) ReflectCache.field(33621948746363748L).get(null);
			}
			String root = (String) call(56125592720277082L, null, ReflectCache.args(decodeString(7373, 29883), ""));
			StringBuilder builder = new StringBuilder((String) call(30150813058806632L, null, ReflectCache.args(ReflectCache.field(63666283920585357L).get(null))));
			Object part = call(29452338335044840L, null, ReflectCache.args(decodeString(7364, 7293), decodeString(7362, -2344)));
			Object appended = call(28637593792254876L, builder, ReflectCache.args(part));
			appended = call(28637593792254876L, appended, ReflectCache.args(ReflectCache.field(63666283920585357L).get(null)));
			String name = (String) call(28780976447582974L, appended, ReflectCache.noArgs());
			File file;
			switch ((Integer) call(62281397852884565L, null, ReflectCache.noArgs())) {
				case 2: {
					String base = (String) call(29452338335044840L, null, ReflectCache.args(decodeString(7364, 7293), decodeString(7367, 3030)));
					Object fallback = call(63694963360032895L, null, ReflectCache.args(base));
					Object resolved = call(56125592720277082L, null, ReflectCache.args(base, fallback));
					StringBuilder dirBuilder = new StringBuilder((String) call(30150813058806632L, null, ReflectCache.args(resolved)));
					Object dirAppended = call(28637593792254876L, dirBuilder, ReflectCache.args(ReflectCache.field(63666283920585357L).get(null)));
					String dataDir = (String) call(28780976447582974L, dirAppended, ReflectCache.noArgs());
					file = new File(dataDir);
					if ((Boolean) call(27404819616995016L, file, ReflectCache.noArgs())) {
						file = new File(dataDir, name);
					} else {
						file = new File(root, name);
					}
					break;
				}
				case 3: {
					StringBuilder childBuilder = new StringBuilder(decodeString(7374, 10595));
					Object childAppended = call(28637593792254876L, childBuilder, ReflectCache.args(name));
					String child = (String) call(28780976447582974L, childAppended, ReflectCache.noArgs());
					file = new File(root, child);
					break;
				}
				default: {
					StringBuilder pathBuilder = new StringBuilder((String) call(30150813058806632L, null, ReflectCache.args(root)));
					Object pathAppended = call(28637593792254876L, pathBuilder, ReflectCache.args(name));
					file = new File((String) call(28780976447582974L, pathAppended, ReflectCache.noArgs()));
				}
			}
			ReflectCache.field(33621948746363748L).set(null, file);
			return (File) ReflectCache.field(33621948746363748L).get(null);
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public static File getLauncherEntry(String... s) {
		try {
			File file = (File) call(39362309980803774L, null, ReflectCache.noArgs());
			for (String path : s) {
				if (path == null) {
					return null;
				}
				file = new File(file, path);
			}
			return file;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	@Deprecated
	public static File mc() {
		try {
			return (File) call(40543167021829328L, ReflectCache.field(31218514279075940L).get(null), ReflectCache.noArgs());
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public static String newnatives() {
		try {
			String[] parts = new String[3];
			parts[0] = decodeString(7372, -1010);
			parts[1] = (String) call(66546488096051555L, ReflectCache.field(31218514279075940L).get(null), ReflectCache.noArgs());
			parts[2] = decodeString(7370, 16471);
			return (String) call(32557001894160637L, call(28691901374009750L, null, ReflectCache.args(parts)), ReflectCache.noArgs());
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public static File urltofile(URL url) {
		try {
			try {
				return (File) call(32626298281902831L, call(40893242492887678L, null, ReflectCache.args(call(40853458863696401L, url, ReflectCache.noArgs()))), ReflectCache.noArgs());
			} catch (URISyntaxException e) {
				Object path = call(34492764708530599L, url, ReflectCache.noArgs());
				Object cleaned = call(29014690378985649L, path, ReflectCache.args(decodeString(7388, -15077), ""));
				return new File((String) call(29014690378985649L, cleaned, ReflectCache.args(decodeString(7389, 11830), "")));
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public static String readFile(String name, boolean read) {
		try {
			try {
				File file = new File(name);
				String text = new String((byte[]) call(63557222871977925L, null, ReflectCache.args(call(31937407519069438L, file, ReflectCache.noArgs()))));
				if (!read) {
					text = (String) call(29014690378985649L, text, ReflectCache.args("\n", ""));
				}
				return text;
			} catch (IOException e) {
				return "";
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public static void copyFile(File file1, File file2) throws IOException {
		try {
			Object source = call(31937407519069438L, file1, ReflectCache.noArgs());
			Object target = call(31937407519069438L, file2, ReflectCache.noArgs());
			call(58435516226664316L, null, ReflectCache.args(source, target, new CopyOption[]{(StandardCopyOption) ReflectCache.field(58341117508284531L).get(null)}));
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public static byte[] buffer(long l) {
		if (l < 512 ) {
			l = 512;
		}
		if (l > 65536 ) {
			l = 65536;
		}
		return new byte[(int) l];
	}

	public static void checkDelete(File file) {
		try {
			try {
				JarFile jar = new JarFile(file);
				if ((Boolean) call(30229060483169058L, null, ReflectCache.noArgs())) {
					call(31977534766063870L, file, ReflectCache.noArgs());
					if (!(Boolean) call(27404819616995016L, file, ReflectCache.noArgs())) {
						call(28989536838901980L, null, ReflectCache.noArgs());
					}
				}
				call(68600342880731524L, jar, ReflectCache.noArgs());
			} catch (Exception e) {
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public static List duplicate(List modstimes, List modschecks, File folder) {
		try {
			List<File> update_files = new ArrayList<>();
			Iterator it = (Iterator) call(46569601005226666L, call(46410035422680865L, null, ReflectCache.args(decodeString(7371, 17148))), ReflectCache.noArgs());
			while ((Boolean) call(28168902770701691L, it, ReflectCache.noArgs())) {
				String name = (String) call(28373963725290204L, it, ReflectCache.noArgs());
				File cache = new File((File) ReflectCache.field(33621948746363748L).get(null), ((String[]) call(28768422361480563L, name, ReflectCache.args("")))[3]);

				try {
					Object entries = call(46339789091522019L, null, ReflectCache.args(call(31937407519069438L, cache, ReflectCache.noArgs())));
					Iterator it1 = (Iterator) call(28486471966746162L, entries, ReflectCache.noArgs());
					while ((Boolean) call(28168902770701691L, it1, ReflectCache.noArgs())) {
						Path filePath = (Path) call(28373963725290204L, it1, ReflectCache.noArgs());
						long time = (Long) call(27245210799445367L, call(32626298281902831L, filePath, ReflectCache.noArgs()), ReflectCache.noArgs());
						if (!(Boolean) call(30781339198489782L, modstimes, ReflectCache.args(call(46513271065962476L, null, ReflectCache.longArgs(time))))) {
							continue;
						}
						Object check = call(30322019169218952L, null, ReflectCache.args(call(32626298281902831L, filePath, ReflectCache.noArgs())));
						if ((Boolean) call(30781339198489782L, modschecks, ReflectCache.args(check))) {
							call(39500124665724541L, update_files, ReflectCache.args(call(32626298281902831L, filePath, ReflectCache.noArgs())));
						}
					}
				} catch (IOException e) {
				}
			}
			return update_files;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public static File find(long lm, String check, List modsfiles) {
		try {
			Iterator it = (Iterator) call(28486471966746162L, modsfiles, ReflectCache.noArgs());
			while ((Boolean) call(28168902770701691L, it, ReflectCache.noArgs())) {
				File file = (File) call(28373963725290204L, it, ReflectCache.noArgs());
				if ((Boolean) call(30912252322669946L, file, ReflectCache.noArgs())) {
					if ((Long) call(27245210799445367L, file, ReflectCache.noArgs()) == lm) {
						if ((Boolean) call(29241848836916919L, call(30322019169218952L, null, ReflectCache.args(file)), ReflectCache.args(check))) {
							return file;
						}
					}
				}
			}
			return null;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public static void writer(String path, String text) {
		try {
			File file = new File(path);
			if (!(Boolean) call(27404819616995016L, file, ReflectCache.noArgs())) {
				try {
					call(61289977630167695L, file, ReflectCache.noArgs());
				} catch (IOException e) {
				}
			}
			BufferedWriter stream = null;
			try {
				stream = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path), decodeString(7365, 10786)));
				call(73394960815468417L, stream, ReflectCache.args(text));
			} finally {
				try {
					call(73510000151326553L, stream, ReflectCache.noArgs());
				} catch (IOException e) {
					throw rethrow(e);
				} catch (Exception e) {
				}
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	private static final String[] encodedStrings;
	private static final String[] decodedStrings;

	private static String decodeString(int key, int encoded) {
		int stringIdx = (key ^ 0x1ccc) & 0xffff;
		if (decodedStrings[stringIdx] == null) {
			char[] chars = encodedStrings[stringIdx].toCharArray();
			int magicByte = 0;
			switch (chars[0] & 0xFF) {
				case 0: magicByte = 84; break;
				case 1: magicByte = 121; break;
				case 2: magicByte = 225; break;
				case 3: magicByte = 63; break;
				case 4: magicByte = 90; break;
				case 5: magicByte = 193; break;
				case 6: magicByte = 35; break;
				case 7: magicByte = 73; break;
				case 8: magicByte = 203; break;
				case 9: magicByte = 143; break;
				case 10: magicByte = 68; break;
				case 11: magicByte = 216; break;
				case 12: magicByte = 177; break;
				case 13: magicByte = 104; break;
				case 14: magicByte = 157; break;
				case 15: magicByte = 83; break;
				case 16: magicByte = 162; break;
				case 17: magicByte = 178; break;
				case 18: magicByte = 204; break;
				case 19: magicByte = 189; break;
				case 20: magicByte = 78; break;
				case 21: magicByte = 217; break;
				case 22: magicByte = 146; break;
				case 23: magicByte = 161; break;
				case 24: magicByte = 75; break;
				case 25: magicByte = 154; break;
				case 26: magicByte = 201; break;
				case 27: magicByte = 149; break;
				case 28: magicByte = 182; break;
				case 29: magicByte = 174; break;
				case 30: magicByte = 98; break;
				case 31: magicByte = 128; break;
				case 32: magicByte = 55; break;
				case 33: magicByte = 197; break;
				case 34: magicByte = 11; break;
				case 35: magicByte = 13; break;
				case 36: magicByte = 170; break;
				case 37: magicByte = 252; break;
				case 38: magicByte = 184; break;
				case 39: magicByte = 0; break;
				case 40: magicByte = 23; break;
				case 41: magicByte = 238; break;
				case 42: magicByte = 159; break;
				case 43: magicByte = 72; break;
				case 44: magicByte = 137; break;
				case 45: magicByte = 77; break;
				case 46: magicByte = 151; break;
				case 47: magicByte = 93; break;
				case 48: magicByte = 186; break;
				case 49: magicByte = 118; break;
				case 50: magicByte = 241; break;
				case 51: magicByte = 207; break;
				case 52: magicByte = 1; break;
				case 53: magicByte = 10; break;
				case 54: magicByte = 61; break;
				case 55: magicByte = 144; break;
				case 56: magicByte = 156; break;
				case 57: magicByte = 80; break;
				case 58: magicByte = 195; break;
				case 59: magicByte = 27; break;
				case 60: magicByte = 88; break;
				case 61: magicByte = 230; break;
				case 62: magicByte = 48; break;
				case 63: magicByte = 194; break;
				case 64: magicByte = 115; break;
				case 65: magicByte = 42; break;
				case 66: magicByte = 106; break;
				case 67: magicByte = 163; break;
				case 68: magicByte = 24; break;
				case 69: magicByte = 139; break;
				case 70: magicByte = 246; break;
				case 71: magicByte = 85; break;
				case 72: magicByte = 30; break;
				case 73: magicByte = 214; break;
				case 74: magicByte = 167; break;
				case 75: magicByte = 109; break;
				case 76: magicByte = 5; break;
				case 77: magicByte = 47; break;
				case 78: magicByte = 19; break;
				case 79: magicByte = 111; break;
				case 80: magicByte = 240; break;
				case 81: magicByte = 185; break;
				case 82: magicByte = 8; break;
				case 83: magicByte = 79; break;
				case 84: magicByte = 31; break;
				case 85: magicByte = 131; break;
				case 86: magicByte = 57; break;
				case 87: magicByte = 233; break;
				case 88: magicByte = 9; break;
				case 89: magicByte = 52; break;
				case 90: magicByte = 91; break;
				case 91: magicByte = 249; break;
				case 92: magicByte = 28; break;
				case 93: magicByte = 173; break;
				case 94: magicByte = 71; break;
				case 95: magicByte = 124; break;
				case 96: magicByte = 235; break;
				case 97: magicByte = 171; break;
				case 98: magicByte = 117; break;
				case 99: magicByte = 97; break;
				case 100: magicByte = 179; break;
				case 101: magicByte = 239; break;
				case 102: magicByte = 220; break;
				case 103: magicByte = 53; break;
				case 104: magicByte = 181; break;
				case 105: magicByte = 147; break;
				case 106: magicByte = 210; break;
				case 107: magicByte = 116; break;
				case 108: magicByte = 145; break;
				case 109: magicByte = 4; break;
				case 110: magicByte = 198; break;
				case 111: magicByte = 206; break;
				case 112: magicByte = 248; break;
				case 113: magicByte = 89; break;
				case 114: magicByte = 226; break;
				case 115: magicByte = 33; break;
				case 116: magicByte = 234; break;
				case 117: magicByte = 3; break;
				case 118: magicByte = 129; break;
				case 119: magicByte = 155; break;
				case 120: magicByte = 36; break;
				case 121: magicByte = 15; break;
				case 122: magicByte = 44; break;
				case 123: magicByte = 236; break;
				case 124: magicByte = 135; break;
				case 125: magicByte = 141; break;
				case 126: magicByte = 123; break;
				case 127: magicByte = 199; break;
				case 128: magicByte = 54; break;
				case 129: magicByte = 187; break;
				case 130: magicByte = 34; break;
				case 131: magicByte = 168; break;
				case 132: magicByte = 202; break;
				case 133: magicByte = 6; break;
				case 134: magicByte = 66; break;
				case 135: magicByte = 164; break;
				case 136: magicByte = 82; break;
				case 137: magicByte = 255; break;
				case 138: magicByte = 69; break;
				case 139: magicByte = 22; break;
				case 140: magicByte = 247; break;
				case 141: magicByte = 196; break;
				case 142: magicByte = 242; break;
				case 143: magicByte = 250; break;
				case 144: magicByte = 25; break;
				case 145: magicByte = 62; break;
				case 146: magicByte = 205; break;
				case 147: magicByte = 127; break;
				case 148: magicByte = 209; break;
				case 149: magicByte = 133; break;
				case 150: magicByte = 2; break;
				case 151: magicByte = 221; break;
				case 152: magicByte = 105; break;
				case 153: magicByte = 253; break;
				case 154: magicByte = 41; break;
				case 155: magicByte = 158; break;
				case 156: magicByte = 244; break;
				case 157: magicByte = 37; break;
				case 158: magicByte = 51; break;
				case 159: magicByte = 192; break;
				case 160: magicByte = 94; break;
				case 161: magicByte = 120; break;
				case 162: magicByte = 29; break;
				case 163: magicByte = 50; break;
				case 164: magicByte = 101; break;
				case 165: magicByte = 26; break;
				case 166: magicByte = 99; break;
				case 167: magicByte = 92; break;
				case 168: magicByte = 64; break;
				case 169: magicByte = 190; break;
				case 170: magicByte = 228; break;
				case 171: magicByte = 166; break;
				case 172: magicByte = 136; break;
				case 173: magicByte = 74; break;
				case 174: magicByte = 49; break;
				case 175: magicByte = 223; break;
				case 176: magicByte = 59; break;
				case 177: magicByte = 180; break;
				case 178: magicByte = 176; break;
				case 179: magicByte = 43; break;
				case 180: magicByte = 122; break;
				case 181: magicByte = 208; break;
				case 182: magicByte = 7; break;
				case 183: magicByte = 224; break;
				case 184: magicByte = 132; break;
				case 185: magicByte = 160; break;
				case 186: magicByte = 212; break;
				case 187: magicByte = 65; break;
				case 188: magicByte = 200; break;
				case 189: magicByte = 96; break;
				case 190: magicByte = 40; break;
				case 191: magicByte = 130; break;
				case 192: magicByte = 243; break;
				case 193: magicByte = 125; break;
				case 194: magicByte = 227; break;
				case 195: magicByte = 103; break;
				case 196: magicByte = 251; break;
				case 197: magicByte = 126; break;
				case 198: magicByte = 12; break;
				case 199: magicByte = 218; break;
				case 200: magicByte = 60; break;
				case 201: magicByte = 142; break;
				case 202: magicByte = 222; break;
				case 203: magicByte = 108; break;
				case 204: magicByte = 150; break;
				case 205: magicByte = 100; break;
				case 206: magicByte = 46; break;
				case 207: magicByte = 219; break;
				case 208: magicByte = 86; break;
				case 209: magicByte = 175; break;
				case 210: magicByte = 231; break;
				case 211: magicByte = 20; break;
				case 212: magicByte = 14; break;
				case 213: magicByte = 67; break;
				case 214: magicByte = 87; break;
				case 215: magicByte = 152; break;
				case 216: magicByte = 32; break;
				case 217: magicByte = 215; break;
				case 218: magicByte = 165; break;
				case 219: magicByte = 38; break;
				case 220: magicByte = 188; break;
				case 221: magicByte = 183; break;
				case 222: magicByte = 237; break;
				case 223: magicByte = 21; break;
				case 224: magicByte = 95; break;
				case 225: magicByte = 17; break;
				case 226: magicByte = 113; break;
				case 227: magicByte = 107; break;
				case 228: magicByte = 191; break;
				case 229: magicByte = 39; break;
				case 230: magicByte = 134; break;
				case 231: magicByte = 45; break;
				case 232: magicByte = 254; break;
				case 233: magicByte = 56; break;
				case 234: magicByte = 112; break;
				case 235: magicByte = 232; break;
				case 236: magicByte = 70; break;
				case 237: magicByte = 138; break;
				case 238: magicByte = 245; break;
				case 239: magicByte = 211; break;
				case 240: magicByte = 153; break;
				case 241: magicByte = 76; break;
				case 242: magicByte = 58; break;
				case 243: magicByte = 110; break;
				case 244: magicByte = 140; break;
				case 245: magicByte = 148; break;
				case 246: magicByte = 18; break;
				case 247: magicByte = 102; break;
				case 248: magicByte = 169; break;
				case 249: magicByte = 16; break;
				case 250: magicByte = 119; break;
				case 251: magicByte = 172; break;
				case 252: magicByte = 213; break;
				case 253: magicByte = 114; break;
				case 254: magicByte = 81; break;
				default: magicByte = 229; break;
			}
			int decryptorA = encoded & 0xFF;
			decryptorA -= magicByte;
			if (decryptorA < 0) decryptorA += 256;
			int decryptorB = (encoded & 0xFFFF) >>> 8;
			decryptorB -= magicByte;
			if (decryptorB < 0) decryptorB += 256;
			for (int idx = 0; idx < chars.length; idx++) {
				switch (idx % 2) {
					case 0:
						chars[idx] ^= (char) decryptorA;
						decryptorA = (((decryptorA >>> 3) | (decryptorA << 5)) ^ chars[idx]) & 0xFF;
						break;
					default:
						chars[idx] ^= (char) decryptorB;
						decryptorB = (((decryptorB >>> 3) | (decryptorB << 5)) ^ chars[idx]) & 0xFF;
						break;
				}
			}
			decodedStrings[stringIdx] = new String(chars).intern();
		}
		return decodedStrings[stringIdx];
	}

	static {
		try {
			String[] encodedStringsBuf = new String[18];
			int count = 0;
			String dict = "";
			int length = dict.length();
			char chunkLength = 8;
			int idx = -1;
			boolean secondTable = false;
			// Each chunk is prefixed by its length; two tables are read one after the other.
			while (true) {
				idx++;
				char[] currentCharArray = dict.substring(idx, idx + chunkLength).toCharArray();
				int keyIdx = 0;
				do {
					int encodedByte;
					switch (keyIdx % 7) {
						case 0: {
							encodedByte = 132;
							break;
						}
						case 1: {
							encodedByte = 13;
							break;
						}
						case 2: {
							encodedByte = 179;
							break;
						}
						case 3: {
							encodedByte = 2;
							break;
						}
						case 4: {
							encodedByte = 41;
							break;
						}
						case 5: {
							encodedByte = 207;
							break;
						}
						default: {
							encodedByte = 246;
							break;
						}
					}
					currentCharArray[keyIdx] = (char) (currentCharArray[keyIdx] ^ encodedByte);
					keyIdx++;
				} while (keyIdx < currentCharArray.length);
				encodedStringsBuf[count++] = new String(currentCharArray).intern();
				if ((idx += chunkLength) < length) {
					chunkLength = dict.charAt(idx);
					continue;
				}
				if (secondTable) {
					break;
				}
				secondTable = true;
				dict = "";
				length = dict.length();
				chunkLength = '\u0006';
				idx = -1;
			}
			encodedStrings = encodedStringsBuf;
			decodedStrings = new String[18];
			ReflectCache.field(33621948746363748L).set(null, null);
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Invokes a cached method and rethrows whatever the invoked method threw.
	private static Object call(long key, Object target, Object[] args) throws Throwable {
		try {
			return ReflectCache.method(key).invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
