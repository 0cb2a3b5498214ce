/*
 * Answers feature queries for the plugin's devices with fixed values that ignore the identity
 * passed in: every feature is reported unsupported except the admin credential check, which
 * MetaData.testAdminCredentials carries out by logging in over HTTP.
 */
package com.cydavik.polaris.plugins.pdu.obvius;

import com.cydavik.polaris.plugins.pdu.api.PluginApiPersistenceException;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;
import com.cydavik.polaris.plugins.pdu.core.IPduCapabilities;

public class Capabilities implements IPduCapabilities {

	@Override
	public boolean supportsSingleSignOn(Identity identity) {
		return false;
	}

	@Override
	public boolean supportsFirmwareUpgrades(Identity identity) {
		return false;
	}

	@Override
	public boolean supportsBulkConfiguration(Identity identity) {
		return false;
	}

	@Override
	public boolean supportsOutletPowerControl(Identity identity) {
		return false;
	}

	@Override
	public boolean supportsOutletRenaming(Identity identity) {
		return false;
	}

	@Override
	public boolean supportsReadingsOnlyPoll(Identity identity) {
		return false;
	}

	@Override
	public boolean supportsDataLogging(Identity identity) {
		return false;
	}

	@Override
	public boolean supportsEnvironmentalSensorRenaming(Identity identity) throws PluginApiPersistenceException {
		return false;
	}

	@Override
	public boolean supportsAdminCredentialCheck(Identity identity) throws PluginApiPersistenceException {
		// The only feature reported as supported; it matches the HTTP login check in
		// MetaData.testAdminCredentials.
		return true;
	}

	@Override
	public boolean supportsInletLevelCurrentAndVoltage(Identity identity) throws PluginApiPersistenceException {
		return false;
	}

}
