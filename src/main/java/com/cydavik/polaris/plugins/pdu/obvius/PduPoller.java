/*
 * Polls a power distribution unit over HTTP and returns a PduDescriptor with its readings, reached
 * through doPoll. doPoll looks up the address, credentials and model name, then takes one of two
 * paths. Models accepted by VerisE31Utils.isVerisE31 fetch an XML device document, unmarshal it
 * with Castor and collect inlet and outlet data from a single record. Other models query system
 * info, sort Modbus devices by panel type, and collect outlets and inlets per panel. Either path
 * loads a static descriptor, adds inlet and outlet structure when the descriptor is the default
 * model, then fills in readings and unit status. One static throttler brackets each poll by IP
 * address, and most methods push and pop a ThreadLogger prefix in try/finally.
 */
package com.cydavik.polaris.plugins.pdu.obvius;

import com.cydavik.ccnoc.common.java.ThreadLogger;
import com.cydavik.polaris.data.pdudescriptor.ActivePowerMeter;
import com.cydavik.polaris.data.pdudescriptor.ApparentPowerMeter;
import com.cydavik.polaris.data.pdudescriptor.CurrentMeter;
import com.cydavik.polaris.data.pdudescriptor.Inlet;
import com.cydavik.polaris.data.pdudescriptor.InletMeters;
import com.cydavik.polaris.data.pdudescriptor.InletPole;
import com.cydavik.polaris.data.pdudescriptor.InletPoleMeters;
import com.cydavik.polaris.data.pdudescriptor.InletPoles;
import com.cydavik.polaris.data.pdudescriptor.Inlets;
import com.cydavik.polaris.data.pdudescriptor.Meter;
import com.cydavik.polaris.data.pdudescriptor.Outlet;
import com.cydavik.polaris.data.pdudescriptor.OutletMeters;
import com.cydavik.polaris.data.pdudescriptor.OutletSensors;
import com.cydavik.polaris.data.pdudescriptor.Outlets;
import com.cydavik.polaris.data.pdudescriptor.PduDescriptor;
import com.cydavik.polaris.data.pdudescriptor.PowerFactorMeter;
import com.cydavik.polaris.data.pdudescriptor.Property;
import com.cydavik.polaris.data.pdudescriptor.ReadingValue;
import com.cydavik.polaris.data.pdudescriptor.SwitchStateSensor;
import com.cydavik.polaris.data.pdudescriptor.Unit;
import com.cydavik.polaris.data.pdudescriptor.VoltageMeter;
import com.cydavik.polaris.data.pdudescriptor.WattHoursMeter;
import com.cydavik.polaris.data.pdudescriptor.types.InletType;
import com.cydavik.polaris.data.pdudescriptor.types.LineIdentifiers;
import com.cydavik.polaris.data.pdudescriptor.types.OperationalStatusTypes;
import com.cydavik.polaris.data.pdudescriptor.types.OutletType;
import com.cydavik.polaris.data.pdudescriptor.types.PhaseType;
import com.cydavik.polaris.data.pdudescriptor.types.SensorStateType;
import com.cydavik.polaris.data.pdudescriptor.utils.PduDescriptorHelper;
import com.cydavik.polaris.plugins.pdu.api.AbstractAccountFactory;
import com.cydavik.polaris.plugins.pdu.api.AbstractIdentityFactory;
import com.cydavik.polaris.plugins.pdu.api.AbstractPduDescriptorFactory;
import com.cydavik.polaris.plugins.pdu.api.AccountFactory;
import com.cydavik.polaris.plugins.pdu.api.IdentityFactory;
import com.cydavik.polaris.plugins.pdu.api.PduDescriptorFactory;
import com.cydavik.polaris.plugins.pdu.api.PluginApiPersistenceException;
import com.cydavik.polaris.plugins.pdu.api.ProxyPluginPollThrottler;
import com.cydavik.polaris.plugins.pdu.api.data.Constants;
import com.cydavik.polaris.plugins.pdu.api.data.Credentials;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;
import com.cydavik.polaris.plugins.pdu.api.data.PollResults;
import com.cydavik.polaris.plugins.pdu.core.AbstractPduPoller;
import com.cydavik.polaris.plugins.pdu.obvius.data.verisE31AMap.DAS;
import com.cydavik.polaris.plugins.pdu.obvius.data.verisE31AMap.Device;
import com.cydavik.polaris.plugins.pdu.obvius.data.verisE31AMap.Devices;
import com.cydavik.polaris.plugins.pdu.obvius.data.verisE31AMap.Record;
import com.cydavik.polaris.plugins.pdu.obvius.data.verisE31AMap.Records;
import com.cydavik.polaris.plugins.pdu.obvius.utils.ObviusDeviceData;
import com.cydavik.polaris.plugins.pdu.obvius.utils.ObviusDevicesData;
import com.cydavik.polaris.plugins.pdu.obvius.utils.ObviusHttpClientUtils;
import com.cydavik.polaris.plugins.pdu.obvius.utils.ObviusHttpResponsePacket;
import com.cydavik.polaris.plugins.pdu.obvius.utils.ObviusInletData;
import com.cydavik.polaris.plugins.pdu.obvius.utils.VerisE31InletData;
import com.cydavik.polaris.plugins.pdu.obvius.utils.VerisE31OutletData;
import com.cydavik.polaris.plugins.pdu.obvius.utils.VerisE31Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * Poller plugin built on AbstractPduPoller. doPoll is the full-poll entry point, and
 * doReadingsOnlyPoll is declined. The private methods split into builders, which add meter
 * structure to a descriptor, and populators, which add readings to meters that already exist. A
 * builder must run before its matching populator.
 */
