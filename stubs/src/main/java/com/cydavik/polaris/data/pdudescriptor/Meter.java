// Stand-in for the server's plug-in API: a plain PDU descriptor bean, the base of the six meter
// kinds.
package com.cydavik.polaris.data.pdudescriptor;

import java.util.ArrayList;
import java.util.List;

public class Meter {
	private final List<ReadingValue> values = new ArrayList<>();
	private boolean available;
	private int decimalDigits;

	public void addReadingValues(ReadingValue value) {
		values.add(value);
	}

	public ReadingValue[] getReadingValues() {
		return values.toArray(new ReadingValue[0]);
	}

	public void setReadingValues(ReadingValue[] readingValues) {
		values.clear();
		values.addAll(List.of(readingValues));
	}

	public ReadingValue getReadingValues(int index) {
		return values.get(index);
	}

	public int getReadingValuesCount() {
		return values.size();
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	public void setDecimalDigits(int decimalDigits) {
		this.decimalDigits = decimalDigits;
	}
}
