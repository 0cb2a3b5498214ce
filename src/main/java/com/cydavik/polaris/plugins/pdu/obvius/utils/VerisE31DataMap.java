/*
 * Maps each Veris E31 reading to its position in a flat list of data points. It holds fixed
 * positions for the whole-unit totals and for each of three lines, per-outlet offsets that are
 * added to an outlet's base position elsewhere, and a default unit label for each kind of reading.
 * Every member is static and is read through a static getter.
 */
package com.cydavik.polaris.plugins.pdu.obvius.utils;

public class VerisE31DataMap {
	/**
	 * Whole-unit totals sit at fixed positions. Apparent power (0x1A0) and its per-line values
	 * (0x1A1 to 0x1A3) form a block apart from the other readings, which run from 0x17D to 0x18F.
	 */
	private static final Integer indexUnitActivePower = 0x184;
	private static Integer indexUnitApparentPower = 0x1A0;
	private static Integer indexUnitPowerFactor = 0x185;
	private static Integer indexUnitEnergyKwh = 0x183;
	private static Integer indexCurrentPhase1 = 0x18D;  // L_L_current
	private static Integer indexCurrentPhase2 = 0x18E;  // L_L_current
	private static Integer indexCurrentPhase3 = 0x18F;  // L_L_current
	private static Integer indexVoltagePhase1 = 0x17D;  // L_N_volts
	private static Integer indexVoltagePhase2 = 0x17E;  // L_N_volts
	private static Integer indexVoltagePhase3 = 0x17F;  // L_N_volts
	private static Integer indexActivePowerPhase1 = 0x187;  // L_Real_Power
	private static Integer indexActivePowerPhase2 = 0x188;  // L_Real_Power
	private static Integer indexActivePowerPhase3 = 0x189;  // L_Real_Power
	private static Integer indexApparentPowerPhase1 = 0x1A1;  // L_Apparent_Power
	private static Integer indexApparentPowerPhase2 = 0x1A2;  // L_Apparent_Power
	private static Integer indexApparentPowerPhase3 = 0x1A3;  // L_Apparent_Power
	private static Integer indexPowerFactorPhase1 = 0x18A;
	private static Integer indexPowerFactorPhase2 = 0x18B;
	private static Integer indexPowerFactorPhase3 = 0x18C;
	
	// Outlet offsets
	private static Integer offsetOutletCurrent = 0;
	/**
	 * These offsets are added to a base of (outlet-1)*9. Slots 2, 5 and 6 have no name here, and
	 * every offset must stay below 9, or it would land on the next outlet's slot 0.
	 */
	private static Integer offsetOutletMaxAmps = 1;
	private static Integer offsetOutletEnergyKwh = 3;
	private static Integer offsetOutletActivePower = 4;
	private static Integer offsetOutletApparentPower = 7;
	private static Integer offsetOutletPowerFactor = 8;
	
	// (Default) Units for the sensors
	private static String unitActivePower = "kW";
	/**
	 * The getUnit methods return these labels, and one label serves all three lines for current
	 * and for voltage.
	 */
	private static String unitApparentPower = "kVA";
	private static String unitPowerFactor = "";
	private static String unitEnergyKwh = "kWh";
	private static String unitCurrent = "Amps";
	private static String unitVoltage = "Volts";
	

	public static Integer getIndexLineCurrent(int lineNumber) {
		Integer index = null;
		if(lineNumber == 1) {
			index = indexCurrentPhase1;
		} else if(lineNumber == 2) {
			index = indexCurrentPhase2;
		} else if(lineNumber == 3) {
			index = indexCurrentPhase3;
		}
		return index;
	}

	public static Integer getIndexLineVoltage(int lineNumber) {
		Integer index = null;
		if(lineNumber == 1) {
			index = indexVoltagePhase1;
		} else if(lineNumber == 2) {
			index = indexVoltagePhase2;
		} else if(lineNumber == 3) {
			index = indexVoltagePhase3;
		}
		return index;
	}

	public static Integer getIndexLineActivePower(int lineNumber) {
		Integer index = null;
		if(lineNumber == 1) {
			index = indexActivePowerPhase1;
		} else if(lineNumber == 2) {
			index = indexActivePowerPhase2;
		} else if(lineNumber == 3) {
			index = indexActivePowerPhase3;
		}
		return index;
	}
	
	/**
	 * Per-line apparent power comes from the separate block at 0x1A1 to 0x1A3, not next to the
	 * other per-line readings.
	 */
	public static Integer getIndexLineApparentPower(int lineNumber) {
		Integer index = null;
		if(lineNumber == 1) {
			index = indexApparentPowerPhase1;
		} else if(lineNumber == 2) {
			index = indexApparentPowerPhase2;
		} else if(lineNumber == 3) {
			index = indexApparentPowerPhase3;
		}
		return index;
	}
	
	public static Integer getIndexLinePowerFactor(int lineNumber) {
		Integer index = null;
		if(lineNumber == 1) {
			index = indexPowerFactorPhase1;
		} else if(lineNumber == 2) {
			index = indexPowerFactorPhase2;
		} else if(lineNumber == 3) {
			index = indexPowerFactorPhase3;
		}
		return index;
	}
	
	public static Integer getIndexUnitActivePower() {
		return indexUnitActivePower;
	}

	public static String getUnitActivePower() {
		return unitActivePower;
	}

	/**
	 * Returns the whole-unit position 0x1A0, the same value held in indexUnitApparentPower.
	 */
	public static Integer getIndexApparentPower() {
		return indexUnitApparentPower;
	}

	public static String getUnitApparentPower() {
		return unitApparentPower;
	}
	
	public static Integer getIndexPowerFactor() {
		return indexUnitPowerFactor;
	}

	public static String getUnitPowerFactor() {
		return unitPowerFactor;
	}
	
	public static Integer getIndexEnergyKwh() {
		return indexUnitEnergyKwh;
	}

	public static String getUnitEnergyKwh() {
		return unitEnergyKwh;
	}

	public static String getUnitCurrent() {
		return unitCurrent;
	}

	public static String getUnitVoltage() {
		return unitVoltage;
	}

	/**
	 * These getters give positions relative to an outlet's base, not absolute ones; VerisE31Utils
	 * adds the base.
	 */
	public static Integer getOutletOffsetCurrent() {
		return offsetOutletCurrent;
	}

	public static Integer getOutletOffsetMaxAmps() {
		return offsetOutletMaxAmps;
	}

	public static Integer getOutletOffsetEnergyKwh() {
		return offsetOutletEnergyKwh;
	}

	public static Integer getOutletOffsetActivePower() {
		return offsetOutletActivePower;
	}

	public static Integer getOutletOffsetApparentPower() {
		return offsetOutletApparentPower;
	}

	public static Integer getOutletOffsetPowerFactor() {
		return offsetOutletPowerFactor;
	}
	
}
