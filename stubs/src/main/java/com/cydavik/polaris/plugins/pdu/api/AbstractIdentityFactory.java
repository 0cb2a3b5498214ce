// Stand-in for the server's plug-in API: hands out the one identity factory.
package com.cydavik.polaris.plugins.pdu.api;

public abstract class AbstractIdentityFactory {
	private static final IdentityFactory instance = new IdentityFactory();

	public static IdentityFactory getInstance() {
		return instance;
	}
}