public class PduPoller extends AbstractPduPoller {
	/**
	 * Prefix pushed onto ThreadLogger for each call. Every pushPrefix in this class is paired with
	 * a popPrefix in a finally block, so the prefix stack stays balanced even when a method
	 * returns early or throws.
	 */
	private static final String LOG4J_CATEGORY = "Polaris.Obvius.Plugin";
	/**
	 * Fallback resource name that getStaticPduDescriptorVerisE31 tries when no descriptor XML
	 * exists for the requested model. getStaticPduDescriptor builds the same resource path from a
	 * literal string instead of from this constant.
	 */
	public static final String PDU_DEFAULT_MODEL_NAME = "Obvius-Default";
    /**
     * Shared by every PduPoller instance because it is static. doPoll calls startPoll with the
     * target address before any credential or network work, and the finally block calls endPoll
     * with the same address.
     */
    private static final ProxyPluginPollThrottler s_throttler = new ProxyPluginPollThrottler();

    
	/**
	 * Returns PollResults in every handled case and never null. On the VerisE31 path, each handled
	 * communication or parse failure still reports Success, carrying a static descriptor whose
	 * unit status is LOSTCOMM or NOAUTH. Failed is reserved for a missing model name or a missing
	 * descriptor, and Failed_NoCredentials for missing credentials.
	 */
	@Override
	public PollResults doPoll(Identity identity) {
		
        // Add a category to all logging output originating from this thread
		ThreadLogger.pushPrefix(LOG4J_CATEGORY);

		// Create the result structure that will allow us to return the properly
		// populated PduDescriptor and set the status to something other than 
		// success by default. If we fail to communicate just return this.
		PollResults results = new PollResults();
		
		// Default status until a branch below sets a specific one. Every return in this method
		// overwrites it first.
		results.setPollStatus(Constants.PollStatusEnum.Unknown);

		// Declared outside the try so the finally block can read ipAddress for endPoll. If
		// getIpAddress throws, endPoll receives null.
		Credentials creds = null;
		String ipAddress = null;
        try {
		        	    
			ThreadLogger logger = ThreadLogger.getLogger(this.getClass());
	
			IdentityFactory idFactory = AbstractIdentityFactory.getInstance();
	
			ipAddress = idFactory.getIpAddress(identity);
				
	
			logger.info("doPoll: " + PduPoller.class.getName() + ".doPoll() for target "
					    +identity.toString()+" : "+ipAddress);
	
			// Must stay paired with endPoll in the finally block. Any return placed between here
			// and the end of the try still releases the throttler, because the finally block runs
			// on every exit.
			s_throttler.startPoll( ipAddress );

			// Try to get the credentials from the Polaris server
			try {
				// The IPMI account type is requested for both device paths. A persistence
				// exception is only logged and leaves creds null, so the null check below handles
				// both the exception and a plain "not found" result.
				AccountFactory factory = AbstractAccountFactory.getInstance();
				
				creds = factory.getCredentials(AccountFactory.AccountType.IPMI, identity);		
			} catch (PluginApiPersistenceException e) {
				logger.error("Caught plugin api persistence exception");
				
			}
	
			// Stops before any network traffic when no credentials are available, since both
			// request paths need a user name and password.
			if (creds == null) {
				logger.error("Failed to perform poll of system "+ipAddress+
							 " reason: Failed to retrieve login credentials");
	
				// Failed to retrieve credentials, set poll status appropriately and get out
				results.setPollStatus(Constants.PollStatusEnum.Failed_NoCredentials);
	
				return results;		}
	
			   
			// Get the modelName
			String modelName = idFactory.getModelName(identity);
	
			// The model name selects the path at the isVerisE31 check, and it also keys the static
			// descriptor cache, so the poll cannot continue without it.
			if (modelName == null) {
	
				logger.error("Failed to perform poll of system "+identity.toString()+
							 " reason: Unable to retrieve model name");
	
				// Failed to retrieve model name, set poll status appropriately and get out
				results.setPollStatus(Constants.PollStatusEnum.Failed);
	
				return results;		}	
			
			
			PduDescriptor pduDescriptor = null;
			
			if (VerisE31Utils.isVerisE31(modelName)) {
				// The proxy index is sent as the ADDRESS query parameter and is also stored on the
				// unit, which lets several devices behind one address be told apart.
				Integer proxyIndex = idFactory.getProxyIndex(identity);
				
				logger.info("doPoll: polling for a Veris Branch Circuit Monitor E31A at " + ipAddress + " - " + proxyIndex);
				
				String deviceDataUri = null;
				try {
					URI uri = new URI("http", null, ipAddress, -1, "/setup/devicexml.cgi" , "ADDRESS=" + proxyIndex + "&" + "TYPE=DATA", null);
					deviceDataUri = uri.toString(); 
				} catch (URISyntaxException e) {
					logger.error("An error occurred constructing the URI: " + 
							e.getLocalizedMessage(), e);
					
					logger.warn("using fallback uri");
					// Builds the same URL by plain concatenation, without the component quoting
					// that the URI constructor applies.
					deviceDataUri = "http://" + ipAddress + "/setup/devicexml.cgi" + "?ADDRESS=" + proxyIndex + "&" + "TYPE=DATA";
				}

				if (logger.isDebugEnabled()) {
					logger.debug("doPoll: Sending http request " + deviceDataUri + " to " + ipAddress + " - " + proxyIndex + " at port " + ObviusHttpClientUtils.HTTP_PORT);
				}
				
				// Sends the request to ObviusHttpClientUtils.HTTP_PORT with the retrieved
				// credentials. The deviceDataUri string is passed in as the request target.
				ObviusHttpResponsePacket oHttpResponsePacket = VerisE31Utils.sendHttpRequest(ipAddress, ObviusHttpClientUtils.HTTP_PORT, creds.getUserName(), creds.getPassword(), deviceDataUri);
				
				// Start of the repeated failure pattern: status Success, a static descriptor from
				// getStaticPduDescriptor, address and proxy index copied onto the unit, and an
				// operational status that records why no readings were taken.
				if (oHttpResponsePacket == null || oHttpResponsePacket.getHttpResponse() == null) {
					logger.error("doPoll: http response for request " + deviceDataUri + " from " + ipAddress + " - " + 
							proxyIndex + " at port " + ObviusHttpClientUtils.HTTP_PORT + " is null");
					
					// Success here means the poll finished and produced a usable descriptor. The
					// communication problem is reported through the unit's LOSTCOMM status, not
					// through the poll status.
					results.setPollStatus(Constants.PollStatusEnum.Success);
					
					pduDescriptor = getStaticPduDescriptor(modelName);
					pduDescriptor.getUnit().setIpAddress( ipAddress );
					pduDescriptor.getUnit().setProxyIndex( proxyIndex );
					pduDescriptor.getUnit().setOperationalStatus(OperationalStatusTypes.LOSTCOMM);
					
					results.setPduDescriptor(pduDescriptor);
					
					return results;
				}
				
				ObviusHttpClientUtils.HttpRequestResult deviceDataResponseResult = null;
				
				try {
					// Turns the raw HTTP response into an HttpRequestResult. An IOException while
					// reading it is treated the same as no response at all.
					deviceDataResponseResult = ObviusHttpClientUtils.evaluateHttpResponse(oHttpResponsePacket.getHttpResponse());
				} catch (IOException e) {
					logger.error("doPoll: IOException while evaluating result for http request " + deviceDataUri + " at "
							+ ipAddress + " - " + proxyIndex);
					
					results.setPollStatus(Constants.PollStatusEnum.Success);
					
					pduDescriptor = getStaticPduDescriptor(modelName);
					pduDescriptor.getUnit().setIpAddress( ipAddress );
					pduDescriptor.getUnit().setProxyIndex( proxyIndex );
					pduDescriptor.getUnit().setOperationalStatus(OperationalStatusTypes.LOSTCOMM);
					
					results.setPduDescriptor(pduDescriptor);
					
					return results;
				}
				
				// Any result other than SUCCESS, including null, takes this branch.
				if (deviceDataResponseResult == null || deviceDataResponseResult != ObviusHttpClientUtils.HttpRequestResult.SUCCESS) {
					logger.error("doPoll: http request " + deviceDataUri +  " at " + ipAddress + " - " + proxyIndex + " did not succeed");
					
					results.setPollStatus(Constants.PollStatusEnum.Success);
					
					pduDescriptor = getStaticPduDescriptor(modelName);
					pduDescriptor.getUnit().setIpAddress( ipAddress );
					pduDescriptor.getUnit().setProxyIndex( proxyIndex );
					// Only AUTHENTICATION_FAILED maps to NOAUTH. Null and every other non-success
					// result map to LOSTCOMM. For example, a result of AUTHENTICATION_FAILED fails
					// this test and reaches the else branch.
					if (deviceDataResponseResult == null || deviceDataResponseResult != ObviusHttpClientUtils.HttpRequestResult.AUTHENTICATION_FAILED) {
						pduDescriptor.getUnit().setOperationalStatus(OperationalStatusTypes.LOSTCOMM);
					
					} else {
						pduDescriptor.getUnit().setOperationalStatus(OperationalStatusTypes.NOAUTH);
						
					}					
					results.setPduDescriptor(pduDescriptor);
					
					return results;
				}
								
				// The XML body is taken from the response packet, not from the evaluated result,
				// which only reports success or failure.
				String deviceDataXml = oHttpResponsePacket.getResponseString();
			
				// Both a null body and an empty body are treated as lost communication, because
				// unmarshalling an empty string could only fail.
				if (deviceDataXml == null || deviceDataXml.isEmpty()) {
					logger.error("doPoll: XML for device data from " + ipAddress + " - " + 
							proxyIndex + " at port " + ObviusHttpClientUtils.HTTP_PORT + " is empty");
					
					results.setPollStatus(Constants.PollStatusEnum.Success);
					
					pduDescriptor = getStaticPduDescriptor(modelName);
					pduDescriptor.getUnit().setIpAddress( ipAddress );
					pduDescriptor.getUnit().setProxyIndex( proxyIndex );
					pduDescriptor.getUnit().setOperationalStatus(OperationalStatusTypes.LOSTCOMM);
					
					results.setPduDescriptor(pduDescriptor);
					
					return results;
					
				}
				
				DAS deviceData = null;
				try {
					// Castor unmarshals the document into the generated DAS object tree. Malformed
					// XML raises MarshalException, and XML that does not fit the schema raises
					// ValidationException; both are handled below with the same LOSTCOMM result.
					deviceData = DAS.unmarshalDAS(new StringReader(deviceDataXml));
				} catch (MarshalException e) {
					logger.error("doPoll: MarshalException while trying to unmarshal xml from " + deviceDataUri
								+ ". " + e.getMessage());
					
					results.setPollStatus(Constants.PollStatusEnum.Success);
					
					pduDescriptor = getStaticPduDescriptor(modelName);
					pduDescriptor.getUnit().setIpAddress( ipAddress );
					pduDescriptor.getUnit().setProxyIndex( proxyIndex );
					pduDescriptor.getUnit().setOperationalStatus(OperationalStatusTypes.LOSTCOMM);
					
					results.setPduDescriptor(pduDescriptor);
					
					return results;
					
				} catch (ValidationException e) {
					logger.error("doPoll: ValidationException while trying to unmarshal xml from " + deviceDataUri
							+ ". " + e.getMessage());
					
					results.setPollStatus(Constants.PollStatusEnum.Success);
					
					pduDescriptor = getStaticPduDescriptor(modelName);
					pduDescriptor.getUnit().setIpAddress( ipAddress );
					pduDescriptor.getUnit().setProxyIndex( proxyIndex );
					pduDescriptor.getUnit().setOperationalStatus(OperationalStatusTypes.LOSTCOMM);
					
					results.setPduDescriptor(pduDescriptor);
					
					return results;
				}
				
				// Walks DAS to Devices to Device to Records to Record, so only one device and one
				// record are read. A null at any step would throw out of doPoll, and the finally
				// block would still release the throttler.
				Devices devices = deviceData.getDevices();
				Device device = devices.getDevice();
				Records records = device.getRecords();
				Record record = records.getRecord();
				
				String deviceName = device.getName();				
				
				if (logger.isDebugEnabled()) {
					logger.debug("doPoll: Found device name: " + deviceName);
				}
				
				VerisE31InletData verisE31InletData = null;
				VerisE31OutletData[] verisE31OutletData = null;
				
				// The same record feeds both collectors. The inlet data and the outlet array are
				// kept separately and passed together to the builder and the populator below.
				ObviusDataCollectorVerisE31 verisE31DataCollector = new ObviusDataCollectorVerisE31();
								
				if (logger.isDebugEnabled()) {
					logger.debug("doPoll: collecting inlet data from device name " + deviceName + " at " + ipAddress);
				}
				verisE31InletData = verisE31DataCollector.collectVerisE31InletData(record);
				
				if (logger.isDebugEnabled()) {
					logger.debug("doPoll: collecting outlet data from device name " + deviceName + " at " + ipAddress);
				}
				
				verisE31OutletData = verisE31DataCollector.collectVerisE31OutletData(record);
				
				// Returns the static descriptor unchanged for a known model. For the default
				// model, it first adds an inlet and the outlets derived from the collected data.
				pduDescriptor = this.getDynamicPduDescriptorVerisE31(modelName,
																	verisE31InletData,
																	verisE31OutletData);
				
				// A null descriptor here only comes from a failed static descriptor load, and that
				// case is reported as Failed, not as LOSTCOMM.
				if (pduDescriptor != null) {
					pduDescriptor.getUnit().setIpAddress( ipAddress );
					pduDescriptor.getUnit().setProxyIndex( proxyIndex );
					// Address and proxy index are set before populating. The populator then sets
					// the name, phase and OK status and attaches the readings.
					pduDescriptor = this.populatePduDescriptorVerisE31(deviceName, pduDescriptor, 
							verisE31InletData, verisE31OutletData);
					
					results.setPduDescriptor(pduDescriptor);
					
					results.setPollStatus(Constants.PollStatusEnum.Success);
					
					logger.info("doPoll: Poll of PDU at " + ipAddress + " completed successfully.");
					
					return results;
					
				} else {			
					
					logger.error("doPoll: Failed to perform poll of system "+identity.toString()+
							 " reason: Failed to retrieve system's PduDescriptor");			

					// Set poll status appropriately and get out
					results.setPollStatus(Constants.PollStatusEnum.Failed);

					return results;
				}
			} else {
				//Collected outlet info to persist.
				Outlets collectedOutlets = null;
				
				// Collected inlet info to persist.
				ArrayList<ObviusInletData> collectedInlets = null;
				
				// Returns one entry per responding system. A null or empty list means the device
				// could not be queried.
				ArrayList<ObviusDeviceData> deviceData = ObviusHttpClientUtils.getSystemInfo(ipAddress, creds, null);
				
				// When no system data comes back, collectedOutlets and collectedInlets stay null.
				// The descriptor is still built, and populatePduDescriptor marks the unit LOSTCOMM
				// only when deviceData itself is null.
				if (deviceData != null && deviceData.size() != 0) {
					
					// Only the first system entry's device list is examined.
					ArrayList<ObviusDevicesData> odd = deviceData.get(0).getObviusDevicesData();
					
					// Counts BCCM panels in the order they are found and passes the running count
					// to getOutlets. Each match reassigns collectedOutlets, so after the loop it
					// holds the outlets from the last BCCM panel found. The same applies to
					// collectedInlets and the last OPM panel.
					int numOfBCCM = 0;
					
					ObviusDataCollector obdc = new ObviusDataCollector();
					
					for (int i = 0; i <=(odd.size()-1); i++) {
						int modBusAddress = odd.get(i).getModBusAddress();
						// One extra request per Modbus address to learn its panel type. A null
						// answer skips that address.
						String panel = ObviusHttpClientUtils.getPanelType(ipAddress, creds, null, modBusAddress);
						
						if (panel != null) {
							// Matching is by prefix, so any type string beginning with BCCM counts
							// as an outlet panel. Types with neither prefix are ignored.
							if (panel.startsWith("BCCM")) {
								numOfBCCM = numOfBCCM + 1;
								collectedOutlets = obdc.getOutlets(ipAddress, creds, modBusAddress, numOfBCCM);
							}
							else if (panel.startsWith("OPM")) {
								collectedInlets = obdc.getInlets(ipAddress, creds, modBusAddress);
							}
						}
					}
				} else {
					if (logger.isDebugEnabled()) {
						logger.debug("doPoll: collected system data is null");
					}
				}
				
				// Either argument may be null here, and getDynamicPduDescriptorKroll skips
				// structure for whichever part is missing.
				pduDescriptor = this.getDynamicPduDescriptorKroll(modelName, 
																identity,
																collectedOutlets,
																collectedInlets);
				
				if (pduDescriptor != null) {
					
					logger.info( "doPoll: Have base PDU descriptor, manufacturer: " + pduDescriptor.getUnit().getManufacturer()
							+ ", model: " + pduDescriptor.getUnit().getModel());
				
					// Keep the IP address of the polled PDU on the unit
					pduDescriptor.getUnit().setIpAddress( ipAddress );
					
					// deviceData is passed through so the unit status and name come from it. It
					// may be null, which yields LOSTCOMM.
					populatePduDescriptor(modelName, identity, pduDescriptor, deviceData, collectedOutlets, collectedInlets);
					
					results.setPduDescriptor(pduDescriptor);
					
					results.setPollStatus(Constants.PollStatusEnum.Success);
					
					logger.info( "Poll of PDU at " +ipAddress+" completed successfully.");
		
					return results;
					
				}else {			
					
					logger.error("Failed to perform poll of system "+identity.toString()+
								 " reason: Failed to retrieve system's PduDescriptor");			
		
					// Set poll status appropriately and get out
					results.setPollStatus(Constants.PollStatusEnum.Failed);
		
					return results;
				}
			}
        }finally {
        	// Runs on every exit from the try, including the early returns and exceptions, so the
        	// throttler slot and the logger prefix are always released.
        	s_throttler.endPoll( ipAddress );
        	ThreadLogger.popPrefix();
        }			
	}

