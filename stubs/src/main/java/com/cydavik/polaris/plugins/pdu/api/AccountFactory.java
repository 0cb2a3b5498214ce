// Stand-in for the server's plug-in API: the credentials the server holds for each identity; the start and the
// tests fill it.
package com.cydavik.polaris.plugins.pdu.api;

import com.cydavik.polaris.plugins.pdu.api.data.Credentials;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountFactory {
	public enum AccountType {IPMI}

	private final Map<Identity, Credentials> credentials = new ConcurrentHashMap<>();

	public void setCredentials(Identity identity, Credentials identityCredentials) {
		credentials.put(identity, identityCredentials);
	}

	/** Answers null when no credentials were set for the identity. */
	public Credentials getCredentials(AccountType type, Identity identity) throws PluginApiPersistenceException {
		return credentials.get(identity);
	}
}
