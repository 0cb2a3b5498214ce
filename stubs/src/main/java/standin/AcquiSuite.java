// Stand-in for the AcquiSuite data logger, which is not to be had: serves a folder of its pages
// over HTTP with Basic credentials, on port 80 of the address it is given.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST /setup/ answers the folder's setup.html, /setup/devlist.cgi?SETUP=XML its devlist.xml and
 * /setup/devicexml.cgi?ADDRESS=n&TYPE=DATA its devicen.xml. A request without the credentials
 * gets a 401 with a Basic challenge, one for a page the folder lacks a 404.
 * Every answer is HTTP/1.1 and carries its length; a connection stays open for further requests.
 */
public class AcquiSuite {
	private static final Pattern REQUEST_LINE = Pattern.compile("[A-Z]+ (\\S+) HTTP/1\\.[01]");
	private static final Pattern DEVICE_PAGE = Pattern.compile("/setup/devicexml\\.cgi\\?ADDRESS=(\\d+)&TYPE=DATA");

	public static void main(String[] args) throws IOException {
		if (args.length != 4) {
			System.err.println("usage: AcquiSuite <address> <pages folder> <user> <password>");
			System.exit(2);
		}
		start(args[0], Paths.get(args[1]), args[2], args[3]);
		System.out.println("AcquiSuite stand-in serving " + args[1] + " on http://" + args[0] + ":80/");
	}

	/** Serves until the returned socket is closed. */
	public static ServerSocket start(String address, Path folder, String user, String password) throws IOException {
		String authorization = "Authorization: Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
		ServerSocket server = new ServerSocket(80, 50, InetAddress.getByName(address));
		new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket connection = server.accept();
					new Thread(() -> serve(connection, folder, authorization), "AcquiSuite connection").start();
				} catch (IOException e) {
					// The server was closed.
				}
			}
		}, "AcquiSuite stand-in").start();
		return server;
	}

	/** Answers the requests of one connection until the client closes it. */
	private static void serve(Socket connection, Path folder, String authorization) {
		try (connection) {
			BufferedReader request = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.ISO_8859_1));
			while (answer(request, connection, folder, authorization))
				;
		} catch (IOException e) {
			// The client went away mid-request.
		}
	}

	private static boolean answer(BufferedReader request, Socket connection, Path folder, String authorization) throws IOException {
		String line = request.readLine();
		if (line == null)
			return false;
		Matcher requestLine = REQUEST_LINE.matcher(line);
		boolean authorized = false;
		for (String header = request.readLine(); header != null && !header.isEmpty(); header = request.readLine())
			authorized |= header.equals(authorization);
		String page = requestLine.matches() ? pageName(URI.create(requestLine.group(1))) : null;
		if (!authorized)
			send(connection, "401 Unauthorized\r\nWWW-Authenticate: Basic realm=\"AcquiSuite\"", "Unauthorized".getBytes(StandardCharsets.ISO_8859_1));
		else if (page == null || !Files.isRegularFile(folder.resolve(page)))
			send(connection, "404 Not Found", "Not Found".getBytes(StandardCharsets.ISO_8859_1));
		else
			send(connection, "200 OK", Files.readAllBytes(folder.resolve(page)));
		return true;
	}

	private static void send(Socket connection, String statusAndHeaders, byte[] body) throws IOException {
		OutputStream out = connection.getOutputStream();
		out.write(("HTTP/1.1 " + statusAndHeaders + "\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		out.write(body);
	}

	private static String pageName(URI uri) {
		String request = uri.getPath() + (uri.getQuery() == null ? "" : "?" + uri.getQuery());
		Matcher device = DEVICE_PAGE.matcher(request);
		if (request.equals("/setup/"))
			return "setup.html";
		if (request.equals("/setup/devlist.cgi?SETUP=XML"))
			return "devlist.xml";
		return device.matches() ? "device" + device.group(1) + ".xml" : null;
	}
}
