// Stand-in for the server's plug-in API: a plain PDU descriptor bean.
package com.cydavik.polaris.data.pdudescriptor;

public class OutletSensors {
	private SwitchStateSensor switchStateSensor;

	public SwitchStateSensor getSwitchStateSensor() {
		return switchStateSensor;
	}

	public void setSwitchStateSensor(SwitchStateSensor switchStateSensor) {
		this.switchStateSensor = switchStateSensor;
	}
}
