/*
 * Builds the platform's outlet and inlet descriptions from data parsed out of device web pages.
 * getOutlets turns one group of branch-circuit readings into Outlet entries and appends them to a
 * single Outlets object held by the collector, so calling it for groups 1 to 4 on the same
 * instance accumulates all of them in one result. getInlets simply returns the parsed inlet list.
 */
package com.cydavik.polaris.plugins.pdu.obvius;

import com.cydavik.ccnoc.common.java.ThreadLogger;
import com.cydavik.polaris.data.pdudescriptor.CurrentMeter;
import com.cydavik.polaris.data.pdudescriptor.Outlet;
import com.cydavik.polaris.data.pdudescriptor.OutletMeters;
import com.cydavik.polaris.data.pdudescriptor.OutletSensors;
import com.cydavik.polaris.data.pdudescriptor.Outlets;
import com.cydavik.polaris.data.pdudescriptor.PossibleStates;
import com.cydavik.polaris.data.pdudescriptor.ReadingValue;
import com.cydavik.polaris.data.pdudescriptor.SwitchStateSensor;
import com.cydavik.polaris.data.pdudescriptor.types.SensorStateType;
import com.cydavik.polaris.data.pdudescriptor.utils.PduDescriptorHelper;
import com.cydavik.polaris.plugins.pdu.api.data.Credentials;
import com.cydavik.polaris.plugins.pdu.obvius.utils.ObviusHttpClientUtils;
import com.cydavik.polaris.plugins.pdu.obvius.utils.ObviusInletData;
import com.cydavik.polaris.plugins.pdu.obvius.utils.ObviusOutletData;

import java.util.ArrayList;

class ObviusDataCollector {
	
	/**
	 * Created once per collector and never cleared; every getOutlets call adds to it and returns
	 * this same object.
	 */
	Outlets outlets;
	
	public ObviusDataCollector() {
		outlets = new Outlets();
	}
	
	/**
	 * count selects the group and with it the ordinal offset: group 1 adds 1, group 2 adds 43,
	 * group 3 adds 86 and group 4 adds 129 to the reported index, so index 0 in group 2 becomes
	 * outlet 43 with label O43. Any other count leaves the index at -1 and adds nothing.
	 */
	Outlets getOutlets(String ipAddress, Credentials credentials, int address, int count) {
		ThreadLogger log = ThreadLogger.getLogger(this.getClass());
		if (log.isDebugEnabled())
			log.debug("getOutlets: collecting outlet info for " + ipAddress);
		// The web page contains the outlet information, parse the information from the web page...
		ArrayList<ObviusOutletData> outletData = ObviusHttpClientUtils.getBCCMInfo(ipAddress, credentials, null, address);
		
		// A null list from the page fetch adds no outlets, and the shared Outlets is returned
		// unchanged.
		if (outletData != null) {
			for (int i = 0; i < outletData.size(); i++) {
				int outletIndex = -1;
				String outletName = null;
				Double outletCurrent = null;
				if (count == 1){
					outletIndex = outletData.get(i).getIndex()+1;
					outletName = outletData.get(i).getOutletName();
					try {
						// A value that is not a number is logged and leaves the current null; the
						// outlet is still added, just without a current meter.
						outletCurrent = Double.parseDouble(outletData.get(i).getOutletValue());
					} catch (NumberFormatException e) {
						if (log.isDebugEnabled())
							log.debug("getOutlets: Number Format Exception parsing the value of outlet "
										+ outletData.get(i).getOutletName() + ". " + e.getMessage());
					}
				}
				// Group 2
				if (count == 2) {
					outletIndex = outletData.get(i).getIndex()+43;	
					outletName = outletData.get(i).getOutletName();
					try {
						outletCurrent = Double.parseDouble(outletData.get(i).getOutletValue());
					} catch (NumberFormatException e) {
						if (log.isDebugEnabled())
							log.debug("getOutlets: Number Format Exception parsing the value of outlet "
										+ outletData.get(i).getOutletName() + ". " + e.getMessage());
					}
				}
				// Group 3
				if (count == 3) {
					outletIndex = outletData.get(i).getIndex()+86;	
					outletName = outletData.get(i).getOutletName();
					try {
						outletCurrent = Double.parseDouble(outletData.get(i).getOutletValue());
					} catch (NumberFormatException e) {
						if (log.isDebugEnabled())
							log.debug("getOutlets: Number Format Exception parsing the value of outlet "
										+ outletData.get(i).getOutletName() + ". " + e.getMessage());
					}
				}
				// Group 4
				if (count == 4) {
					outletIndex = outletData.get(i).getIndex()+129;	
					outletName = outletData.get(i).getOutletName();
					try {
						outletCurrent = Double.parseDouble(outletData.get(i).getOutletValue());
					} catch (NumberFormatException e) {
						if (log.isDebugEnabled())
							log.debug("getOutlets: Number Format Exception parsing the value of outlet "
										+ outletData.get(i).getOutletName() + ". " + e.getMessage());
					}
				}
				// Requires a group from 1 to 4 and a name; an outlet with a null name is skipped.
				if (outletIndex != -1 && outletName != null) {
					Outlet outlet = new Outlet();
					outlet.setOrdinal(outletIndex);
					outlet.setLabel("O" + outletIndex);
					outlet.setName(outletName);
						
					OutletSensors sensors = new OutletSensors();
					SwitchStateSensor sensor = new SwitchStateSensor();
						
					if (log.isDebugEnabled())
						log.debug("getOutlets: we have outlet state: ");
						
					sensor.setAvailable(true);
					PossibleStates pStates = new PossibleStates();
					pStates.addPossibleState("OPEN");
					pStates.addPossibleState("CLOSE");
						
					sensor.setPossibleStates(pStates);
					// The switch state is fixed at CLOSED, with OPEN and CLOSE listed as possible
					// states; no switch reading is taken from the device.
					sensor.setState(SensorStateType.CLOSED);
						
					sensors.setSwitchStateSensor(sensor); 
					
					OutletMeters outletMeters = new OutletMeters();
					// Only a parsed, non-negative current gets a meter, so a reading of -1 leaves
					// the outlet with an empty meters object.
					if (outletCurrent != null && outletCurrent >= 0) {
						CurrentMeter meter = PduDescriptorHelper.createCurrentMeter();
						ReadingValue rValue = new ReadingValue();
						rValue.setValue(outletCurrent);
						meter.addReadingValues(rValue);
						outletMeters.setCurrentMeter(meter);
					}
					outlet.setMeters(outletMeters);
					outlet.setSensors(sensors);
						
					outlets.addOutlet(outlet);	
				}
			}
		}

		return outlets;		
	}
	
	ArrayList<ObviusInletData> getInlets(String ipAddress, Credentials credentials, int index) {
		ThreadLogger log = ThreadLogger.getLogger(this.getClass());
		if (log.isDebugEnabled())
			log.debug("getInlets: collecting inlet info for " + ipAddress);
		
		// The web page contains the inlet information, parse the information from the web page...

		ArrayList<ObviusInletData> inletData = ObviusHttpClientUtils.getOPMInfo(ipAddress, credentials, null, index);
		
		// Passed through as returned by getOPMInfo, possibly null; unlike outlets, nothing is
		// stored in the collector.
		return inletData;		
	}

}
