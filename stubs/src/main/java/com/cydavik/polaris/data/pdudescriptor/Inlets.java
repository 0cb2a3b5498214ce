// Stand-in for the server's plug-in API: a plain PDU descriptor bean.
package com.cydavik.polaris.data.pdudescriptor;

import java.util.ArrayList;
import java.util.List;

public class Inlets {
	private final List<Inlet> inlets = new ArrayList<>();

	public void addInlet(Inlet inlet) {
		inlets.add(inlet);
	}

	public Inlet[] getInlet() {
		return inlets.toArray(new Inlet[0]);
	}
}