	/**
	 * Order matters: the status, name and phase are set first, then the inlet readings, then the
	 * outlet readings. Both populators return the same descriptor they receive, so the
	 * reassignments keep the one object.
	 */
	private PduDescriptor populatePduDescriptorVerisE31(String deviceName, PduDescriptor pduDescriptor, VerisE31InletData inletData, VerisE31OutletData[] outletData) {
		pduDescriptor.setPollTime(new Date());
		
		Unit unit = pduDescriptor.getUnit();
		// Reached only after a successful HTTP response and parse, which is why OK is set here and
		// not in doPoll.
		unit.setOperationalStatus(OperationalStatusTypes.OK);
		unit.setName(deviceName);
		unit.setPhase(PhaseType.THREE_PHASE);
		
		pduDescriptor = populateInletsVerisE31(pduDescriptor, inletData);
		
		pduDescriptor = populateOutletDataVerisE31(pduDescriptor, outletData);
		
		return(pduDescriptor);
	}

	/**
	 * Adds readings to outlet meters that already exist. It creates no meters itself, so an outlet
	 * whose descriptor lacks a meter gets no reading for it.
	 */
	private PduDescriptor populateOutletDataVerisE31(
			PduDescriptor pduDescriptor, VerisE31OutletData[] outletData) {
        // Make sure we have the proper category attached to logger
		ThreadLogger.pushPrefix(LOG4J_CATEGORY);
		
		try {
	        // Help trace execution
			ThreadLogger logger = ThreadLogger.getLogger(this.getClass());
			
			if (logger.isDebugEnabled()) {
				logger.debug("populateOutletDataVerisE31: populating outlet info...");
			}

			// With no outlets section the descriptor is returned unchanged. A static descriptor
			// for a known model may have none.
			Outlets definedOutlets = pduDescriptor.getOutlets();
			if (definedOutlets == null) {
				if (logger.isDebugEnabled()) {
					logger.debug("populateOutletDataVerisE31: PDU descriptor does not contain any outlets to be populated...");
				}
				return pduDescriptor;
			}

			for (Outlet currentOutlet : definedOutlets.getOutlet()) {
				if (logger.isDebugEnabled()) {
					logger.debug("populateOutletDataVerisE31: processing descriptor outlet " + currentOutlet.getOrdinal());
				}

				int currentOutletOrdinal = currentOutlet.getOrdinal();

				// Ordinals are 1-based and the array is 0-based: ordinal 1 reads outletData[0] and
				// ordinal 24 reads outletData[23]. An ordinal larger than the array length throws
				// ArrayIndexOutOfBoundsException.
				VerisE31OutletData currentOutletData = outletData[currentOutletOrdinal - 1];
				
				// Names and labels come from the ordinal alone, for example ordinal 7 gives name
				// "Outlet 7" and label "O7", replacing whatever the descriptor held.
				String currentOutletName = "Outlet " + currentOutletOrdinal;

				currentOutlet.setName(currentOutletName);
				currentOutlet.setLabel("O" + currentOutletOrdinal);

				// Assumed non-null. addVerisE31OutletsToDynamicPduDescriptor sets an OutletMeters
				// on every outlet it creates.
				OutletMeters outletMeters = currentOutlet.getMeters();
				
				// A meter is present only where the builder saw a non-null value, or where the
				// static descriptor defines one. The null check on the value still guards the
				// static-descriptor case.
				if (outletMeters.getCurrentMeter() != null) {
					CurrentMeter cMeter = outletMeters.getCurrentMeter();
					
					Double current = currentOutletData.getOutletCurrent();
					
					// A null reading adds nothing, so the meter keeps an empty reading list.
					if (current != null) {
						ReadingValue rValue = new ReadingValue();
						rValue.setValue(current);
						
						cMeter.addReadingValues(rValue);
					}
				}
				
				if (outletMeters.getPowerFactorMeter() != null) {
					PowerFactorMeter pfMeter = outletMeters.getPowerFactorMeter();
					
					Double powerFactor = currentOutletData.getOutletPowerFactor();
					
					if (powerFactor != null) {
						ReadingValue rValue = new ReadingValue();
						rValue.setValue(powerFactor);
						
						pfMeter.addReadingValues(rValue);
					}
				}
				
				if (outletMeters.getApparentPowerMeter() != null) {
					ApparentPowerMeter appPowerMeter = outletMeters.getApparentPowerMeter();
					
					Double appPower = currentOutletData.getOutletApparentPower();
					
					if (appPower != null) {
						// Scaled by 1000 before storing. For example, a collected 1.25 becomes a
						// reading of 1250.0.
						appPower = appPower * 1000;
						ReadingValue rValue = new ReadingValue();
						rValue.setValue(appPower);
						
						appPowerMeter.addReadingValues(rValue);
					}
				}
				
				if (outletMeters.getActivePowerMeter() != null) {
					ActivePowerMeter actvPwrMeter = outletMeters.getActivePowerMeter();

					Double actvPower = currentOutletData.getOutletActivePower();

					if (actvPower != null) {
						// Same factor-of-1000 scaling as apparent power. For example, 0.8 becomes
						// 800.0.
						actvPower = actvPower * 1000;
						ReadingValue rValue = new ReadingValue();
						rValue.setValue(actvPower);

						actvPwrMeter.addReadingValues(rValue);
					}
				}
				
				if (outletMeters.getWattHoursMeter() != null) {
					WattHoursMeter whMeter = outletMeters.getWattHoursMeter();

					Double energyKwh = currentOutletData.getOutletEnergyKwh();

					if (energyKwh != null) {
						ReadingValue rValue = new ReadingValue();
						// Energy is collected in kWh and stored in Wh. For example, 12.5 kWh is
						// stored as 12500.0.
						rValue.setValue(energyKwh * 1000);

						whMeter.addReadingValues(rValue);
					}
				}
				
				// Assumed non-null, because the dynamic builder gives every outlet an
				// OutletSensors. A static descriptor without a sensors section would throw here.
				OutletSensors outletSensors = currentOutlet.getSensors();
				SwitchStateSensor sensor = outletSensors.getSwitchStateSensor();
				
				if (sensor != null) {
					// Every outlet with a switch sensor is reported CLOSED. The collected outlet
					// data holds no switch state.
					sensor.setState(SensorStateType.CLOSED);
				}

			}

			return pduDescriptor;
		} finally {
			// Remove category from logger
			ThreadLogger.popPrefix();
		}
	}

