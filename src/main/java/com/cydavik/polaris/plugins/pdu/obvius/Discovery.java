/*
 * Decides whether a device can be managed by this plugin, using HTTP instead of SNMP. discover
 * resolves the IP address, fetches stored IPMI-type credentials and logs in. On success it either
 * reads the model name from the device's web page or, when the identity carries a proxy index of 1
 * or more, downloads an XML list of attached Modbus devices and asks getBCMModelName for the type
 * at that address. Each outcome becomes a DiscoverResults pairing a discovery status with an
 * operational status, and every exit pops the log prefix pushed on entry.
 */
package com.cydavik.polaris.plugins.pdu.obvius;

import com.cydavik.ccnoc.common.java.ThreadLogger;
import com.cydavik.polaris.data.pdudescriptor.types.OperationalStatusTypes;
import com.cydavik.polaris.plugins.pdu.api.AbstractAccountFactory;
import com.cydavik.polaris.plugins.pdu.api.AbstractIdentityFactory;
import com.cydavik.polaris.plugins.pdu.api.AccountFactory.AccountType;
import com.cydavik.polaris.plugins.pdu.api.IdentityFactory;
import com.cydavik.polaris.plugins.pdu.api.PluginApiPersistenceException;
import com.cydavik.polaris.plugins.pdu.api.data.Constants.DiscoverStatusEnum;
import com.cydavik.polaris.plugins.pdu.api.data.Credentials;
import com.cydavik.polaris.plugins.pdu.api.data.DiscoverResults;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;
import com.cydavik.polaris.plugins.pdu.core.AbstractPduDiscovery;
import com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Device;
import com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.Devices;
import com.cydavik.polaris.plugins.pdu.obvius.data.deviceList.ModbusStats;
import com.cydavik.polaris.plugins.pdu.obvius.utils.ObviusHttpClientUtils;
import com.cydavik.polaris.plugins.pdu.obvius.utils.ObviusHttpClientUtils.HttpRequestResult;
import com.cydavik.polaris.plugins.pdu.obvius.utils.ObviusHttpResponsePacket;
import com.cydavik.polaris.plugins.pdu.obvius.utils.VerisE31Utils;

import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;

