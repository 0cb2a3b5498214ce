/*
 * Checks that Activator logs exactly one line on start and one on stop. It hooks a handler onto
 * the java.util.logging logger named after the Activator class and collects each record's message.
 * The test then compares what was collected.
 */
package com.cydavik.polaris.plugins.pdu.obvius;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class ActivatorTest {

	@Test
	public void startAndStopLogTheirLines() throws Exception {
		List<String> lines = new ArrayList<>();
		Handler handler = new Handler() {
			@Override
			public void publish(LogRecord record) {
				lines.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		};
		Logger logger = Logger.getLogger(Activator.class.getName());
		logger.addHandler(handler);
		try {
			Activator activator = new Activator();
			// null is passed for the context, so start and stop must not dereference it or this
			// test throws.
			activator.start(null);
			activator.stop(null);
		} finally {
			// Removed in finally so that a failing start or stop does not leave the handler
			// attached to a logger shared by the whole JVM.
			logger.removeHandler(handler);
		}
		assertEquals(2, lines.size());
		// endsWith rather than equals lets any prefix stand before the message, such as the
		// bracketed prefixes ThreadLogger puts in front of each line.
		assertTrue(lines.get(0), lines.get(0).endsWith("Obvius Plugin Activated"));
		assertTrue(lines.get(1), lines.get(1).endsWith("Obvius Plugin De-activated"));
	}
}
