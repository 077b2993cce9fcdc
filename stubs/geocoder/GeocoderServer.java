/*
 * Replacement for the reverse geocoder that MuslimDaily.retrieveLocationName asks
 * (http://where.yahooapis.com/geocode?q=LAT,LON&gflags=R&appid=...&flags=J), a service that is
 * gone. It answers that path on this machine with JSON of the same shape, worked out from q
 * against the small table of places below; see README.md.
 */
package geocoder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class GeocoderServer {
	/** A fix farther than this from every place finds nothing. */
	public static final double RADIUS_KM = 25;

	/** street, city, state, country, latitude, longitude */
	static final String[][] PLACES = {
		{"Jalan Medan Merdeka", "Jakarta Pusat", "DKI Jakarta", "Indonesia", "-6.1754", "106.8272"},
		{"Jalan Asia Afrika", "Bandung", "Jawa Barat", "Indonesia", "-6.9218", "107.6071"},
		{"Jalan Malioboro", "Yogyakarta", "DI Yogyakarta", "Indonesia", "-7.7926", "110.3658"},
		{"Jalan Tunjungan", "Surabaya", "Jawa Timur", "Indonesia", "-7.2575", "112.7381"},
		{"Jalan Tuanku Abdul Rahman", "Kuala Lumpur", "Wilayah Persekutuan", "Malaysia", "3.1536", "101.6958"},
		{"Ajyad", "Makkah", "Makkah", "Saudi Arabia", "21.4225", "39.8262"},
	};

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/geocode", GeocoderServer::answer);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		start(port);
		System.out.println("geocoder replacement on port " + port);
	}

	private static void answer(HttpExchange exchange) throws IOException {
		byte[] body = lookup(query(exchange.getRequestURI(), "q")).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	static String query(URI uri, String name) {
		String raw = uri.getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0 && pair.substring(0, eq).equals(name)) {
					return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
				}
			}
		}
		return null;
	}

	/** The ResultSet for q, "LAT,LON": the nearest place within RADIUS_KM, if any. */
	static String lookup(String q) {
		double latitude;
		double longitude;
		try {
			String[] parts = q.split(",");
			if (parts.length != 2) {
				throw new NumberFormatException(q);
			}
			latitude = Double.parseDouble(parts[0].trim());
			longitude = Double.parseDouble(parts[1].trim());
		} catch (RuntimeException e) {
			return "{\"ResultSet\":{\"Error\":100,\"ErrorMessage\":\"q must be latitude,longitude\",\"Found\":0}}";
		}
		String[] nearest = null;
		double best = RADIUS_KM;
		for (String[] place : PLACES) {
			double km = distanceKm(latitude, longitude, Double.parseDouble(place[4]), Double.parseDouble(place[5]));
			if (km <= best) {
				best = km;
				nearest = place;
			}
		}
		if (nearest == null) {
			return "{\"ResultSet\":{\"Error\":0,\"ErrorMessage\":\"No error\",\"Found\":0}}";
		}
		return String.format(Locale.ROOT, "{\"ResultSet\":{\"Error\":0,\"ErrorMessage\":\"No error\",\"Found\":1,"
				+ "\"Results\":[{\"street\":\"%s\",\"city\":\"%s\",\"state\":\"%s\",\"country\":\"%s\"}]}}",
				nearest[0], nearest[1], nearest[2], nearest[3]);
	}

	/** Great-circle distance on a sphere of the earth's mean radius. */
	static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}
}