	/**
	 * Adds unit-level readings to the inlet meters and line current and voltage to each pole. Pole
	 * values come from inletData indexed 1 to 3 by line identifier.
	 */
	private PduDescriptor populateInletsVerisE31(PduDescriptor pduDescriptor,
			VerisE31InletData inletData) {
		// Make sure we have the proper category attached to logger
		ThreadLogger.pushPrefix(LOG4J_CATEGORY);
		
		try {
		    // Help trace execution
			ThreadLogger logger = ThreadLogger.getLogger(this.getClass());
			
			if (logger.isDebugEnabled()) {
				logger.debug("populateInletInfo: populating inlet info...");
			}
			
			// A descriptor without inlets is returned unchanged, and a warning is logged, not an
			// error.
			if (pduDescriptor.getInlets() == null) {
				logger.warn("populateInletInfo: PDU descriptor contains no inlet information, nothing to populate...");
				return pduDescriptor;
			}

			for (Inlet inlet : pduDescriptor.getInlets().getInlet()) {
				
				InletMeters meters = inlet.getMeters();
				if (meters != null) {
					
					// Defaults for the locals. Each is replaced only inside the branch where its
					// meter exists.
					Double powerFactor = 1.0;
					Double appPower = 0.0;
					Double activePower = 0.0;
					Double energyKwh = 0.0;
					
					if (meters.getPowerFactorMeter() != null) {
						PowerFactorMeter pfMeter = meters.getPowerFactorMeter();

						if (logger.isDebugEnabled()) {
							logger.debug("populateInletInfo: Found Power Factor Meter..  ");
						}

						ReadingValue rValue = new ReadingValue();
						// Unlike the outlet populator, the value is not null-checked before use.
						// The dynamic builder only adds this meter when getUnitPowerFactor is
						// non-null.
						powerFactor = inletData.getUnitPowerFactor();
						rValue.setValue(powerFactor);

						pfMeter.addReadingValues(rValue);
					}
					
					if (meters.getApparentPowerMeter() != null) {
						ApparentPowerMeter appPwrMeter = meters.getApparentPowerMeter();
						
						// Unboxed in the multiplication below, so this relies on the value being
						// non-null whenever the meter exists, which
						// addVerisE31InletsToDynamicPduDescriptor guarantees.
						appPower = inletData.getUnitApparentPower();
						
						// Scaled by 1000, the same factor the outlet apparent power uses. For
						// example, 4.2 becomes 4200.0.
						appPower = appPower * 1000;
						
						ReadingValue rValue = new ReadingValue();
						rValue.setValue(appPower);
						
						appPwrMeter.addReadingValues(rValue);
					}
					
					if (meters.getActivePowerMeter() != null) {
						ActivePowerMeter actvPwrMeter = meters.getActivePowerMeter();

						activePower = inletData.getUnitActivePower();

						// Scaled by 1000. For example, 3.9 becomes 3900.0.
						activePower = activePower * 1000;

						ReadingValue rValue = new ReadingValue();
						rValue.setValue(activePower);

						actvPwrMeter.addReadingValues(rValue);
					}
					
					if (meters.getWattHoursMeter() != null) {
						WattHoursMeter whMeter = meters.getWattHoursMeter();
						
						ReadingValue rValue = new ReadingValue();
						energyKwh = inletData.getUnitEnergyKwh();
						// kWh to Wh. For example, 250.0 kWh is stored as 250000.0.
						rValue.setValue( energyKwh * 1000 );

						whMeter.addReadingValues(rValue);
					}
				}
				
				//Look at the current and voltage reading for each pole
				InletPoles inletPoles = inlet.getPoles();
				
				if (inletPoles != null) {
					
					// The dynamic builder adds exactly three poles. A static descriptor may define
					// any set of poles, including neutral and ground.
					InletPole[] poles = inletPoles.getPole();
					
					for (InletPole pole: poles) {
					
						Double current = 0.0;
						Double voltage = 0.0;
						
						LineIdentifiers line = pole.getLine();
																
						// Maps the pole's line identifier to the 1-based index that getLineCurrent
						// and getLineVoltage expect: L1 to 1, L2 to 2 and L3 to 3.
						if (line.equals(LineIdentifiers.L1)) {
							current = inletData.getLineCurrent(1);
							voltage = inletData.getLineVoltage(1);
						} else if (line.equals(LineIdentifiers.L2)){
							current = inletData.getLineCurrent(2);
							voltage = inletData.getLineVoltage(2);
						} else if (line.equals(LineIdentifiers.L3)) {

							current = inletData.getLineCurrent(3);
							voltage = inletData.getLineVoltage(3);
						} else if (line.equals(LineIdentifiers.NEUTRAL) || line.equals(LineIdentifiers.GND)) {
							// Nothing to do here
							continue;
						} else {
							// Unexpected... Warn and skip
							logger.warn("populateInletInfo: Unexpected PDU line identifier, skipping line: "
							            +pole.getLine());
							// An unknown line identifier is logged and skipped, and the remaining
							// poles are still processed.
							continue;
						}

						InletPoleMeters inletPoleMeters = pole.getMeters(); 
						
						// A pole without meters keeps no readings. Current and voltage are each
						// added only when their own meter exists.
						if (inletPoleMeters != null ) {							
						
							if (inletPoleMeters.getCurrentMeter() != null) {
								CurrentMeter currentMeter = inletPoleMeters.getCurrentMeter();
								
								if (logger.isDebugEnabled()) {
									logger.debug("populateInletInfo: Found Current Meter.. Setting Current to " + current +" Amps");
								}
								
								ReadingValue rValue = new ReadingValue();
								rValue.setValue(current);
								currentMeter.addReadingValues(rValue);
							}
							
							if (inletPoleMeters.getVoltageMeter() != null) {
								VoltageMeter voltageMeter = inletPoleMeters.getVoltageMeter();
								
								if (logger.isDebugEnabled()) {
									logger.debug("populateInletInfo: Found Voltage Meter.. Setting Voltage to " + voltage +" Volts");
								}
								
								ReadingValue rValue = new ReadingValue();
								rValue.setValue(voltage);
								voltageMeter.addReadingValues(rValue);
								
							}
						}
							
					}					
				}
			}
			
			return pduDescriptor;
		} finally {
			// Remove category from logger
			ThreadLogger.popPrefix();
		}
	}

