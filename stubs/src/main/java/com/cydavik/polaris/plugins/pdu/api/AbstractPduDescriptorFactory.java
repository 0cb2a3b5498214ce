// Stand-in for the server's plug-in API: hands out the one descriptor factory.
package com.cydavik.polaris.plugins.pdu.api;

public abstract class AbstractPduDescriptorFactory {
	private static final PduDescriptorFactory instance = new PduDescriptorFactory();

	public static PduDescriptorFactory getInstance() {
		return instance;
	}
}
