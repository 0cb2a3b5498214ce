// Stand-in for the server's plug-in API: a plain PDU descriptor bean.
package com.cydavik.polaris.data.pdudescriptor;

public class InletPoleMeters {
	private CurrentMeter currentMeter;
	private VoltageMeter voltageMeter;

	public CurrentMeter getCurrentMeter() {
		return currentMeter;
	}

	public void setCurrentMeter(CurrentMeter currentMeter) {
		this.currentMeter = currentMeter;
	}

	public VoltageMeter getVoltageMeter() {
		return voltageMeter;
	}

	public void setVoltageMeter(VoltageMeter voltageMeter) {
		this.voltageMeter = voltageMeter;
	}
}
