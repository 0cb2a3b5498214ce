/*
 * Runs Discovery.discover against the pages SamplePages serves on ADDRESS and checks the status,
 * the model name and the operational status of each result. With a null proxy index, the model
 * comes from the device listed at address 250. With an index, the model is that of the device page
 * at that index. Failures are told apart by the status pair: wrong credentials give
 * Failed_NoCredentials with NOAUTH; no contact, no credentials or the wrong device give Failed
 * with NOCONTACT. A reachable gateway without the 250 entry gives Failed with OK.
 */
package com.cydavik.polaris.plugins.pdu.obvius;

import static com.cydavik.polaris.plugins.pdu.obvius.SamplePages.ADDRESS;
import static com.cydavik.polaris.plugins.pdu.obvius.SamplePages.E31A_MODEL;
import static com.cydavik.polaris.plugins.pdu.obvius.SamplePages.PASSWORD;
import static com.cydavik.polaris.plugins.pdu.obvius.SamplePages.SILENT_ADDRESS;
import static com.cydavik.polaris.plugins.pdu.obvius.SamplePages.USER;
import static com.cydavik.polaris.plugins.pdu.obvius.SamplePages.identity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cydavik.polaris.data.pdudescriptor.types.OperationalStatusTypes;
import com.cydavik.polaris.plugins.pdu.api.data.Constants.DiscoverStatusEnum;
import com.cydavik.polaris.plugins.pdu.api.data.DiscoverResults;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.AcquiSuite;

public class DiscoveryTest {

	@BeforeClass
	public static void serve() throws Exception {
		SamplePages.serve();
	}

	private static void assertResult(DiscoverStatusEnum status, String model, OperationalStatusTypes operationalStatus, Identity identity) {
		// A new Discovery is made for each case and its second argument is always null here, so no
		// state carries from one assertion to the next.
		DiscoverResults results = new Discovery().discover(identity, null);
		assertEquals(status, results.getStatus());
		assertEquals(model, results.getModelName());
		assertEquals(operationalStatus, results.getOperationalStatus());
	}

	@Test
	public void discoversTheAcquiSuiteModelFromTheDeviceAt250() {
		assertResult(DiscoverStatusEnum.Success, "A8812", OperationalStatusTypes.OK, identity(ADDRESS, null, null, USER, PASSWORD));
	}

	@Test
	public void discoversTheVerisE31AAtTheProxyIndex() {
		assertResult(DiscoverStatusEnum.Success, E31A_MODEL, OperationalStatusTypes.OK, identity(ADDRESS, 3, null, USER, PASSWORD));
	}

	@Test
	public void failures() throws Exception {
		// Only the wrong password yields Failed_NoCredentials; a missing account on the next line
		// gives plain Failed with NOCONTACT instead.
		assertResult(DiscoverStatusEnum.Failed_NoCredentials, null, OperationalStatusTypes.NOAUTH, identity(ADDRESS, 0, null, USER, "wrong"));
		assertResult(DiscoverStatusEnum.Failed, null, OperationalStatusTypes.NOCONTACT, identity(ADDRESS, 0, null, null, null));
		// Nothing listens on SILENT_ADDRESS, so a refused connection is reported the same way as
		// missing credentials.
		assertResult(DiscoverStatusEnum.Failed, null, OperationalStatusTypes.NOCONTACT, identity(SILENT_ADDRESS, 0, null, USER, PASSWORD));
		// The BCCM panel at 1 is no E31A, and nothing sits at 9.
		assertResult(DiscoverStatusEnum.Failed, null, OperationalStatusTypes.NOCONTACT, identity(ADDRESS, 1, null, USER, PASSWORD));
		assertResult(DiscoverStatusEnum.Failed, null, OperationalStatusTypes.NOCONTACT, identity(ADDRESS, 9, null, USER, PASSWORD));
	}

	@Test
	public void anAcquiSuiteWithNoDeviceAt250HasNoModel() throws Exception {
		Path folder = Files.createTempDirectory("acquisuite");
		Files.writeString(folder.resolve("setup.html"), "setup");
		// Changing 250 to 251 keeps the list valid but removes the entry discovery takes the model
		// from. The result is Failed with OK, because the gateway itself was reached.
		Files.writeString(folder.resolve("devlist.xml"), SamplePages.samplePage("devlist.xml").replace("address=\"250\"", "address=\"251\""));
		try (ServerSocket server = AcquiSuite.start("127.0.0.3", folder, USER, PASSWORD)) {
			assertResult(DiscoverStatusEnum.Failed, null, OperationalStatusTypes.OK, identity("127.0.0.3", 0, null, USER, PASSWORD));
		}
	}
}
