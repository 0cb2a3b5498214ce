// Stand-in for the server's plug-in API: hands out the one account factory.
package com.cydavik.polaris.plugins.pdu.api;

public abstract class AbstractAccountFactory {
	private static final AccountFactory instance = new AccountFactory();

	public static AccountFactory getInstance() {
		return instance;
	}
}
