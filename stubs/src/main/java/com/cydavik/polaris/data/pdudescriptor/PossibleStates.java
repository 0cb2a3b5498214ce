// Stand-in for the server's plug-in API: a plain PDU descriptor bean.
package com.cydavik.polaris.data.pdudescriptor;

import java.util.ArrayList;
import java.util.List;

public class PossibleStates {
	private final List<String> possibleStates = new ArrayList<>();

	public void addPossibleState(String possibleState) {
		possibleStates.add(possibleState);
	}
}
