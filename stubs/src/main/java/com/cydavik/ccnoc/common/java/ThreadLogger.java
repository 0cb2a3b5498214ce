// Stand-in for the server's plug-in API: its logger, handing on to java.util.logging.
package com.cydavik.ccnoc.common.java;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs through java.util.logging under the class name. Each thread keeps a stack of prefixes,
 * shown in brackets before every line it logs.
 */
public class ThreadLogger {
	private static final ThreadLocal<Deque<String>> prefixes = ThreadLocal.withInitial(ArrayDeque::new);

	private final Logger logger;

	private ThreadLogger(Logger logger) {
		this.logger = logger;
	}

	public static ThreadLogger getLogger(Class<?> type) {
		return new ThreadLogger(Logger.getLogger(type.getName()));
	}

	public static void pushPrefix(String prefix) {
		prefixes.get().push(prefix);
	}

	public static void popPrefix() {
		prefixes.get().poll();
	}

	private void log(Level level, String message, Throwable thrown) {
		StringBuilder line = new StringBuilder();
		prefixes.get().descendingIterator().forEachRemaining(prefix -> line.append('[').append(prefix).append("] "));
		logger.logp(level, logger.getName(), null, line.append(message).toString(), thrown);
	}

	public void error(String message) {
		log(Level.SEVERE, message, null);
	}

	public void error(String message, Throwable thrown) {
		log(Level.SEVERE, message, thrown);
	}

	public void warn(String message) {
		log(Level.WARNING, message, null);
	}

	public void info(String message) {
		log(Level.INFO, message, null);
	}

	public void debug(String message) {
		log(Level.FINE, message, null);
	}

	public void trace(String message) {
		log(Level.FINEST, message, null);
	}

	public boolean isInfoEnabled() {
		return logger.isLoggable(Level.INFO);
	}

	public boolean isDebugEnabled() {
		return logger.isLoggable(Level.FINE);
	}

	public boolean isTraceEnabled() {
		return logger.isLoggable(Level.FINEST);
	}
}
