// Stand-in for the server's plug-in API: a plain PDU descriptor bean.
package com.cydavik.polaris.data.pdudescriptor;

import com.cydavik.polaris.data.pdudescriptor.types.SensorStateType;

public class SwitchStateSensor {
	private boolean available;
	private SensorStateType state;
	private PossibleStates possibleStates;

	public void setAvailable(boolean available) {
		this.available = available;
	}

	public SensorStateType getState() {
		return state;
	}

	public void setState(SensorStateType state) {
		this.state = state;
	}

	public void setPossibleStates(PossibleStates possibleStates) {
		this.possibleStates = possibleStates;
	}
}
