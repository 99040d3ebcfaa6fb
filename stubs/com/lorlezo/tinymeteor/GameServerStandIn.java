package com.lorlezo.tinymeteor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the game's own server, which is not rebuilt here. It serves the current boost to
 * serverData and keeps the leaderboard posts of leaderboardData in memory. The game reaches it
 * through the JVM's proxy settings: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
 *
 * Usage: GameServerStandIn <port> [<name> <percentage> <seconds until it starts> <seconds it lasts>]
 */
public class GameServerStandIn {
	static String boostName;
	static int boostPercentage;
	static long boostStart;
	static long boostEnd;
	static Map<String, long[]> board = new LinkedHashMap<>();

	public static void main(String[] args) throws IOException {
		if (args.length >= 5) {
			long now = System.currentTimeMillis() / 1000;
			boostName = args[1];
			boostPercentage = Integer.parseInt(args[2]);
			boostStart = now + Long.parseLong(args[3]);
			boostEnd = boostStart + Long.parseLong(args[4]);
		}

		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/moneyShowerDataV4.php", exchange -> answer(exchange, boost()));
		server.createContext("/postShowerLeaderboard.php", exchange -> answer(exchange, post(exchange.getRequestURI().getRawQuery())));
		server.start();
		System.out.println("Game server stand-in on 127.0.0.1:" + args[0] + ", boost: " + boost());
	}

	/** type-seconds-name-percentage, as MoneyShower.getServerData reads it, or 0 for no boost. */
	static String boost() {
		long now = System.currentTimeMillis() / 1000;
		if (boostName == null || now >= boostEnd) {
			return "0";
		}
		if (now < boostStart) {
			return "Next-" + (boostStart - now) + "-" + boostName + "-" + boostPercentage;
		}
		return "Current-" + (boostEnd - now) + "-" + boostName + "-" + boostPercentage;
	}

	static String post(String query) {
		Map<String, String> values = new LinkedHashMap<>();
		for (String pair : query.split("&")) {
			String[] keyValue = pair.split("=", 2);
			values.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
		}

		String gameID = values.get("gameID");
		board.put(gameID, new long[]{Long.parseLong(values.get("prestigeLevel")), Long.parseLong(values.get("highestLevel"))});

		System.out.println("Leaderboard (gameID, prestige level, highest level):");
		board.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue()[1], a.getValue()[1])).forEach(entry -> System.out.println("  " + entry.getKey() + " " + entry.getValue()[0] + " " + entry.getValue()[1]));
		return "Saved " + gameID;
	}

	static void answer(HttpExchange exchange, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
