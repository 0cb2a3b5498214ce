// Stand-in for the server's plug-in API: resolves an identity to the address, proxy index and model the server
// holds for it; the start and the tests fill it.
package com.cydavik.polaris.plugins.pdu.api;

import com.cydavik.polaris.plugins.pdu.api.data.Identity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IdentityFactory {
	private final Map<Identity, String> ipAddresses = new ConcurrentHashMap<>();
	private final Map<Identity, Integer> proxyIndexes = new ConcurrentHashMap<>();
	private final Map<Identity, String> modelNames = new ConcurrentHashMap<>();

	/** A null proxy index or model name is left unset, and its getter answers null. */
	public void setIdentity(Identity identity, String ipAddress, Integer proxyIndex, String modelName) {
		ipAddresses.put(identity, ipAddress);
		if (proxyIndex != null)
			proxyIndexes.put(identity, proxyIndex);
		if (modelName != null)
			modelNames.put(identity, modelName);
	}

	public String getIpAddress(Identity identity) {
		return ipAddresses.get(identity);
	}

	public Integer getProxyIndex(Identity identity) {
		return proxyIndexes.get(identity);
	}

	public String getModelName(Identity identity) {
		return modelNames.get(identity);
	}
}
