// Stand-in for the server's plug-in API: a plain PDU descriptor bean.
package com.cydavik.polaris.data.pdudescriptor;

import com.cydavik.polaris.data.pdudescriptor.types.LineIdentifiers;

public class InletPole {
	private LineIdentifiers line;
	private InletPoleMeters meters;

	public LineIdentifiers getLine() {
		return line;
	}

	public void setLine(LineIdentifiers line) {
		this.line = line;
	}

	public InletPoleMeters getMeters() {
		return meters;
	}

	public void setMeters(InletPoleMeters meters) {
		this.meters = meters;
	}
}
