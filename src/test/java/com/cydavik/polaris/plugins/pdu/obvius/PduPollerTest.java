/*
 * Polls pages served by SamplePages through PduPoller.doPoll and checks the PduDescriptor it
 * builds: the unit fields, the inlet's meters and three poles, and the 42 outlets. The model in
 * the identity picks the path: E31A_MODEL reads the device page at the proxy index, and A8812 at
 * index 0 reads the gateway's own panels. A poll that cannot reach or read the device still
 * returns Success. Its unit then carries NOAUTH or LOSTCOMM together with the address, proxy
 * index, manufacturer and model taken from the identity.
 */
package com.cydavik.polaris.plugins.pdu.obvius;

import static com.cydavik.polaris.plugins.pdu.obvius.SamplePages.ADDRESS;
import static com.cydavik.polaris.plugins.pdu.obvius.SamplePages.E31A_MODEL;
import static com.cydavik.polaris.plugins.pdu.obvius.SamplePages.PASSWORD;
import static com.cydavik.polaris.plugins.pdu.obvius.SamplePages.SILENT_ADDRESS;
import static com.cydavik.polaris.plugins.pdu.obvius.SamplePages.USER;
import static com.cydavik.polaris.plugins.pdu.obvius.SamplePages.identity;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.cydavik.polaris.data.pdudescriptor.Inlet;
import com.cydavik.polaris.data.pdudescriptor.InletPole;
import com.cydavik.polaris.data.pdudescriptor.Meter;
import com.cydavik.polaris.data.pdudescriptor.Outlet;
import com.cydavik.polaris.data.pdudescriptor.OutletMeters;
import com.cydavik.polaris.data.pdudescriptor.PduDescriptor;
import com.cydavik.polaris.data.pdudescriptor.ReadingValue;
import com.cydavik.polaris.data.pdudescriptor.Unit;
import com.cydavik.polaris.data.pdudescriptor.types.LineIdentifiers;
import com.cydavik.polaris.data.pdudescriptor.types.OperationalStatusTypes;
import com.cydavik.polaris.data.pdudescriptor.types.PhaseType;
import com.cydavik.polaris.data.pdudescriptor.types.SensorStateType;
import com.cydavik.polaris.plugins.pdu.api.data.Constants.PollStatusEnum;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;
import com.cydavik.polaris.plugins.pdu.api.data.PollResults;

import org.junit.BeforeClass;
import org.junit.Test;

public class PduPollerTest {

	@BeforeClass
	public static void serve() throws Exception {
		SamplePages.serve();
		// addPage needs serve to have run first, since it writes into the folder serve creates;
		// device7.xml is then what proxy index 7 reads.
		SamplePages.addPage("device7.xml", "not xml");
		// The E31A page with line 2's current (point 398) and line 3's voltage (point 383) in other units.
		SamplePages.addPage("device8.xml", SamplePages.samplePage("device3.xml")
				.replace("name=\"Current L2\" units=\"Amps\"", "name=\"Current L2\" units=\"mA\"")
				.replace("name=\"Voltage L3\" units=\"Volts\"", "name=\"Voltage L3\" units=\"kV\""));
	}

	private static PduDescriptor poll(Identity identity) {
		// Every poll in this class, even one that cannot reach the device, must report Success, so
		// the helper asserts that before returning the descriptor.
		PollResults results = new PduPoller().doPoll(identity);
		assertEquals(PollStatusEnum.Success, results.getPollStatus());
		return results.getPduDescriptor();
	}

	private static void assertReadings(Meter meter, double... values) {
		// The array is sized by getReadingValuesCount, so the number of readings is checked as
		// well: a meter with two readings fails against one expected value.
		double[] readings = new double[meter.getReadingValuesCount()];
		int i = 0;
		for (ReadingValue reading : meter.getReadingValues())
			readings[i++] = reading.getValue();
		// The tolerance of 1e-9 absorbs rounding when decimal readings from the page become
		// doubles.
		assertArrayEquals(values, readings, 1e-9);
	}

