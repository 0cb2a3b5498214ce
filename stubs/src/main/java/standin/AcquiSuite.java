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
 * <p>
 * Every answer is sent as a CGI answer comes, without a length, and ends when the connection
 * closes: the plug-in reads a body a second time after sendHttpRequest has read it, and only such
 * an answer reads as empty then instead of failing. com.sun.net.httpserver gives every HTTP/1.1
 * answer a length or chunks, so this serves from a plain socket.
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
				try (Socket connection = server.accept()) {
					answer(connection, folder, authorization);
				} catch (IOException e) {
					// The server was closed, or the client went away mid-request.
				}
			}
		}, "AcquiSuite stand-in").start();
		return server;
	}

	private static void answer(Socket connection, Path folder, String authorization) throws IOException {
		BufferedReader request = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.ISO_8859_1));
		Matcher requestLine = REQUEST_LINE.matcher(String.valueOf(request.readLine()));
		boolean authorized = false;
		for (String header = request.readLine(); header != null && !header.isEmpty(); header = request.readLine())
			authorized |= header.equals(authorization);
		OutputStream out = connection.getOutputStream();
		String page = requestLine.matches() ? pageName(URI.create(requestLine.group(1))) : null;
		if (!authorized) {
			out.write("HTTP/1.0 401 Unauthorized\r\nWWW-Authenticate: Basic realm=\"AcquiSuite\"\r\n\r\nUnauthorized".getBytes(StandardCharsets.ISO_8859_1));
		} else if (page == null || !Files.isRegularFile(folder.resolve(page))) {
			out.write("HTTP/1.0 404 Not Found\r\n\r\nNot Found".getBytes(StandardCharsets.ISO_8859_1));
		} else {
			out.write("HTTP/1.0 200 OK\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			out.write(Files.readAllBytes(folder.resolve(page)));
		}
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
