// Stand-in for the server's plug-in API: helpers that build descriptor parts.
package com.cydavik.polaris.data.pdudescriptor.utils;

import com.cydavik.polaris.data.pdudescriptor.CurrentMeter;
import com.cydavik.polaris.data.pdudescriptor.InletPole;
import com.cydavik.polaris.data.pdudescriptor.types.LineIdentifiers;

public class PduDescriptorHelper {
	/** An available current meter with no readings. */
	public static CurrentMeter createCurrentMeter() {
		CurrentMeter meter = new CurrentMeter();
		meter.setAvailable(true);
		return meter;
	}

	/** A pole on line L1, L2 or L3 for number 1, 2 or 3, with no meters. */
	public static InletPole createInletPole(int number) {
		InletPole pole = new InletPole();
		pole.setLine(LineIdentifiers.valueOf("L" + number));
		return pole;
	}
}