	private static void assertOutlet(Outlet outlet, String name, String label, double current, double powerFactor,
			double apparentPower, double activePower, double energy) {
		assertEquals(name, outlet.getName());
		assertEquals(label, outlet.getLabel());
		OutletMeters meters = outlet.getMeters();
		assertReadings(meters.getCurrentMeter(), current);
		assertReadings(meters.getPowerFactorMeter(), powerFactor);
		assertReadings(meters.getApparentPowerMeter(), apparentPower);
		assertReadings(meters.getActivePowerMeter(), activePower);
		assertReadings(meters.getWattHoursMeter(), energy);
		// Every outlet must carry a switch sensor whose state is CLOSED, on both the E31A and the
		// gateway paths.
		assertEquals(SensorStateType.CLOSED, outlet.getSensors().getSwitchStateSensor().getState());
	}

	@Test
	public void pollsTheVerisE31A() {
		// Proxy index 3 with E31A_MODEL makes the poll read device3.xml; the unit then names the
		// panel and keeps the address and index from the identity.
		PduDescriptor descriptor = poll(identity(ADDRESS, 3, E31A_MODEL, USER, PASSWORD));
		Unit unit = descriptor.getUnit();
		assertEquals(OperationalStatusTypes.OK, unit.getOperationalStatus());
		assertEquals(PhaseType.THREE_PHASE, unit.getPhase());
		assertEquals("Panel 3", unit.getName());
		assertEquals(ADDRESS, unit.getIpAddress());
		assertEquals(Integer.valueOf(3), unit.getProxyIndex());

		Inlet inlet = descriptor.getInlets().getInlet()[0];
		assertEquals("I1", inlet.getLabel());
		assertReadings(inlet.getMeters().getActivePowerMeter(), 15750);
		assertReadings(inlet.getMeters().getApparentPowerMeter(), 18500);
		assertReadings(inlet.getMeters().getPowerFactorMeter(), 0.875);
		assertReadings(inlet.getMeters().getWattHoursMeter(), 12345500);
		InletPole[] poles = inlet.getPoles().getPole();
		// Poles come in line order, so index 2 is L3. The sample steps each line by one: currents
		// 40.25 to 42.25, voltages 120.5 to 122.5, with 121.5 on L2 as the next test shows.
		assertEquals(LineIdentifiers.L3, poles[2].getLine());
		assertReadings(poles[0].getMeters().getCurrentMeter(), 40.25);
		assertReadings(poles[2].getMeters().getCurrentMeter(), 42.25);
		assertReadings(poles[0].getMeters().getVoltageMeter(), 120.5);
		assertReadings(poles[2].getMeters().getVoltageMeter(), 122.5);

		Outlet[] outlets = descriptor.getOutlets().getOutlet();
		assertEquals(42, outlets.length);
		// All five meters of the first and last outlets are checked against the sample's values,
		// and the labels and names count from 1: O1 and Outlet 1 up to O42 and Outlet 42.
		assertOutlet(outlets[0], "Outlet 1", "O1", 1.5, 0.5078125, 250, 125, 10250);
		assertOutlet(outlets[41], "Outlet 42", "O42", 42.5, 0.828125, 10500, 5250, 420250);
	}

	@Test
	public void failedE31APollsGiveTheStaticDescriptorMarked() {
		// A wrong password gives NOAUTH. No listener, a missing page at 9 and a non-XML page at 7
		// all give LOSTCOMM. In each case the descriptor is the fixed one for the model.
		assertStatic(OperationalStatusTypes.NOAUTH, identity(ADDRESS, 3, E31A_MODEL, USER, "wrong"), ADDRESS, 3);
		assertStatic(OperationalStatusTypes.LOSTCOMM, identity(SILENT_ADDRESS, 3, E31A_MODEL, USER, PASSWORD), SILENT_ADDRESS, 3);
		// Nothing at 9 answers a 404; the page at 7 is not XML.
		assertStatic(OperationalStatusTypes.LOSTCOMM, identity(ADDRESS, 9, E31A_MODEL, USER, PASSWORD), ADDRESS, 9);
		assertStatic(OperationalStatusTypes.LOSTCOMM, identity(ADDRESS, 7, E31A_MODEL, USER, PASSWORD), ADDRESS, 7);
	}

