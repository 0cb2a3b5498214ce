/*
 * Logs a message when the OSGi framework starts the bundle and another when it stops it; it
 * registers nothing and keeps no state.
 */
package com.cydavik.polaris.plugins.pdu.obvius;

import com.cydavik.ccnoc.common.java.ThreadLogger;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {
	private static final String LOG4J_CATEGORY = "Polaris.Obvius.Plugin";
	
	/* (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		// The log prefix is pushed only around the single log call and popped straight after, so
		// start and stop leave the prefix as they found it.
		ThreadLogger.pushPrefix(LOG4J_CATEGORY);
		ThreadLogger.getLogger(this.getClass()).info("Obvius Plugin Activated");
		ThreadLogger.popPrefix();
	}

	/* (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		ThreadLogger.pushPrefix(LOG4J_CATEGORY);
		ThreadLogger.getLogger(this.getClass()).info("Obvius Plugin De-activated");
		ThreadLogger.popPrefix();
	}
}
