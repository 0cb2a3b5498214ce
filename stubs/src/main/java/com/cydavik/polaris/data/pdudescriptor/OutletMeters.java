// Stand-in for the server's plug-in API: a plain PDU descriptor bean.
package com.cydavik.polaris.data.pdudescriptor;

public class OutletMeters {
	private CurrentMeter currentMeter;
	private PowerFactorMeter powerFactorMeter;
	private ApparentPowerMeter apparentPowerMeter;
	private ActivePowerMeter activePowerMeter;
	private WattHoursMeter wattHoursMeter;

	public CurrentMeter getCurrentMeter() {
		return currentMeter;
	}

	public void setCurrentMeter(CurrentMeter currentMeter) {
		this.currentMeter = currentMeter;
	}

	public PowerFactorMeter getPowerFactorMeter() {
		return powerFactorMeter;
	}

	public void setPowerFactorMeter(PowerFactorMeter powerFactorMeter) {
		this.powerFactorMeter = powerFactorMeter;
	}

	public ApparentPowerMeter getApparentPowerMeter() {
		return apparentPowerMeter;
	}

	public void setApparentPowerMeter(ApparentPowerMeter apparentPowerMeter) {
		this.apparentPowerMeter = apparentPowerMeter;
	}

	public ActivePowerMeter getActivePowerMeter() {
		return activePowerMeter;
	}

	public void setActivePowerMeter(ActivePowerMeter activePowerMeter) {
		this.activePowerMeter = activePowerMeter;
	}

	public WattHoursMeter getWattHoursMeter() {
		return wattHoursMeter;
	}

	public void setWattHoursMeter(WattHoursMeter wattHoursMeter) {
		this.wattHoursMeter = wattHoursMeter;
	}
}
