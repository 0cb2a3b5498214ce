/*
 * Holds one outlet's readings (current, maximum amps, energy, active and apparent power, power
 * factor) as nullable values with plain getters and setters. A field that was never set reads as
 * null.
 */
package com.cydavik.polaris.plugins.pdu.obvius.utils;

public class VerisE31OutletData {
	/**
	 * The fields are boxed, so an unfilled reading stays null, and a setter given null clears its
	 * value.
	 */
	private Double current;
	private Double maxAmps;
	private Double energyKwh;
	private Double activePower;
	private Double apparentPower;
	private Double powerFactor;

	public VerisE31OutletData() {
	}
	
	public Double getOutletCurrent() {
		return current;
	}

	public void setOutletCurrent(Double current) {
		this.current = current;
	}
	
	public Double getOutletMaxAmps() {
		return maxAmps;
	}

	public void setOutletMaxAmps(Double maxAmps) {
		this.maxAmps = maxAmps;
	}
	
	public Double getOutletEnergyKwh() {
		return energyKwh;
	}

	public void setOutletEnergyKwh(Double energyKwh) {
		this.energyKwh = energyKwh;
	}
	
	public Double getOutletActivePower() {
		return activePower;
	}

	public void setOutletActivePower(Double activePower) {
		this.activePower = activePower;
	}
	
	public Double getOutletApparentPower() {
		return apparentPower;
	}

	public void setOutletApparentPower(Double apparentPower) {
		this.apparentPower = apparentPower;
	}
	
	public Double getOutletPowerFactor() {
		return powerFactor;
	}

	public void setOutletPowerFactor(Double powerFactor) {
		this.powerFactor = powerFactor;
	}
	
}
