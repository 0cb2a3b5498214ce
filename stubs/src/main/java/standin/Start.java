// The start, a stand-in for the server that loads the plug-in: it does the server's part for one
// device, from the identity and credentials it is given, and prints what the plug-in answers.
package standin;

import com.cydavik.polaris.data.pdudescriptor.Inlet;
import com.cydavik.polaris.data.pdudescriptor.InletMeters;
import com.cydavik.polaris.data.pdudescriptor.InletPole;
import com.cydavik.polaris.data.pdudescriptor.Meter;
import com.cydavik.polaris.data.pdudescriptor.Outlet;
import com.cydavik.polaris.data.pdudescriptor.OutletMeters;
import com.cydavik.polaris.data.pdudescriptor.PduDescriptor;
import com.cydavik.polaris.data.pdudescriptor.Property;
import com.cydavik.polaris.data.pdudescriptor.ReadingValue;
import com.cydavik.polaris.data.pdudescriptor.Unit;
import com.cydavik.polaris.plugins.pdu.api.AbstractAccountFactory;
import com.cydavik.polaris.plugins.pdu.api.AbstractIdentityFactory;
import com.cydavik.polaris.plugins.pdu.api.data.Credentials;
import com.cydavik.polaris.plugins.pdu.api.data.DiscoverResults;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;
import com.cydavik.polaris.plugins.pdu.api.data.PollResults;
import com.cydavik.polaris.plugins.pdu.obvius.Activator;
import com.cydavik.polaris.plugins.pdu.obvius.Capabilities;
import com.cydavik.polaris.plugins.pdu.obvius.Discovery;
import com.cydavik.polaris.plugins.pdu.obvius.MetaData;
import com.cydavik.polaris.plugins.pdu.obvius.PduPoller;

import java.util.ArrayList;
import java.util.List;

/**
 * Run with {@code <address> <proxyIndex> <user> <password> [model]}: proxy index 0 is the
 * AcquiSuite itself, n the device at ModBus address n behind it. The poll uses the model given,
 * or else the one discovery found.
 */
public class Start {
	public static void main(String[] args) throws Exception {
		if (args.length < 4) {
			System.err.println("usage: Start <address> <proxyIndex> <user> <password> [model]");
			System.exit(2);
		}
		Identity identity = new Identity();
		Integer proxyIndex = Integer.valueOf(args[1]);
		AbstractIdentityFactory.getInstance().setIdentity(identity, args[0], proxyIndex, null);
		AbstractAccountFactory.getInstance().setCredentials(identity, new Credentials(args[2], args[3]));

		Activator activator = new Activator();
		activator.start(null);

		Capabilities capabilities = new Capabilities();
		System.out.println("Capabilities: single sign-on " + capabilities.supportsSingleSignOn(identity)
				+ ", firmware upgrades " + capabilities.supportsFirmwareUpgrades(identity)
				+ ", bulk configuration " + capabilities.supportsBulkConfiguration(identity)
				+ ", outlet power control " + capabilities.supportsOutletPowerControl(identity)
				+ ", outlet renaming " + capabilities.supportsOutletRenaming(identity)
				+ ", readings-only poll " + capabilities.supportsReadingsOnlyPoll(identity)
				+ ", data logging " + capabilities.supportsDataLogging(identity)
				+ ", environmental sensor renaming " + capabilities.supportsEnvironmentalSensorRenaming(identity)
				+ ", admin credential check " + capabilities.supportsAdminCredentialCheck(identity)
				+ ", inlet level current and voltage " + capabilities.supportsInletLevelCurrentAndVoltage(identity));
		System.out.println("Credential check: " + new MetaData().testAdminCredentials(identity));

		DiscoverResults discovered = new Discovery().discover(identity, null);
		System.out.println("Discovery: " + discovered.getStatus() + ", supported " + discovered.isSupported()
				+ ", model " + discovered.getModelName() + ", " + discovered.getOperationalStatus());

		String model = args.length > 4 ? args[4] : discovered.getModelName();
		AbstractIdentityFactory.getInstance().setIdentity(identity, args[0], proxyIndex, model);
		PduPoller poller = new PduPoller();
		PollResults polled = poller.doPoll(identity);
		System.out.println("Poll with model " + model + ": " + polled.getPollStatus());
		if (polled.getPduDescriptor() != null)
			print(polled.getPduDescriptor());
		System.out.println("Readings-only poll: " + poller.doReadingsOnlyPoll(identity));

		activator.stop(null);
	}

	private static void print(PduDescriptor descriptor) {
		Unit unit = descriptor.getUnit();
		System.out.println("Unit " + unit.getName() + ": " + unit.getManufacturer() + " " + unit.getModel()
				+ ", " + unit.getOperationalStatus() + ", " + unit.getPhase()
				+ ", address " + unit.getIpAddress() + ", proxy index " + unit.getProxyIndex());
		if (unit.getProperty() != null)
			for (Property property : unit.getProperty())
				System.out.println("  property " + property.getName() + " = " + property.getValue());
		if (descriptor.getInlets() != null)
			for (Inlet inlet : descriptor.getInlets().getInlet()) {
				InletMeters meters = inlet.getMeters();
				System.out.println("Inlet " + inlet.getLabel() + ":" + readings("active power", meters.getActivePowerMeter())
						+ readings("apparent power", meters.getApparentPowerMeter())
						+ readings("power factor", meters.getPowerFactorMeter())
						+ readings("energy", meters.getWattHoursMeter()));
				if (inlet.getPoles() != null)
					for (InletPole pole : inlet.getPoles().getPole())
						System.out.println("  pole " + pole.getLine() + ":" + readings("current", pole.getMeters().getCurrentMeter())
								+ readings("voltage", pole.getMeters().getVoltageMeter()));
			}
		if (descriptor.getOutlets() != null)
			for (Outlet outlet : descriptor.getOutlets().getOutlet()) {
				OutletMeters meters = outlet.getMeters();
				System.out.println("Outlet " + outlet.getName() + " (" + outlet.getLabel() + "):"
						+ readings("current", meters.getCurrentMeter())
						+ readings("power factor", meters.getPowerFactorMeter())
						+ readings("apparent power", meters.getApparentPowerMeter())
						+ readings("active power", meters.getActivePowerMeter())
						+ readings("energy", meters.getWattHoursMeter())
						+ (outlet.getSensors() == null || outlet.getSensors().getSwitchStateSensor() == null ? ""
								: " switch " + outlet.getSensors().getSwitchStateSensor().getState()));
			}
	}

	private static String readings(String name, Meter meter) {
		if (meter == null)
			return "";
		List<Double> values = new ArrayList<>();
		for (ReadingValue reading : meter.getReadingValues())
			values.add(reading.getValue());
		return " " + name + " " + values;
	}
}