	/**
	 * Loads the static descriptor for the model, then adds inlet and outlet structure only when it
	 * is the default model. The collected data decides which meters exist, so a later populate has
	 * a meter for each non-null value.
	 */
	private PduDescriptor getDynamicPduDescriptorVerisE31(String modelName, VerisE31InletData inletData, VerisE31OutletData[] outletData) {
		// Make sure we have the proper category attached to logger
		ThreadLogger.pushPrefix(LOG4J_CATEGORY);
		
		ThreadLogger logger = ThreadLogger.getLogger(this.getClass());
		
		try {
			
			if (logger.isDebugEnabled()) {
				logger.debug("getDynamicPduDescriptor: model name: "+modelName);
			}
			
			// This variant tries a model-specific resource before the default one, unlike
			// getStaticPduDescriptor, which the failure paths in doPoll use.
			PduDescriptor result = getStaticPduDescriptorVerisE31(modelName);			
			
			
			if (result == null) {
				logger.error("getDynamicPduDescriptor: Failed to unmarshall static"+
							 " PDU descriptor XML file for model: "+modelName);
				
				return null;
				
			} else {
				logger.info( "getDynamicPduDescriptor: Have static PDU descriptor, manufacturer: " + result.getUnit().getManufacturer()
						+ ", model: " + result.getUnit().getModel());
			}
			
			if (logger.isDebugEnabled()) {
				logger.debug("getDynamicPduDescriptor: successfully generated base pdu descriptor...");
			}
			
			// isIsDefaultModel comes from the loaded descriptor. A model-specific descriptor
			// returns here unchanged, and its meters come from its own XML.
			if (!result.getUnit().isIsDefaultModel()) {
				
				//  This is a known PDU model, which means we have a set PDU descriptor already.
				return result;
			}
			if (logger.isInfoEnabled()) {
				logger.info( "getDynamicPduDescriptor: Have static PDU descriptor, manufacturer: " + result.getUnit().getManufacturer()
						+ ", model: " + result.getUnit().getModel());
				
				if (logger.isDebugEnabled()) {
					logger.debug("getDynamicPduDescriptor: successfully generated base pdu descriptor...");
				}
			}
			
			// Inlets are added before outlets. Each call replaces the corresponding section of the
			// descriptor entirely.
			result = addVerisE31InletsToDynamicPduDescriptor(result, inletData);

			result = addVerisE31OutletsToDynamicPduDescriptor(result, outletData);

			return result;
		} finally {
			// Remove category from logger
			ThreadLogger.popPrefix();
		}
	}

	/**
	 * Builds one Outlet per non-null slot in outletData. Each outlet gets a meter for each
	 * non-null value, type UNKNOWN, and an available switch sensor.
	 */
	private PduDescriptor addVerisE31OutletsToDynamicPduDescriptor(
			PduDescriptor result, VerisE31OutletData[] outletData) {
		// Make sure we have the proper category attached to logger
		ThreadLogger.pushPrefix(LOG4J_CATEGORY);
		
		try {
			ThreadLogger logger = ThreadLogger.getLogger(this.getClass());

			// An empty array leaves the descriptor's existing outlets in place. A null array would
			// throw at the length check.
			if (outletData.length == 0) {
				logger.info("addVerisE31OutletsToDynamicPduDescriptor: No collected outlet info to add, skipping...");
				return result;
			}
			
			Outlets outlets = new Outlets();
			
			// Iterates VerisE31Utils.VERIS_E31A_NUM_OUTLETS slots regardless of the array length,
			// so outletData must have at least that many entries.
			for (int i = 0; i < VerisE31Utils.VERIS_E31A_NUM_OUTLETS; i++) {
				VerisE31OutletData currentOutletData = outletData[i];

				// Null slots are skipped and leave gaps in the ordinals. Because the ordinal is
				// the slot index plus one, slot 4 becomes ordinal 5, and
				// populateOutletDataVerisE31 reads it back from outletData[4].
				if (currentOutletData != null) {
					Outlet currentOutlet = new Outlet();
					
					int currentOutletNumber = i + 1;
					currentOutlet.setOrdinal(currentOutletNumber);

					OutletMeters outletMeters = new OutletMeters();
					
					Double current = currentOutletData.getOutletCurrent();
					if (current != null) {
						// Every meter this builder creates is available and has 2 decimal digits.
						// The readings are added later by the populator.
						CurrentMeter cMeter = createCurrentMeter(2);
						
						outletMeters.setCurrentMeter(cMeter);					
					}
					
					Double activePower = currentOutletData.getOutletActivePower();
					if (activePower != null) {

						ActivePowerMeter actvPwrMeter = createActivePowerMeter(2);

						outletMeters.setActivePowerMeter(actvPwrMeter);
					}

					Double apparentPower = currentOutletData.getOutletApparentPower();
					if (apparentPower != null) {

						ApparentPowerMeter appPwrMeter = createApparentPowerMeter(2);

						outletMeters.setApparentPowerMeter(appPwrMeter);
					}

					Double powerFactor = currentOutletData.getOutletPowerFactor();
					if (powerFactor != null) {

						PowerFactorMeter pfMeter = createPowerFactorMeter(2);

						outletMeters.setPowerFactorMeter(pfMeter);
					}

					Double energyKwh = currentOutletData.getOutletEnergyKwh();
					if (energyKwh != null) {

						WattHoursMeter energyWattHoursMeter = createWattHoursMeter(2);

						outletMeters.setWattHoursMeter(energyWattHoursMeter);
					}
					
					currentOutlet.setMeters(outletMeters);
				
					currentOutlet.setType(OutletType.UNKNOWN);

					OutletSensors outletSensors = new OutletSensors();
					
					// Marked available with no state. populateOutletDataVerisE31 later sets the
					// state to CLOSED.
					SwitchStateSensor sensor = new SwitchStateSensor();
					sensor.setAvailable(true);
					
					outletSensors.setSwitchStateSensor(sensor);
					
					currentOutlet.setSensors(outletSensors);
							
					outlets.addOutlet(currentOutlet);
				}
			}
			
			// Replaces any outlets the static default descriptor defined.
			result.setOutlets(outlets);
			
			return result;
			
		} finally {
			ThreadLogger.popPrefix();
		}
	}

	/**
	 * Builds one inlet with ordinal 1 and label "I1", with unit-level meters for each non-null
	 * unit value. It also adds three poles from PduDescriptorHelper.createInletPole(1), (2) and
	 * (3), each holding only the current and voltage meters whose line value is non-null.
	 */
	private PduDescriptor addVerisE31InletsToDynamicPduDescriptor(
			PduDescriptor result, VerisE31InletData inletData) {

		Inlets inlets = new Inlets();
		
		Inlet inlet = new Inlet();
		inlet.setOrdinal(1);
		inlet.setLabel("I1");
		inlet.setType(InletType.UNKNOWN);
		
		InletMeters inletMeters = new InletMeters();
		
		// Only power, apparent power, power factor and energy live on the inlet itself. Current
		// and voltage are per pole below.
		if (inletData.getUnitActivePower() != null) {

			ActivePowerMeter actvPwrMeter = createActivePowerMeter(2);
			inletMeters.setActivePowerMeter(actvPwrMeter);
		}
			
		if (inletData.getUnitApparentPower() != null) {
			ApparentPowerMeter appPwrMeter = createApparentPowerMeter(2);
			inletMeters.setApparentPowerMeter(appPwrMeter);			
		}
		
		if (inletData.getUnitPowerFactor() != null) {
			PowerFactorMeter pfMeter = createPowerFactorMeter(2);
			inletMeters.setPowerFactorMeter(pfMeter);			
		}
		
		if (inletData.getUnitEnergyKwh() != null) {
			WattHoursMeter whMeter = createWattHoursMeter(2);
			inletMeters.setWattHoursMeter(whMeter);
		}
		
		inlet.setMeters(inletMeters);
		
		InletPoles inletPoles = new InletPoles();
		
		// An InletPoleMeters is attached even when both line values are null, so the populator
		// sees non-null pole meters and just finds no meters inside.
		InletPole poleOne = PduDescriptorHelper.createInletPole(1);
		InletPoleMeters poleOneMeters = new InletPoleMeters();
		if (inletData.getLineCurrent(1) != null) {
			CurrentMeter poleOneCurrentMeter = createCurrentMeter(2);
			poleOneMeters.setCurrentMeter(poleOneCurrentMeter);
		}
		
		if (inletData.getLineVoltage(1) != null ) {
			VoltageMeter poleOneVoltageMeter = createVoltageMeter(2);
			poleOneMeters.setVoltageMeter(poleOneVoltageMeter);
		}
		
		poleOne.setMeters(poleOneMeters);
		inletPoles.addPole(poleOne);

		InletPole poleTwo = PduDescriptorHelper.createInletPole(2);
		InletPoleMeters poleTwoMeters = new InletPoleMeters();
		if (inletData.getLineCurrent(2) != null) {
			CurrentMeter poleTwoCurrentMeter = createCurrentMeter(2);
			poleTwoMeters.setCurrentMeter(poleTwoCurrentMeter);
		}
		
		if (inletData.getLineVoltage(2) != null) {
			VoltageMeter poleTwoVoltageMeter = createVoltageMeter(2);
			poleTwoMeters.setVoltageMeter(poleTwoVoltageMeter);
		}
		
		poleTwo.setMeters(poleTwoMeters);
		inletPoles.addPole(poleTwo);
		
		InletPole poleThree = PduDescriptorHelper.createInletPole(3);
		InletPoleMeters poleThreeMeters = new InletPoleMeters();
		if (inletData.getLineCurrent(3) != null) {
			CurrentMeter poleThreeCurrentMeter = createCurrentMeter(2);
			poleThreeMeters.setCurrentMeter(poleThreeCurrentMeter);
		}
		
		if (inletData.getLineVoltage(3) != null) {
			VoltageMeter poleThreeVoltageMeter = createVoltageMeter(2);
			poleThreeMeters.setVoltageMeter(poleThreeVoltageMeter);
		}
		
		poleThree.setMeters(poleThreeMeters);
		inletPoles.addPole(poleThree);

		inlet.setPoles(inletPoles);

		inlets.addInlet(inlet);
		
		// Replaces any inlets the static default descriptor defined.
		result.setInlets(inlets);
		
		return result;
	}

