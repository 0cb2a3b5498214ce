// Stand-in for the server's plug-in API: what a plug-in's metadata implements.
package com.cydavik.polaris.plugins.pdu.core;

import com.cydavik.polaris.plugins.pdu.api.PluginApiPersistenceException;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;
import com.cydavik.polaris.plugins.pdu.api.utils.CredentialValidationConstants.ValidationStatus;

public abstract class AbstractBaseMetaData {
	public abstract ValidationStatus testAdminCredentials(Identity identity) throws PluginApiPersistenceException;
}
