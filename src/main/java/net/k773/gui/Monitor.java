/*
 * Polls servers for player counts. getMonitor groups ClientInfo entries that share ip, port and
 * version, so each distinct address is queried once on its own thread. run polls that address and
 * pushes the counts to every grouped entry on the FX thread, then calls a script hook. poll
 * performs a small binary handshake and falls back to zero of zero on failure.
 */
package net.k773.gui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.k773.api.API;
import net.k773.api.ClientInfo;

public class Monitor implements Runnable {

	String address;
	List<Integer> servers;

	public static void getMonitor() {
		int index = 0;
		// Keys are "ip:port:version" and values are indices into ClientInfo.infos, e.g. two
		// entries with the same host and version give one key with [0, 1].
		HashMap<String,List<Integer>> dup = new HashMap<String,List<Integer>>(); // ip:port:version, serverid
		for (ClientInfo info : ClientInfo.infos) {
			String address = info.getIp() + ":" + info.getPort() + ":" + info.getVersion();
			if (dup.containsKey(address)) {
				dup.get(address).add(index);
			} else {
				dup.put(address, new ArrayList<Integer>());
				dup.get(address).add(index);
			}
			index++;
		}
		for (Map.Entry<String, List<Integer>> e : dup.entrySet()) {
			new Thread(new Monitor(e.getKey(), e.getValue())).start();
		}
	}

	Monitor(String address, List<Integer> serverIds) {
		this.address = address;
		servers = serverIds;
	}

	@Override
	public void run() {
		String[] parts = address.split(":");
		String[] data = poll(parts[0], Integer.parseInt(parts[1]), parts[2]);
		// A non-numeric count throws NumberFormatException here, which ends this thread without
		// updating any entry.
		final int players = Integer.parseInt(data[0]);
		final int maxplayers = Integer.parseInt(data[1]);

		for (int server: servers) {
			final ClientInfo info = ClientInfo.getInfo(server);
			BridgeFX.runAndWait(new Runnable() {
				@Override
				public void run() {
					info.setOnline(players + "/" + maxplayers);
					info.setCurrentPlayers(players);
					info.setMaxPlayers(maxplayers);
					// Status is the fill ratio, e.g. 12 of 40 players gives 0.3; a zero maximum
					// gives 0.0 instead of the NaN that 0.0/0.0 would produce.
					info.setStatus(maxplayers == 0 ? 0.0 : ((double)players / (double)maxplayers));
					// Запускаем js код
					API.eval0("onMonitoringUpdate(API.getClient("+info.getId()+"));");
				}
			});
		}
	}

	String[] poll(String ip, int port, String version) {

		Socket soc = null;
		DataInputStream dis = null;
		DataOutputStream dos = null;

		try {
			soc = new Socket();
			// Both the connect and each read time out after 6000 ms.
			soc.setSoTimeout(6000);
			soc.setTcpNoDelay(true);
			soc.setTrafficClass(18);
			soc.connect(new InetSocketAddress(ip, port), 6000);
			dis = new DataInputStream(soc.getInputStream());
			dos = new DataOutputStream(soc.getOutputStream());
			// The request is byte 254, followed by byte 0 only when version is exactly "1.6.4";
			// the reply must start with byte 255.
			dos.write(254); // Пакет
			if (version.equals("1.6.4"))
				dos.write(0); // Пакет
			if (dis.read() != 255) {
				throw new IOException("Bad message");
			}
			// The next short gives the reply length in UTF-16 chars; negative values or values
			// above 256 are treated as failure.
			short word = dis.readShort();
			if (word > 256)
				throw new IOException();
			if (word < 0)
				throw new IOException();
			StringBuilder res = new StringBuilder();
			for (int i = 0; i < word; i++)
				res.append(dis.readChar());
			String servc = res.toString();
			// A reply beginning with "§1" is split on NUL chars. Any other reply is split on "§".
			if (servc.substring(0, 1).equalsIgnoreCase("§") && servc.substring(1, 2).equalsIgnoreCase("1"))
				return asString(servc.split("\0"), 1); // Новый протокол
			else
				return asString(servc.split("§"), 2); // Старый протокол
		} catch (Exception e) {
			// Any exception, including a reply too short for asString, yields "0" players of "0".
			return new String[] { "0", "0" };
		} finally {
			// Each close has its own guard because a stream is still null when the connection
			// failed before it was created.
			try {
				dis.close();
			} catch (Exception e) {
			}
			try {
				dos.close();
			} catch (Exception e) {
			}
			try {
				soc.close();
			} catch (Exception e) {
			}
		}
	}


	/**
	 * Type 1 returns fields 4 and 5 and type 2 returns the last two fields; any other type gives
	 * zeros. Too few fields throw ArrayIndexOutOfBoundsException, which poll turns into zeros.
	 */
	String[] asString(String[] args, int servtype) {
		if (servtype == 1) {
			if (args[0] == null && args[1] == null && args[2] == null)
				return new String[] { "0", "0" };
			else if (args[4] == null || args[5] == null)
				return new String[] { "0", "0" };
			return new String[] { args[4], args[5] };
		} else if (servtype == 2) {
			if (args[0] == null && args[1] == null && args[2] == null)
				return new String[] { "0", "0" };
			else if (args[1] == null || args[2] == null)
				return new String[] { "0", "0" };
			int count = args.length;
			return new String[] { args[count-2], args[count-1] };
		}
		return new String[] { "0", "0" };
	}


}