	private static void assertStatic(OperationalStatusTypes status, Identity identity, String address, int proxyIndex) {
		Unit unit = poll(identity).getUnit();
		assertEquals(status, unit.getOperationalStatus());
		assertEquals("Obvius", unit.getManufacturer());
		assertEquals(E31A_MODEL, unit.getModel());
		assertEquals(address, unit.getIpAddress());
		assertEquals(Integer.valueOf(proxyIndex), unit.getProxyIndex());
	}

	@Test
	public void aLineInOtherUnitsLeavesItsPoleWithoutThatMeter() {
		// device8.xml is device3.xml with Current L2 in mA and Voltage L3 in kV. Pole 1 therefore
		// loses only its current meter and pole 2 only its voltage meter, while the untouched
		// meters keep the device3 readings.
		InletPole[] poles = poll(identity(ADDRESS, 8, E31A_MODEL, USER, PASSWORD)).getInlets().getInlet()[0].getPoles().getPole();
		assertNull(poles[1].getMeters().getCurrentMeter());
		assertReadings(poles[1].getMeters().getVoltageMeter(), 121.5);
		assertReadings(poles[0].getMeters().getCurrentMeter(), 40.25);
		assertNull(poles[2].getMeters().getVoltageMeter());
		assertReadings(poles[2].getMeters().getCurrentMeter(), 42.25);
	}

	@Test
	public void pollsTheAcquiSuitePanels() {
		// Index 0 with model A8812 polls the gateway instead of one device page. The model also
		// appears as the first unit property, named SNMP.ModelName.
		PduDescriptor descriptor = poll(identity(ADDRESS, 0, "A8812", USER, PASSWORD));
		Unit unit = descriptor.getUnit();
		assertEquals(OperationalStatusTypes.OK, unit.getOperationalStatus());
		assertEquals("AcquiSuite Main", unit.getName());
		assertEquals("SNMP.ModelName", unit.getProperty().get(0).getName());
		assertEquals("A8812", unit.getProperty().get(0).getValue());

		Inlet inlet = descriptor.getInlets().getInlet()[0];
		assertReadings(inlet.getMeters().getActivePowerMeter(), 22.5);
		assertReadings(inlet.getMeters().getApparentPowerMeter(), 24.75);
		InletPole[] poles = inlet.getPoles().getPole();
		assertReadings(poles[0].getMeters().getCurrentMeter(), 60.5);
		assertReadings(poles[1].getMeters().getCurrentMeter(), 61.5);
		assertReadings(poles[2].getMeters().getCurrentMeter(), 62.5);

		Outlet[] outlets = descriptor.getOutlets().getOutlet();
		assertEquals(42, outlets.length);
		assertEquals("Rack 1", outlets[0].getName());
		assertReadings(outlets[0].getMeters().getCurrentMeter(), 1.25);
		assertEquals("Rack 42", outlets[41].getName());
		assertReadings(outlets[41].getMeters().getCurrentMeter(), 11.5);
		assertEquals(SensorStateType.CLOSED, outlets[41].getSensors().getSwitchStateSensor().getState());

		// As on the E31A path, a silent gateway still yields Success from poll, with LOSTCOMM as
		// the unit status.
		assertEquals(OperationalStatusTypes.LOSTCOMM, poll(identity(SILENT_ADDRESS, 0, "A8812", USER, PASSWORD)).getUnit().getOperationalStatus());
	}

	@Test
	public void pollsWithoutCredentialsOrModelFail() {
		// A missing account gives Failed_NoCredentials, while credentials without a model give
		// plain Failed.
		assertEquals(PollStatusEnum.Failed_NoCredentials, new PduPoller().doPoll(identity(ADDRESS, 3, E31A_MODEL, null, null)).getPollStatus());
		assertEquals(PollStatusEnum.Failed, new PduPoller().doPoll(identity(ADDRESS, 3, null, USER, PASSWORD)).getPollStatus());
	}

	@Test
	public void readingsOnlyPollAnswersNull() {
		// Returns null rather than a PollResults, consistent with Capabilities answering false for
		// readings-only polling.
		assertNull(new PduPoller().doReadingsOnlyPoll(identity(ADDRESS, 3, E31A_MODEL, USER, PASSWORD)));
	}
}