	/**
	 * Lookup order: the factory cache keyed by model name, then the resource
	 * pduDescriptors/<modelName>.xml, then pduDescriptors/<PDU_DEFAULT_MODEL_NAME>.xml. For
	 * modelName "X", the first resource tried is pduDescriptors/X.xml.
	 */
	private PduDescriptor getStaticPduDescriptorVerisE31(String modelName) {
		// Make sure we have the proper category attached to logger
		ThreadLogger.pushPrefix(LOG4J_CATEGORY);
		
		try {
			ThreadLogger logger = ThreadLogger.getLogger(this.getClass());
			
			PduDescriptorFactory factory = AbstractPduDescriptorFactory.getInstance();
			
			// A cache hit skips all resource loading.
			PduDescriptor result = factory.getCachedStaticPduDescriptor(modelName);

			if (result == null) {
				
				InputStream input = this.getClass().getClassLoader().
						getResourceAsStream("pduDescriptors/"+modelName+".xml");

				if (input == null) {

					logger.info("Plugin does not contain a PDU descriptor XML document for model " +
							     modelName+", checking for default descriptor");
					

					// Reached only when the model-specific resource is absent. A warning is logged
					// when the default is used.
					input = this.getClass().getClassLoader().
							getResourceAsStream("pduDescriptors/"+
												PDU_DEFAULT_MODEL_NAME+".xml");
					if (input == null) {
						logger.error( "getStaticPduDescriptor: Plugin does not contain a PDU descriptor XML " +
								 "document for model " + PDU_DEFAULT_MODEL_NAME);
					}
					else {

						logger.warn("getStaticPduDescriptor: Using default PDU descriptor for PDU model " + modelName);
					}
				}

				// The stream is cached under modelName even when it came from the default
				// resource, so the next poll of the same model is a cache hit and skips the
				// resource lookups.
				if (input != null) {
					// Update cache, get a new copy for this instance of the plugin
					result = AbstractPduDescriptorFactory.getInstance().updateStaticPduDescriptorCacheFromStream(modelName,  input);

				}
			}

			// Update the model name in the descriptor
			if (result.getUnit().isIsDefaultModel()) {
				// A default descriptor takes the requested model name, so the unit reports the
				// polled model and not the default one.
				result.getUnit().setModel(modelName);
			}

			return result;
		} finally {
			// Remove category from logger
			ThreadLogger.popPrefix();
		}
	}

	/**
	 * Readings-only polls are not supported. Callers receive null and must handle it, unlike
	 * doPoll, which never returns null in its handled cases.
	 */
	@Override
	public PollResults doReadingsOnlyPoll(Identity identity) {
        ThreadLogger logger = ThreadLogger.getLogger(PduPoller.class);

        logger.error("Plugin does not support 'readings-only' polls");
        
        // Return a null result since we don't support this type of call
        return null;
	}
	
	/**
	 * 
	 * @param modelName - model string, for retrieval of PduDescriptor XML file 
	 * @param identity - 
	 * @param collectedOutlets - 
	 * @param collectedInlets -
	 * @return - PduDescriptor with collected info embedded
	 */
	public PduDescriptor getDynamicPduDescriptorKroll(String modelName, 
			Identity identity,
			Outlets collectedOutlets,
			ArrayList<ObviusInletData> collectedInlets) {
	
	
		    // Make sure we have the proper category attached to logger
			ThreadLogger.pushPrefix(LOG4J_CATEGORY);
			try {
				ThreadLogger logger = ThreadLogger.getLogger(this.getClass());
				
				if (logger.isDebugEnabled()) {
					logger.debug("getDynamicPduDescriptor: model name: "+modelName);
				}
				
				// Uses getStaticPduDescriptor, which goes from the cache straight to the default
				// resource and tries no model-specific XML.
				PduDescriptor result = getStaticPduDescriptor(modelName);			
				
				
				if (result == null) {
					logger.error("Failed to unmarshall static"+
								 " PDU descriptor XML file for model: "+modelName);
					
					return null;
					
				} else {
					logger.info( "doPoll: Have static PDU descriptor, manufacturer: " + result.getUnit().getManufacturer()
							+ ", model: " + result.getUnit().getModel());
				}
				
				if (logger.isDebugEnabled()) {
					logger.debug("getDynamicPduDescriptor: successfully generated base pdu descriptor...");
				}
				
				// A known model returns its static descriptor unchanged, and the collected outlets
				// and inlets are then used only by populatePduDescriptor.
				if (!result.getUnit().isIsDefaultModel()) {
					
					//  This is a known PDU model, which means we have a set PDU descriptor already.
					return result;
				}
				
				IdentityFactory factory = AbstractIdentityFactory.getInstance();
				
				if (factory == null) {
					logger.error("Failed to get IdentityFactory");
					
					return null;
				}
								
				// Each part is added independently, so a poll that found only OPM panels still
				// gets an inlet and no outlets.
				if (collectedOutlets == null) {
					
					if (logger.isDebugEnabled()) {
						logger.debug("getDynamicPduDescriptor: collectedOutlets is null. Nothing to add..");
					}

				}
				else {
					if (logger.isDebugEnabled()) {
						logger.debug("getDynamicPduDescriptor: adding outlets " +
								collectedOutlets.getOutletCount() + " to dynamic PDU descriptor...");
					}
					addOutletsToDynamicPduDescriptor(result, collectedOutlets);
				}
				
				if (collectedInlets == null) {
					
					if (logger.isDebugEnabled()) {
						logger.debug("getDynamicPduDescriptor: collectedInlets is null. Nothing to add..");
					}

				} else {
					if (logger.isDebugEnabled()) {
						logger.debug("getDynamicPduDescriptor: adding inlets to dynamic PDU descriptor...");
					}
					addInletsToDynamicPduDescriptor(result, collectedInlets);
				}
				
				return result;
			} finally {
				// Remove category from logger
					ThreadLogger.popPrefix();
			}
	}
	
	/**
	 * 
	 * @param result - PduDescriptor
	 * @param collectedInlets - Collected inlet information from PDU
	 */
	private void addInletsToDynamicPduDescriptor(PduDescriptor result,
			ArrayList<ObviusInletData> collectedInlets) {

		// Builds one inlet with ordinal 1 and label "I1". It always has active and apparent power
		// meters and three poles, each with a current meter. The collected data only decides
		// whether this method is called, not which meters it adds.
		Inlets inlets = new Inlets();
		
		Inlet inlet = new Inlet();
		
		inlet.setOrdinal(1);
		inlet.setLabel("I1");
		inlet.setType(InletType.UNKNOWN);
		
		InletPoles inletPoles = new InletPoles();
		
		InletMeters iMeters = new InletMeters();
		
		// Created directly, not through createActivePowerMeter, so availability is left at the
		// generated default. populateInletInfo sets it to available when it adds the reading.
		ActivePowerMeter aMeter = new ActivePowerMeter();
		aMeter.setDecimalDigits(2);
		
		
		iMeters.setActivePowerMeter(aMeter);
		
		ApparentPowerMeter appMeter = new ApparentPowerMeter();
		appMeter.setDecimalDigits(2);
		
		iMeters.setApparentPowerMeter(appMeter);
		
		inlet.setMeters(iMeters);
		
		InletPole pole1 = PduDescriptorHelper.createInletPole(1);
		InletPole pole2 = PduDescriptorHelper.createInletPole(2);
		InletPole pole3 = PduDescriptorHelper.createInletPole(3);
		
		// Each pole gets its own InletPoleMeters and current meter, so each collects only its own
		// line's reading.
		for (InletPole pole : new InletPole[] {pole1, pole2, pole3}) {
			InletPoleMeters meters = new InletPoleMeters();
		
			CurrentMeter cMeter = new CurrentMeter();
			cMeter.setDecimalDigits(2);
			// Starts unavailable. populateInletInfo sets it available only when a non-null current
			// is found for the pole's line.
			cMeter.setAvailable(false);
		
			meters.setCurrentMeter(cMeter);
		
			pole.setMeters(meters);
		}
		
		
		inletPoles.addPole(pole1);
		inletPoles.addPole(pole2);
		inletPoles.addPole(pole3);
		
		
		inlet.setPoles(inletPoles);
		
		
		inlets.addInlet(inlet);
		
		// Replaces any inlets the static default descriptor defined.
		result.setInlets(inlets);
		
	}

