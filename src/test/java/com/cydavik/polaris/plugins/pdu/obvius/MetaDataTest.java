/*
 * Checks each ValidationStatus that testAdminCredentials can return. CREDENTIALS_VALID and
 * CREDENTIALS_INVALID come from the server at ADDRESS. The other two statuses are reached at
 * SILENT_ADDRESS.
 */
package com.cydavik.polaris.plugins.pdu.obvius;

import static com.cydavik.polaris.plugins.pdu.obvius.SamplePages.ADDRESS;
import static com.cydavik.polaris.plugins.pdu.obvius.SamplePages.PASSWORD;
import static com.cydavik.polaris.plugins.pdu.obvius.SamplePages.SILENT_ADDRESS;
import static com.cydavik.polaris.plugins.pdu.obvius.SamplePages.USER;
import static com.cydavik.polaris.plugins.pdu.obvius.SamplePages.identity;
import static org.junit.Assert.assertEquals;

import com.cydavik.polaris.plugins.pdu.api.utils.CredentialValidationConstants.ValidationStatus;

import org.junit.BeforeClass;
import org.junit.Test;

public class MetaDataTest {

	@BeforeClass
	public static void serve() throws Exception {
		SamplePages.serve();
	}

	@Test
	public void validCredentials() throws Exception {
		// Proxy index 0 and a null model are enough, so the check depends only on the address and
		// the account.
		assertEquals(ValidationStatus.CREDENTIALS_VALID, new MetaData().testAdminCredentials(identity(ADDRESS, 0, null, USER, PASSWORD)));
	}

	@Test
	public void otherOutcomes() throws Exception {
		// One MetaData serves all three checks, so a result cannot carry over to the next call
		// without breaking this test.
		MetaData metaData = new MetaData();
		assertEquals(ValidationStatus.CREDENTIALS_INVALID, metaData.testAdminCredentials(identity(ADDRESS, 0, null, USER, "wrong")));
		// Nothing answers at the silent address, so these two are settled without the device.
		assertEquals(ValidationStatus.CREDENTIALS_UNAVAILABLE, metaData.testAdminCredentials(identity(SILENT_ADDRESS, 0, null, USER, "")));
		// The two silent cases differ only in the password. An empty one gives
		// CREDENTIALS_UNAVAILABLE, while a real one that meets no listener gives
		// CREDENTIALS_ERROR_DURING_VALIDATION rather than INVALID.
		assertEquals(ValidationStatus.CREDENTIALS_ERROR_DURING_VALIDATION, metaData.testAdminCredentials(identity(SILENT_ADDRESS, 0, null, USER, PASSWORD)));
	}
}