import org.apache.http.HttpException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class Discovery extends AbstractPduDiscovery {
	private static final String LOG4J_CATEGORY = "Polaris.Obvius.Plugin";
	/* (non-Javadoc)
	 * @see com.cydavik.polaris.plugins.pdu.core.AbstractPduDiscovery#requiresSnmpProtocol()
	 */
	@Override
	public boolean requiresSnmpProtocol() {
		// Discovery runs over HTTP, so no SNMP access is asked for.
		return false;
	}
	
	@Override
	public boolean supportsSystemObjectId(String sysObjectId) {
		// Always false, so no device is matched by its SNMP system object ID; discover ignores the
		// sysObjectId argument too.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.cydavik.polaris.plugins.pdu.core.IPduDiscovery#discover(com.cydavik.polaris.plugins.pdu.api.data.Identity, java.lang.String)
	 */
	@Override
	public DiscoverResults discover(Identity identity, String sysObjectId) {
		// Pushed before the try so the finally at the end pops it on every return path, including
		// the early ones.
		ThreadLogger.pushPrefix(LOG4J_CATEGORY);
		ThreadLogger log = ThreadLogger.getLogger(this.getClass());
		log.info("discover: " + Discovery.class.getName() + ".discover() for target " + identity.toString() + " : " 
				+ AbstractIdentityFactory.getInstance().getIpAddress(identity));
		
		try {
			Credentials credentials = null;
			IdentityFactory identityFactory = AbstractIdentityFactory.getInstance();
			String ipAddress = identityFactory.getIpAddress(identity);
			if (log.isDebugEnabled())
				log.debug("discover: resolved IP Address " + ipAddress + "from identity");

			try {
				// A persistence error is only logged, leaving credentials null, so it ends in the
				// same no-contact failure as an account with no credentials.
				credentials = 
						AbstractAccountFactory.getInstance().getCredentials(
														AccountType.IPMI, identity);
			} catch (PluginApiPersistenceException e) {
				log.error("Caught plugin api persistence exception");
			}	
			if (credentials == null) {
				log.info("No login credentials available for the PDU " + ipAddress);
				// Failure results pair false and a null model name with the operational status;
				// here the device is reported as not contacted.
				return new DiscoverResults(DiscoverStatusEnum.Failed, false, null, OperationalStatusTypes.NOCONTACT);
			}		

			try {	
				// Login decides the path: success goes on to identify the device, authentication
				// failure is reported as missing credentials, and any other result as no contact.
				HttpRequestResult loginResult = ObviusHttpClientUtils.login(ipAddress, credentials, null);
				if (loginResult == HttpRequestResult.SUCCESS) {
					if (log.isDebugEnabled()) {
						log.debug("Discover: Login of PDU " + ipAddress + ": succeeded...");
					}
					// Login succeeded, so, now identify the device over HTTP....
					Integer proxyIndex = identityFactory.getProxyIndex(identity);
					
					// A proxy index of 1 or more is read as the Modbus address of a device
					// attached behind the unit; null, zero or negative falls to the direct
					// web-page lookup below.
					if (proxyIndex != null && proxyIndex >= 1) {
						/* if a proxyIndex for an attached HTTP capable device (in this case
						 *  a Branch Circuit Monitor), must first retrieve an XML document
						 *  describing all the attached devices, parse it, and look for
						 *  a device with a matching modBus address.
						 */
						final String CGI_URI = "/setup/devlist.cgi";
						final String CGI_QUERY = "SETUP=XML";
						
						/**
						 * create a local variable to hold the combined URI and query and
						 * to hold both a local variable representing the URI constructed
						 * and a reference object of type URI, which is the result of calling
						 * the constructor...
						 */
						String deviceListUri = null;
						
						try {
							URI uri = new URI("http", null, ipAddress, -1, CGI_URI, CGI_QUERY, null);
							deviceListUri = uri.toString();
						} catch (URISyntaxException e) {
							log.error("An error occurred constructing the URI: " + e.getLocalizedMessage(), e);
							log.warn("using fallback URI");
							// Same form built by plain concatenation, with no quoting, used only
							// if the URI constructor throws.
							deviceListUri = "http://" + ipAddress + CGI_URI + "?" + CGI_QUERY;
						}
						
						// Fetched with the same user name and password as the login, on the port
						// held in ObviusHttpClientUtils.HTTP_PORT.
						ObviusHttpResponsePacket responsePacket = VerisE31Utils.sendHttpRequest(ipAddress, ObviusHttpClientUtils.HTTP_PORT,
								credentials.getUserName(), credentials.getPassword(), deviceListUri);
							
						// if the HTTP request to retrieve the XML description of the devices
						// attached to the AcquiSuite succeeds...
						if ((responsePacket != null) && (responsePacket.getHttpResponse() != null)) {
							HttpRequestResult deviceListResponseResult = null;
							try {
								// Turns the raw response into a request result; an I/O error while
								// doing so counts as no contact.
								deviceListResponseResult = ObviusHttpClientUtils.evaluateHttpResponse(responsePacket.getHttpResponse());
							}
							catch (IOException e) {
								if (log.isDebugEnabled()) {
									log.debug("discover: IOException while evaluating result for http request " 
											+ deviceListUri + " at " + ipAddress + " - " + proxyIndex);
								}
								return new DiscoverResults(DiscoverStatusEnum.Failed, false, null, OperationalStatusTypes.NOCONTACT);
							}
								
							if ((deviceListResponseResult != null) && (deviceListResponseResult == HttpRequestResult.SUCCESS)) {
								String deviceList = responsePacket.getResponseString();

								// the plugin is only processing XML for the Veris Branch Circuit Power Monitor
								// at this point in time...
								if ((deviceList == null) || (deviceList.isEmpty())) {
									// An empty or missing body cannot be parsed, so discovery
									// fails before the XML step.
									if (log.isDebugEnabled()) {
										log.error("discover: XML for device list from " + ipAddress + " - " 
												+ proxyIndex + " at port " + ObviusHttpClientUtils.HTTP_PORT + " is null");
									}
									return new DiscoverResults(DiscoverStatusEnum.Failed, false, null, OperationalStatusTypes.NOCONTACT);
								}
								// Returns the type of the attached device whose address equals
								// proxyIndex, or null when none matches or the XML cannot be
								// parsed; proxyIndex was checked non-null above, so it unboxes
								// without error.
								String deviceType = this.getBCMModelName(deviceList, proxyIndex);
								if (deviceType == null) {
									if (log.isDebugEnabled()) {
										log.debug("discover: Device Type for device at " + ipAddress + " - " 
												+ proxyIndex + "is null");
									}
									return new DiscoverResults(DiscoverStatusEnum.Failed, false, null, OperationalStatusTypes.NOCONTACT);
								}
								if (log.isDebugEnabled()) {
									log.debug("discover: Device Type for device at " + ipAddress + " - " 
											+ proxyIndex + "is: " + deviceType);
								}
								// Both substrings must appear in the reported type; the success
								// result then carries a fixed model name rather than the type
								// string itself.
								if ((deviceType.contains("Veris")) && (deviceType.contains("E31A"))) {
									if (log.isDebugEnabled()) {
										log.debug("discover: Plugin can manage device of type " 
												+ deviceType + " at " + ipAddress + " - " + proxyIndex);
									}
									return new DiscoverResults(DiscoverStatusEnum.Success, true, "Veris Branch Circuit Power Monitor E31A84", OperationalStatusTypes.OK);
								} else {
									if (log.isDebugEnabled()) {
										log.debug("discover: Plugin is not able to manage devie of type "
												+ deviceType + " at " + ipAddress + " - " + proxyIndex);
									}
									return new DiscoverResults(DiscoverStatusEnum.Failed, false, null, OperationalStatusTypes.NOCONTACT);
								}
							}
							else {
								if (log.isDebugEnabled()) {
									log.error("discover: http request " + deviceListUri + " at " + ipAddress + " - " 
											+ proxyIndex + " did not succeed");
								}
								return new DiscoverResults(DiscoverStatusEnum.Failed, false, null, OperationalStatusTypes.NOCONTACT);
							}
						} else {
							// HTTP request returned no response
							if (log.isDebugEnabled()) {
								log.debug("discover: http response for request " + deviceListUri + " from " + 
										ipAddress + " - " + proxyIndex + " at port " + ObviusHttpClientUtils.HTTP_PORT + " is null");
							}
							return new DiscoverResults(DiscoverStatusEnum.Failed, false, null, OperationalStatusTypes.NOCONTACT);
						}	
					} else {
						// Get the model details from the web page.
						String modelName = ObviusHttpClientUtils.getModelName(ipAddress, credentials);
						if (modelName != null) {
							log.info("Model name is not null = " + modelName);
							return new DiscoverResults(DiscoverStatusEnum.Success, true, modelName, OperationalStatusTypes.OK);
						}
						else {
							log.info("discover: Manufacturer id unavailable, unable to classify system.");
							// The device answered the login, so the operational status stays OK
							// even though discovery fails for want of a model name.
							return new DiscoverResults(DiscoverStatusEnum.Failed, false, null, OperationalStatusTypes.OK);
						}
					}
				} 
				else if (loginResult == HttpRequestResult.AUTHENTICATION_FAILED) {
					log.error("Discover: Credentials check of PDU " + ipAddress + " failed");
					// Rejected credentials give a distinct pair, Failed_NoCredentials with NOAUTH,
					// rather than the no-contact result used for the other failures.
					return new DiscoverResults(DiscoverStatusEnum.Failed_NoCredentials, false, null, OperationalStatusTypes.NOAUTH);
				}
				else {
					// Any login result other than success or authentication failure is treated as
					// unreachable.
					log.error("Discover: Unable to communicate with PDU at " + ipAddress);
					return new DiscoverResults(DiscoverStatusEnum.Failed, false, null, OperationalStatusTypes.NOCONTACT);
				}
			}
			catch (HttpException e) {
				log.error("Discover: Protocol error, reason: " + e.getLocalizedMessage());
			}
			catch (IOException e) {
				log.error("Discover: Transport error, reason: " + e.getLocalizedMessage());
			}
			
			log.info("discover: Did not find a Obvius AcquiSuite device at address: " + ipAddress);
			// Reached only after one of the two catch blocks above, since every path through the
			// try returns.
			return new DiscoverResults(DiscoverStatusEnum.Failed, false, null, OperationalStatusTypes.NOCONTACT);
		} finally {
			ThreadLogger.popPrefix();
		}
	}
	
	/**
	 * Parses the XML device list through Castor unmarshalling and scans every listed device; the
	 * loop never stops early, so if several devices share the address the last one's type is
	 * returned. Parse or validation errors are logged at debug level and yield null.
	 */
	private String getBCMModelName(String attachedDevicesList, int proxyIndex) {
		ThreadLogger.pushPrefix(LOG4J_CATEGORY);
		try {
			ThreadLogger log = ThreadLogger.getLogger(this.getClass());
			String deviceType = null;

			try {
				// create a model stats object from the PDU device list (list of devices
				// attached to the AcquiSuite....
				ModbusStats modBusDevices = ModbusStats.unmarshalModbusStats(new StringReader(attachedDevicesList));

				// pull the Devices object for traversal looking for a specific
				// device at address proxyIndex.
				Devices devices = modBusDevices.getDevices();

				// enumerate the devices and return the device type of that matching the proxyIndex
				Iterator<Device> deviceIterator = devices.iterateDevice();
				while (deviceIterator.hasNext()) {
					Device currentDevice = deviceIterator.next();
					int deviceAddress = (int) currentDevice.getAddress();
					if (deviceAddress == proxyIndex) {
						deviceType = currentDevice.getType().toString();
					}
				}						
			} catch (ValidationException e) {
				if (log.isDebugEnabled())
					log.debug("getBCMModelName: Validation Exception while validating the XML device list with the XSD. " + e.getMessage());
			} catch (MarshalException e) {
				if (log.isDebugEnabled())
					log.debug("getBCMModelName: MarshalException while validating the XML device list with the XSD. " + e.getMessage());

			}	
			
			return deviceType;
		} finally {
			ThreadLogger.popPrefix();
		}
	}
	
}