	/**
	 * Copies the ordinal, label and name from each collected outlet into a fresh Outlet with a
	 * single current meter. Readings and switch states are not copied here; populateOutletInfo
	 * adds them.
	 */
	private void addOutletsToDynamicPduDescriptor(PduDescriptor result,
			Outlets collectedOutlets) {
		
		ThreadLogger logger = ThreadLogger.getLogger(this.getClass());
		
		
		// Null or empty collections leave the descriptor's outlets untouched.
		if (collectedOutlets == null || collectedOutlets.getOutletCount() == 0) {
			logger.info("addOutletsToDynamicPduDescriptor: No collected outlet info to add, skipping...");
			return;
		}
		
		Outlets outlets = new Outlets();
		
		for (Outlet tmpOutlet : collectedOutlets.getOutlet()) {
			Outlet nOutlet = new Outlet();
			
			nOutlet.setOrdinal(tmpOutlet.getOrdinal());
			nOutlet.setLabel(tmpOutlet.getLabel());
			nOutlet.setType(OutletType.UNKNOWN);
			nOutlet.setName(tmpOutlet.getName());

			// A switch sensor is added only when the collected outlet has one. Its state is left
			// unset until populateOutletInfo copies it across.
			if (tmpOutlet.getSensors() != null && tmpOutlet.getSensors().getSwitchStateSensor() != null) {
				OutletSensors sensor = new OutletSensors();
				SwitchStateSensor switchStateSensor =  new SwitchStateSensor();
				sensor.setSwitchStateSensor(switchStateSensor );
				nOutlet.setSensors(sensor);
			}

			OutletMeters oMeters = new OutletMeters();
			// Two decimal digits and no reading. populateOutletInfo sets availability once a live
			// reading is copied in.
			CurrentMeter meter = new CurrentMeter();
			meter.setDecimalDigits(2);
			
			oMeters.setCurrentMeter( meter );
			
			nOutlet.setMeters(oMeters);
			outlets.addOutlet(nOutlet);
		}
		
		// Replaces any outlets in the static default descriptor with the rebuilt list.
		result.setOutlets(outlets);
	}

	/**
	 * Marks the unit OK (LOSTCOMM without device data), stamps the poll time and sets the unit name
	 * from the device data before filling readings.
	 */
	private void populatePduDescriptor(String pduModel,
			Identity identity, PduDescriptor pduDescriptor,
			ArrayList<ObviusDeviceData> deviceData,
			Outlets collectedOutlets, ArrayList<ObviusInletData> collectedInlets) {
        // Make sure we have the proper category attached to logger
		ThreadLogger.pushPrefix(LOG4J_CATEGORY);
		
		// The poll time is stamped on every call, including the LOSTCOMM case, so consumers can
		// see when the attempt happened.
		try {
		    // Get a line for logging info and warning messages
			ThreadLogger logger = ThreadLogger.getLogger(this.getClass());
	
            // populate pduDescriptor
			pduDescriptor.setPollTime(new Date());
			
			// Set operational status to OK, or LOSTCOMM when no device list came back
			pduDescriptor.getUnit().setOperationalStatus(deviceData == null ? OperationalStatusTypes.LOSTCOMM : OperationalStatusTypes.OK);
			
			// Replaces the unit's whole property list with this single entry. The key
			// "SNMP.ModelName" holds the model string the identity reported, which may differ from
			// the descriptor's model.
			List<Property> pduProperties = new ArrayList<Property>(1);
			// Here we track the "model" string which may be different than the model found in 
	        // the static XML file.
			Property property = new Property();				
			property.setName("SNMP.ModelName");
			property.setValue(pduModel);
			pduProperties.add(property);
			
			pduDescriptor.getUnit().setProperty(pduProperties);
			
			// The name is derived from the same deviceData list, which may be null here.
			pduDescriptor.getUnit().setName( ObviusHttpClientUtils.getDeviceName(deviceData) );
	
			// If collectedInlets is null, there is nothing to populate and an exception will be thrown
			if( collectedInlets == null )  {
				if (logger.isDebugEnabled()) {
					logger.debug("populatePduDescriptor: collectedInlets is null. Nothing to populate");
				}
				
			} else {
				// Inlet readings are filled before outlet readings. The two are independent, so
				// the order has no effect on the result.
				populateInletInfo(collectedInlets, pduDescriptor);					
			}
			
			// If outlets is null, there is nothing to populate and an exception will be thrown
			if( collectedOutlets == null )  {
				if (logger.isDebugEnabled()) {
					logger.debug("populatePduDescriptor: collectedOutlets is null. Nothing to populate");
				}
				
			} else {
				populateOutletInfo(collectedOutlets, pduDescriptor);
			}
		} finally {
			// Remove category from logger
			ThreadLogger.popPrefix();
		}

	}

	/**
	 * Centralizes the meat that is the process of updating the existing PduDescriptor with collected outlet information.
	 * @param collectedOutlets
	 * @param pduDescriptor
	 */
	private static void populateOutletInfo(Outlets collectedOutlets, PduDescriptor pduDescriptor) {
		// Help trace execution
		ThreadLogger logger = ThreadLogger.getLogger(PduPoller.class);
		
		if (logger.isDebugEnabled()) {
			logger.debug("populateOutletInfo: populating outlet info...");
		}

		// A descriptor without an outlets section has nothing to fill.
		Outlets definedOutlets = pduDescriptor.getOutlets();
		if (definedOutlets == null) {
			if (logger.isDebugEnabled()) {
				logger.debug("populateOutletInfo: PDU descriptor does not contain any outlets to be populated...");
			}
			return;
		}
		
		// Nothing collected leaves all outlet meters without readings.
		if (collectedOutlets == null || collectedOutlets.getOutletCount() == 0) {
			if (logger.isDebugEnabled()) {
				logger.debug("populateOutletInfo: No collected outlets with which to populate the PDU descriptor.");
			}
			return;
		}
		
		logger.info("populateOutletInfo: defined outlet count: " + definedOutlets.getOutletCount() +
				    ", collected outlet count: " + collectedOutlets.getOutletCount());
		
		for (Outlet descriptorOutlet: definedOutlets.getOutlet()) {
			if (logger.isDebugEnabled()) {
				logger.debug("populateOutletInfo: processing descriptor outlet " + descriptorOutlet.getOrdinal());
			}
						
			// Collected outlets are matched by position, not by ordinal value. With 8 collected
			// outlets, descriptor ordinal 9 is skipped with a warning.
			if (descriptorOutlet.getOrdinal() > collectedOutlets.getOutletCount()) {
				logger.warn("Skipping descriptor outlet# "+descriptorOutlet.getOrdinal()+" as only"+collectedOutlets.getOutletCount()+"outlets were collected!!!");
				continue;
			}
		
			// Ordinal 3 reads collected index 2. This assumes the collected list is in ordinal
			// order starting at 1.
			Outlet collectedOutlet = collectedOutlets.getOutlet(descriptorOutlet.getOrdinal()-1);
			
			if (collectedOutlet == null) {

				logger.warn("Unable to find matching collected outlet for descriptor outlet " + descriptorOutlet.getOrdinal());
				continue;
			}			

			// I'm primarily interested in the current at this point
			descriptorOutlet.setName(collectedOutlet.getName());
			// Assumed non-null. addOutletsToDynamicPduDescriptor always sets meters with a current
			// meter, but a static descriptor must define them itself.
			OutletMeters definedMeters = descriptorOutlet.getMeters();
			CurrentMeter definedCurrentMeter = definedMeters.getCurrentMeter();
			
			OutletMeters liveOutletMeter = collectedOutlet.getMeters();
			
			if (liveOutletMeter != null && liveOutletMeter.getCurrentMeter() != null)
			{
				CurrentMeter liveCurrentMeter = liveOutletMeter.getCurrentMeter();
				
				// Get the current reading value to data descriptor
	            if (liveCurrentMeter.getReadingValuesCount() > 0) {
	    			// Replaces the defined meter's readings with the live meter's array, and only
	    			// when at least one reading exists. Otherwise the availability is left
	    			// unchanged.
	    			definedCurrentMeter.setReadingValues(liveCurrentMeter.getReadingValues());
	    			// Update the availability characteristic
	    			definedCurrentMeter.setAvailable(true);
	    			
	    			if (logger.isDebugEnabled()) {
	    				logger.debug("populateOutletInfo: outlet Current =  " + definedCurrentMeter.getReadingValues(0).getValue());
	    			}
	    		}							
			}
			else
			{
				if (logger.isDebugEnabled()) {
					logger.debug("populateOutletInfo: live outlet meter is null");
				}
			}

			// The switch state is copied only when both the descriptor and the collected outlet
			// define a switch sensor.
			OutletSensors definedSensors = descriptorOutlet.getSensors();
			
			if (definedSensors == null) {
				if (logger.isDebugEnabled()) {
					logger.debug("populateOutletInfo: No outlet sensors defined for outlet, skipping...");
				}
				
				continue;
			}			
			
			SwitchStateSensor definedSensor = definedSensors.getSwitchStateSensor();
			if (definedSensor == null) {				
				if (logger.isDebugEnabled()) {
					logger.debug("populateOutletInfo: No switch state sensor defined for outlet, skipping...");
				}
				
				continue;
			}
			
			OutletSensors collectedSensors = collectedOutlet.getSensors();
			
			if (collectedSensors == null) {
				if (logger.isDebugEnabled()){				
					logger.debug("populateOutletInfo: No outlet sensors collected for outlet, setting to not available...");
				}
				
				// A descriptor sensor with no collected counterpart is reported unavailable rather
				// than left with an old state.
				definedSensor.setAvailable(false);
				
				continue;				
			}
			
			SwitchStateSensor collectedSensor = collectedSensors.getSwitchStateSensor();
			
			if (collectedSensor == null) {
				if (logger.isDebugEnabled()) {				
					logger.debug("populateOutletInfo: No switch state sensor collected for outlet, setting to not available...");
				}
					
				definedSensor.setAvailable(false);
				
				continue;
			}
				
			// Copies the collected state as is, without changing the availability flag.
			definedSensor.setState(collectedSensor.getState());
							
		}
	}

