// Stand-in for the server's plug-in API: a plain PDU descriptor bean.
package com.cydavik.polaris.data.pdudescriptor;

import java.util.ArrayList;
import java.util.List;

public class Outlets {
	private final List<Outlet> outlets = new ArrayList<>();

	public void addOutlet(Outlet outlet) {
		outlets.add(outlet);
	}

	public Outlet[] getOutlet() {
		return outlets.toArray(new Outlet[0]);
	}

	public Outlet getOutlet(int index) {
		return outlets.get(index);
	}

	public int getOutletCount() {
		return outlets.size();
	}
}
