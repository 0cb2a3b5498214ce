// Stand-in for the server's plug-in API: a plain PDU descriptor bean.
package com.cydavik.polaris.data.pdudescriptor;

import java.util.ArrayList;
import java.util.List;

public class InletPoles {
	private final List<InletPole> poles = new ArrayList<>();

	public void addPole(InletPole pole) {
		poles.add(pole);
	}

	public InletPole[] getPole() {
		return poles.toArray(new InletPole[0]);
	}
}
