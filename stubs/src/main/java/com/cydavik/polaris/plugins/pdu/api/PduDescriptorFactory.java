// Stand-in for the server's plug-in API: caches each model's static descriptor document and hands out a fresh copy,
// read with Castor's Unmarshaller, on every call.
package com.cydavik.polaris.plugins.pdu.api;

import com.cydavik.polaris.data.pdudescriptor.PduDescriptor;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.InputSource;

public class PduDescriptorFactory {
	private final Map<String, byte[]> documents = new ConcurrentHashMap<>();

	/** Answers null when no document is cached for the model. */
	public PduDescriptor getCachedStaticPduDescriptor(String modelName) {
		byte[] document = documents.get(modelName);
		return document == null ? null : read(document);
	}

	public PduDescriptor updateStaticPduDescriptorCacheFromStream(String modelName, InputStream input) {
		try (InputStream stream = input) {
			byte[] document = stream.readAllBytes();
			documents.put(modelName, document);
			return read(document);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static PduDescriptor read(byte[] document) {
		try {
			return (PduDescriptor) Unmarshaller.unmarshal(PduDescriptor.class, new InputSource(new ByteArrayInputStream(document)));
		} catch (MarshalException | ValidationException e) {
			throw new IllegalStateException("Unreadable PDU descriptor document", e);
		}
	}
}
