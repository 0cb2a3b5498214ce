/*
 * Holds one inlet reading: voltage and current for each of three lines, plus whole-unit active and
 * apparent power, energy and power factor. Each value stays null until its setter is called.
 */
package com.cydavik.polaris.plugins.pdu.obvius.utils;

public class VerisE31InletData {

	private Double[] lineCurrent = new Double[3];
	private Double[] lineVoltage = new Double[3];
	private Double unitActivePower;
	private Double unitApparentPower;
	private Double unitEnergyKwh;
	private Double unitPowerFactor;
	
	public VerisE31InletData() {
	}
	
	public Double getLineVoltage(int lineNumber) {
		Double lineVoltageValue = null;
		
		// Lines outside 1 to 3 return null instead of throwing, so null means either unset or out
		// of range.
		if((lineNumber>=1) && (lineNumber<=3)) {
			lineVoltageValue = lineVoltage[lineNumber-1];
		}
		return lineVoltageValue;	
	}
	
	/**
	 * An out-of-range line number is ignored, and the array stays unchanged.
	 */
	public void setLineVoltage(int lineNumber, Double lineVoltageValue) {
		if((lineNumber>=1) && (lineNumber<=3)) {
			this.lineVoltage[lineNumber-1] = lineVoltageValue;
		}
	}

	public Double getLineCurrent(int lineNumber) {
		Double lineCurrentValue = null;
		
		if((lineNumber>=1) && (lineNumber<=3)) {
			lineCurrentValue = lineCurrent[lineNumber-1];
		}
		return lineCurrentValue;	
	}
	
	public void setLineCurrent(int lineNumber, Double lineCurrentValue) {
		if((lineNumber>=1) && (lineNumber<=3)) {
			this.lineCurrent[lineNumber-1] = lineCurrentValue;
		}
	}

	public Double getUnitActivePower() {
		return unitActivePower;
	}

	/**
	 * Takes a primitive double, so once a total is set it cannot be cleared back to null.
	 */
	public void setUnitActivePower(double activePower) {
		this.unitActivePower = activePower;
	}

	public Double getUnitApparentPower() {
		return unitApparentPower;
	}

	public void setUnitApparentPower(double apparentPower) {
		this.unitApparentPower = apparentPower;
	}

	public Double getUnitEnergyKwh() {
		return unitEnergyKwh;
	}

	public void setUnitEnergyKwh(double energyKwh) {
		this.unitEnergyKwh = energyKwh;
	}
	
	public Double getUnitPowerFactor() {
		return unitPowerFactor;
	}

	public void setUnitPowerFactor(double powerFactor) {
		this.unitPowerFactor = powerFactor;
	}
	
}