	/**
	 * This centralizes the processing of updating the PduDescriptor with the inlet information collected. 
	 * @param collectedInlets
	 * @param pduDescriptor
	 */

	private static void populateInletInfo(ArrayList<ObviusInletData> collectedInlets, PduDescriptor pduDescriptor) {
		// Help trace execution
		ThreadLogger logger = ThreadLogger.getLogger(PduPoller.class);
		
		if (logger.isDebugEnabled()) {
			logger.debug("populateInletInfo: populating inlet info...");
		}
		
		// Requires the descriptor to have an inlets section. The Kroll path calls this only when
		// collectedInlets is non-null, which is also when the default-model builder adds an inlet.
		for (Inlet inlet: pduDescriptor.getInlets().getInlet()) {
			
			InletMeters meters = inlet.getMeters();
			if (meters != null) {
				
				if (meters.getActivePowerMeter() != null) {
					ActivePowerMeter aPMeter = meters.getActivePowerMeter();
					// Set the meter to available
					aPMeter.setAvailable(true);
					
					ReadingValue rValue = new ReadingValue();
					// Readings come from fixed positions in collectedInlets: index 1 for active
					// power, 3 for apparent power, and 21, 22 and 23 for line currents. The list
					// must hold at least 24 entries, or get throws IndexOutOfBoundsException.
					rValue.setValue(collectedInlets.get(1).getActivePower());
					aPMeter.addReadingValues(rValue);
				
				}
				if (meters.getApparentPowerMeter() != null) {
					ApparentPowerMeter apPMeter = meters.getApparentPowerMeter();
					apPMeter.setAvailable(true);
					
					ReadingValue rValue = new ReadingValue();
					rValue.setValue(collectedInlets.get(3).getApparentPower());
					apPMeter.addReadingValues(rValue);
				
				}
				
			}
			
			// Declared once per inlet, and each L1, L2 or L3 pole sets it before use, so no value
			// carries over to a later pole.
			Double current = 0.0;
			
			if (inlet.getPoles() != null) {
				for (InletPole inletPole: inlet.getPoles().getPole()){
					
					if (inletPole.getLine().equals(LineIdentifiers.L1)) {
						// Each line reads its own getter from its own list position, for example
						// L2 uses getLine2Current on entry 22.
						current = collectedInlets.get(21).getLine1Current();
					} else if (inletPole.getLine().equals(LineIdentifiers.L2)){
						current = collectedInlets.get(22).getLine2Current();
					} else if (inletPole.getLine().equals(LineIdentifiers.L3)) {
						current = collectedInlets.get(23).getLine3Current();
					} else {
						// Unexpected... Warn and skip
						logger.warn("Unexpected PDU line identifier, skipping line: "+inletPole.getLine());
						// Only L1 to L3 are handled here. Neutral and ground also fall into this
						// branch and are logged as unexpected.
						continue;
					}
	
					InletPoleMeters inletPoleMeters = inletPole.getMeters(); 
					
					if (inletPoleMeters != null ) {
						
						if (inletPoleMeters.getCurrentMeter() != null) {
							CurrentMeter currentMeter = inletPoleMeters.getCurrentMeter();
							
							if (currentMeter != null) {
								// A null current marks the meter unavailable and adds no reading.
								// A non-null one marks it available and appends the value.
								if (current != null) {
									
									if (logger.isDebugEnabled()) {
										logger.debug("populateInletInfo: Found Meter.. Setting Current to " + current +" Amps");
									}
									
									currentMeter.setAvailable(true);
									
									ReadingValue rValue = new ReadingValue();
									rValue.setValue(current);
									
									currentMeter.addReadingValues(rValue);
								} else {
									currentMeter.setAvailable(false);
								}
							}
						}
							
					}					
				}
			}
		}
	}

	/**
	 * Lookup order: the factory cache keyed by model name, then the default descriptor resource.
	 * No model-specific resource is tried, so every cache miss loads the default XML and caches it
	 * under modelName.
	 */
	@Override
	public PduDescriptor getStaticPduDescriptor( String modelName ) {
		
		// Make sure we have the proper category attached to logger
		ThreadLogger.pushPrefix(LOG4J_CATEGORY);
		
		try {
			ThreadLogger logger = ThreadLogger.getLogger(this.getClass());
			
			PduDescriptorFactory factory = AbstractPduDescriptorFactory.getInstance();
			
			PduDescriptor result = factory.getCachedStaticPduDescriptor(modelName);

			if (result == null) {
				
				InputStream input = this.getClass().getClassLoader().
						getResourceAsStream("pduDescriptors/Obvius-Default.xml");

				if (input == null) {

					logger.info("Plugin does not contain a PDU descriptor XML document for model " +
							modelName+", checking for default descriptor");

					// Try to load the default descriptor
					input = this.getClass().getClassLoader().
							getResourceAsStream("pduDescriptors/Obvius-Default.xml");
					if (input == null) {
						logger.error( 
							"Plugin does not contain a PDU descriptor XML " +
							 "document for model " + "Obvius-Default");
					}
					else {
						logger.warn("Using default PDU descriptor for PDU model " + modelName);
					}
				}

				// The default copy is cached under the requested model name, so later calls for
				// that model are served from the cache.
				if (input != null) {
					// Update cache, get a new copy for this instance of the plugin
					result = AbstractPduDescriptorFactory.getInstance().updateStaticPduDescriptorCacheFromStream(modelName,  input);
				}
			}

			// Update the model name in the descriptor
			if (result.getUnit().isIsDefaultModel()) {
				// A default descriptor takes the requested model name, so a cached default reports
				// whichever model it was cached for.
				result.getUnit().setModel(modelName);
			}

			return result;
		} finally {
			// Remove category from logger
			ThreadLogger.popPrefix();
		}
	}

	/**
	 * Every meter factory below returns a new meter marked available with the given decimal
	 * digits. All callers in this class pass 2.
	 */
	private CurrentMeter createCurrentMeter(int decimalDigits) {
		CurrentMeter currentMeter = new CurrentMeter();
		currentMeter.setAvailable(true);
		currentMeter.setDecimalDigits(decimalDigits);
		
		return(currentMeter);
	}
	
	/**
	 * Used only for pole voltage in the VerisE31 inlet builder, and only when that line's voltage
	 * was collected.
	 */
	private VoltageMeter createVoltageMeter(int decimalDigits) {
		VoltageMeter voltageMeter = new VoltageMeter();
		voltageMeter.setAvailable(true);
		voltageMeter.setDecimalDigits(decimalDigits);
		
		return(voltageMeter);
	}

	/**
	 * Used for both inlet and outlet active power in the VerisE31 builders.
	 */
	private ActivePowerMeter createActivePowerMeter(int decimalDigits) {
		ActivePowerMeter actvPwrMeter = new ActivePowerMeter();
		actvPwrMeter.setAvailable(true);
		actvPwrMeter.setDecimalDigits(decimalDigits);
		
		return(actvPwrMeter);
	}
	
	/**
	 * Used for both inlet and outlet apparent power in the VerisE31 builders.
	 */
	private ApparentPowerMeter createApparentPowerMeter(int decimalDigits) {
		ApparentPowerMeter appPwrMeter = new ApparentPowerMeter();
		appPwrMeter.setAvailable(true);
		appPwrMeter.setDecimalDigits(decimalDigits);
		
		return(appPwrMeter);
	}
		
	/**
	 * Used for both inlet and outlet power factor in the VerisE31 builders.
	 */
	private PowerFactorMeter createPowerFactorMeter(int decimalDigits) {
		PowerFactorMeter pfMeter = new PowerFactorMeter();
		pfMeter.setAvailable(true);
		pfMeter.setDecimalDigits(decimalDigits);
		
		return(pfMeter);
	}

	/**
	 * Used for energy meters. The populators store Wh values in them, converted from collected
	 * kWh.
	 */
	private WattHoursMeter createWattHoursMeter(int decimalDigits) {
		WattHoursMeter whMeter = new WattHoursMeter();
		whMeter.setAvailable(true);
		whMeter.setDecimalDigits(decimalDigits);
		
		return(whMeter);
	}
}
