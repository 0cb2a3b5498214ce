/*
 * Pins the answers of Capabilities for a bare Identity with no address, model or credentials. Only
 * the admin credential check answers true, and every other feature answers false.
 */
package com.cydavik.polaris.plugins.pdu.obvius;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydavik.polaris.plugins.pdu.api.data.Identity;

import org.junit.Test;

public class CapabilitiesTest {

	@Test
	public void onlyTheAdminCredentialCheckIsSupported() throws Exception {
		Capabilities capabilities = new Capabilities();
		Identity identity = new Identity();
		assertTrue(capabilities.supportsAdminCredentialCheck(identity));
		assertFalse(capabilities.supportsSingleSignOn(identity));
		assertFalse(capabilities.supportsFirmwareUpgrades(identity));
		assertFalse(capabilities.supportsBulkConfiguration(identity));
		assertFalse(capabilities.supportsOutletPowerControl(identity));
		assertFalse(capabilities.supportsOutletRenaming(identity));
		// A false answer here matches PduPollerTest, where doReadingsOnlyPoll returns null.
		assertFalse(capabilities.supportsReadingsOnlyPoll(identity));
		assertFalse(capabilities.supportsDataLogging(identity));
		assertFalse(capabilities.supportsEnvironmentalSensorRenaming(identity));
		assertFalse(capabilities.supportsInletLevelCurrentAndVoltage(identity));
	}
}
