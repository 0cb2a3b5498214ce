// Stand-in for the server's plug-in API: lets one poll at a time run against an address; a null address is not
// throttled.
package com.cydavik.polaris.plugins.pdu.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

public class ProxyPluginPollThrottler {
	private final Map<String, Semaphore> permits = new ConcurrentHashMap<>();

	public void startPoll(String address) {
		if (address != null)
			permits.computeIfAbsent(address, key -> new Semaphore(1)).acquireUninterruptibly();
	}

	public void endPoll(String address) {
		if (address != null)
			permits.get(address).release();
	}
}
