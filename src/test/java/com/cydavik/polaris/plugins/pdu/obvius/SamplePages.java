/*
 * Shared fixture for the plug-in tests. serve copies the pages from stubs/acquisuite into a
 * temporary folder and starts AcquiSuite.start on ADDRESS with USER and PASSWORD. addPage writes
 * more pages into that folder, samplePage reads the originals, and identity builds an Identity
 * through the two factories. Tests call serve from @BeforeClass before any addPage, because folder
 * stays null until serve sets it.
 */
package com.cydavik.polaris.plugins.pdu.obvius;

import com.cydavik.polaris.plugins.pdu.api.AbstractAccountFactory;
import com.cydavik.polaris.plugins.pdu.api.AbstractIdentityFactory;
import com.cydavik.polaris.plugins.pdu.api.data.Credentials;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import standin.AcquiSuite;

/**
 * Serves a copy of the sample pages in stubs/acquisuite, and the pages a test adds, through the
 * AcquiSuite stand-in on 127.0.0.1; nothing answers on 127.0.0.2.
 */
final class SamplePages {
	static final String ADDRESS = "127.0.0.1";
	static final String SILENT_ADDRESS = "127.0.0.2";
	static final String USER = "admin";
	static final String PASSWORD = "secret";
	static final String E31A_MODEL = "Veris Branch Circuit Power Monitor E31A84";

	private static Path folder;

	/** Starts the stand-in once for the whole run. */
	static synchronized void serve() throws IOException {
		// The null check under synchronized starts the server at most once per JVM, however many
		// test classes call serve.
		if (folder != null)
			return;
		folder = Files.createTempDirectory("acquisuite");
		// Copying into a temporary folder lets addPage write pages without touching the originals,
		// which samplePage keeps reading.
		try (var pages = Files.list(Paths.get("stubs/acquisuite"))) {
			for (Path page : pages.toList())
				Files.copy(page, folder.resolve(page.getFileName()));
		}
		// The returned socket is not kept, so the server stays up for the rest of the run.
		AcquiSuite.start(ADDRESS, folder, USER, PASSWORD);
	}

	static void addPage(String name, String text) throws IOException {
		// Throws NullPointerException if serve has not run, because folder is still null; writing
		// an existing name replaces that page.
		Files.writeString(folder.resolve(name), text);
	}

	static String samplePage(String name) {
		try {
			return Files.readString(Paths.get("stubs/acquisuite", name));
		} catch (IOException e) {
			// Wrapping the checked exception lets samplePage be used inside expressions, such as
			// the replace chains in PduPollerTest and DiscoveryTest.
			throw new UncheckedIOException(e);
		}
	}

	/** An identity the server knows, with credentials unless user is null. */
	static Identity identity(String address, Integer proxyIndex, String model, String user, String password) {
		Identity identity = new Identity();
		AbstractIdentityFactory.getInstance().setIdentity(identity, address, proxyIndex, model);
		// With a null user no account is set, which gives the no-credentials cases in the poller
		// and discovery tests.
		if (user != null)
			AbstractAccountFactory.getInstance().setCredentials(identity, new Credentials(user, password));
		return identity;
	}
}
