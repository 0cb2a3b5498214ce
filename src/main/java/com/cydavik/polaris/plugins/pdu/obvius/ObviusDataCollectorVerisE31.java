/*
 * Reads a Veris E31 record of metered points and copies each reading into inlet or outlet data
 * objects, but only after the point's units text matches the expected unit, ignoring case.
 * collectVerisE31InletData reads four unit-level points at indexes from VerisE31DataMap, then
 * calls collectLineCurrent and collectLineVoltage for phases 1 to 3. collectVerisE31OutletData
 * walks outlets 1 to VERIS_E31A_NUM_OUTLETS, derives each point index from the outlet number, and
 * fills one object per outlet. A unit mismatch is logged and that value skipped, without stopping
 * collection. The class keeps no instance state, so calls do not depend on each other's order.
 */
package com.cydavik.polaris.plugins.pdu.obvius;

import com.cydavik.ccnoc.common.java.ThreadLogger;
import com.cydavik.polaris.plugins.pdu.obvius.data.verisE31AMap.Point;
import com.cydavik.polaris.plugins.pdu.obvius.data.verisE31AMap.Record;
import com.cydavik.polaris.plugins.pdu.obvius.utils.VerisE31DataMap;
import com.cydavik.polaris.plugins.pdu.obvius.utils.VerisE31InletData;
import com.cydavik.polaris.plugins.pdu.obvius.utils.VerisE31OutletData;
import com.cydavik.polaris.plugins.pdu.obvius.utils.VerisE31Utils;

/**
 * Collects data from Obvius Veris E31 records and creates the Veris E31
 * inlet and outlet data classes.
 * 
 * 
 */
public class ObviusDataCollectorVerisE31 {

    /**
     * Every method here pushes this prefix on entry and pops it in a finally, so log lines written
     * while collecting carry it; the stack is balanced on return and on exception.
     */
    private static final String LOG4J_CATEGORY = "Polaris.Obvius.Plugin";

    /**
     * Collect unit level and line data from the record. The data is returned
     * in a VerisE31InletData structure.
     * 
     */
    public VerisE31InletData collectVerisE31InletData(Record record) {

        // The push sits before the try so the finally pops only a prefix that was really pushed;
        // if pushPrefix itself threw, no pop would run.
        ThreadLogger.pushPrefix(LOG4J_CATEGORY);
        try {
            
            // Create the logger
            ThreadLogger log = ThreadLogger.getLogger(this.getClass());

            // Create the new data structure.
            VerisE31InletData inletData = new VerisE31InletData();

            // Collect UnitActivePower
            int activePowerIndex = VerisE31DataMap.getIndexUnitActivePower();
            // The point index comes from the data map rather than a literal, so a different point
            // layout needs changes only there.
            Point activePointData = record.getPoint(activePowerIndex);
            // The units are compared as text with compareToIgnoreCase, so only the letters must
            // agree: "KW" and "kw" match, while any other spelling fails the check.
            String unitActivePower = activePointData.getUnits().toString();
            if (unitActivePower.compareToIgnoreCase(VerisE31DataMap
                    .getUnitActivePower()) == 0) {
                // The value is narrowed to float before being widened to double, so it keeps only
                // float precision; a reading of 0.1 arrives here as 0.10000000149011612.
                double activePower = activePointData.getValue().floatValue();
                // Reached only when the units match; otherwise the setter is never called and the
                // field keeps whatever the new VerisE31InletData started with.
                inletData.setUnitActivePower(activePower);
            } else {
                // A mismatch is only logged, and collection moves on to the next point, so one bad
                // point never keeps the others from being read.
                log.error("collectVerisE31UnitLevelData: Units at point "
                        + activePowerIndex + " is " + unitActivePower
                        + "It was expected to be "
                        + VerisE31DataMap.getUnitActivePower());
            }

            // Collect UnitApparentPower
            int apparentPowerIndex = VerisE31DataMap.getIndexApparentPower();
            // Same check-then-copy steps as active power, with the apparent-power index and unit.
            Point apparentPointData = record.getPoint(apparentPowerIndex);
            String unitApparentPower = apparentPointData.getUnits().toString();
            if (unitApparentPower.compareToIgnoreCase(VerisE31DataMap
                    .getUnitApparentPower()) == 0) {
                double apparentPower = apparentPointData.getValue()
                        .floatValue();
                inletData.setUnitApparentPower(apparentPower);
            } else {
                log.error("collectVerisE31UnitLevelData: Units at point "
                        + apparentPowerIndex + " is " + unitApparentPower
                        + "It was expected to be "
                        + VerisE31DataMap.getUnitApparentPower());
            }

            // Collect UnitPowerFactor
            int powerFactorIndex = VerisE31DataMap.getIndexPowerFactor();
            Point powerFactorPointData = record.getPoint(powerFactorIndex);
            String unitPowerFactor = powerFactorPointData.getUnits().toString();
            // The unit text for power factor must appear on the point exactly as VerisE31DataMap
            // gives it, up to case, or the value is dropped.
            if (unitPowerFactor.compareToIgnoreCase(VerisE31DataMap
                    .getUnitPowerFactor()) == 0) {
                double powerFactor = powerFactorPointData.getValue()
                        .floatValue();
                inletData.setUnitPowerFactor(powerFactor);
            } else {
                log.error("collectVerisE31UnitLevelData: Units at point "
                        + powerFactorIndex + " is " + unitPowerFactor
                        + "It was expected to be "
                        + VerisE31DataMap.getUnitPowerFactor());
            }

            // Collect UnitEnergyKwh
            int energyKwhIndex = VerisE31DataMap.getIndexEnergyKwh();
            // The float narrowing matters most for a growing energy total: above 16,777,216 a
            // float cannot hold every whole number, so 16,777,217 kWh would be stored as
            // 16,777,216.
            Point energyKwhPointData = record.getPoint(energyKwhIndex);
            String unitEnergyKwh = energyKwhPointData.getUnits().toString();
            if (unitEnergyKwh.compareToIgnoreCase(VerisE31DataMap
                    .getUnitEnergyKwh()) == 0) {
                double energyKwh = energyKwhPointData.getValue()
                        .floatValue();
                inletData.setUnitEnergyKwh(energyKwh);
            } else {
                log.error("collectVerisE31UnitLevelData: Units at point "
                        + energyKwhIndex + " is " + unitEnergyKwh
                        + "It was expected to be "
                        + VerisE31DataMap.getUnitEnergyKwh());
            }

            // Collect LineCurrent for Phase 1.
            Double lineCurrentPhaseOne = collectLineCurrent(record, 1);
            // Phase numbers 1 to 3 are used as given, both for the point lookup inside the helper
            // and as the line argument of the setter. A null reading (units that do not match)
            // stays null, so that pole gets no meter for it.
            inletData.setLineCurrent(1, lineCurrentPhaseOne);

            // Collect LineVoltage for Phase 1.
            Double lineVoltagePhaseOne = collectLineVoltage(record, 1);
            // Voltage is passed to the setter exactly as the helper returns it, null included, in
            // the same way as current.
            inletData.setLineVoltage(1, lineVoltagePhaseOne);

            // Collect LineCurrent for Phase 2.
            Double lineCurrentPhaseTwo = collectLineCurrent(record, 2);
            inletData.setLineCurrent(2, lineCurrentPhaseTwo);

            // Collect LineVoltage for Phase 2.
            Double lineVoltagePhaseTwo = collectLineVoltage(record, 2);
            inletData.setLineVoltage(2, lineVoltagePhaseTwo);

            // Collect LineCurrent for Phase 3.
            Double lineCurrentPhaseThree = collectLineCurrent(record, 3);
            inletData.setLineCurrent(3, lineCurrentPhaseThree);

            // Collect LineVoltage for Phase 3.
            Double lineVoltagePhaseThree = collectLineVoltage(record, 3);
            inletData.setLineVoltage(3, lineVoltagePhaseThree);

            // Returned after all eight readings have been attempted; the finally still pops the
            // prefix after the return value is ready.
            return inletData;
        } finally {
            ThreadLogger.popPrefix();
        }
    }

    /**
     * Collect outlet data from the record. The data is returned as an array
     * of VerisE31OutletData, one entry per outlet.
     * 
     */
    public VerisE31OutletData[] collectVerisE31OutletData(Record record) {

        // Pushed once for the whole loop, not once per outlet, so every outlet's log lines share
        // one prefix level.
        ThreadLogger.pushPrefix(LOG4J_CATEGORY);
        try {
            // Create the logger
            ThreadLogger log = ThreadLogger.getLogger(this.getClass());
            
            // Array length and loop bound both use VERIS_E31A_NUM_OUTLETS, so they stay in step
            // when that constant changes.
            VerisE31OutletData[] outletData = new VerisE31OutletData[VerisE31Utils.VERIS_E31A_NUM_OUTLETS];

            for (int index = 0; index < VerisE31Utils.VERIS_E31A_NUM_OUTLETS; index++) {

                // Outlet numbers start at 1 for the index lookups while the array starts at 0:
                // iteration 0 reads outlet 1 and stores it in outletData[0].
                int outlet_num = index + 1;

                // Create the per outlet data structure.
                VerisE31OutletData currentOutlet = new VerisE31OutletData();

                // Outlet Current
                int outletCurrentIndex = VerisE31Utils
                        .getOutletIndexCurrent(outlet_num);
                // Unlike the inlet points, each outlet index depends on outlet_num, computed by
                // VerisE31Utils.
                Point atOutletCurrentPointData = record
                        .getPoint(outletCurrentIndex);
                String outletCurrentUnits = atOutletCurrentPointData.getUnits()
                        .toString();
                if (outletCurrentUnits.compareToIgnoreCase(VerisE31DataMap
                        .getUnitCurrent()) == 0) {
                    double outletCurrent = atOutletCurrentPointData.getValue()
                            .floatValue();
                    currentOutlet.setOutletCurrent(outletCurrent);
                } else {
                    log.error("collectVerisE31OutletData: Units at point "
                            + outletCurrentIndex + " is " + outletCurrentUnits
                            + "It was expected to be "
                            + VerisE31DataMap.getUnitCurrent());
                }

                // Outlet Maximum Supported Current
                int outMaxAmpsIndex = VerisE31Utils
                        .getOutletIndexMaxAmps(outlet_num);
                Point outMaxAmpsPointData = record.getPoint(outMaxAmpsIndex);
                String outletMaxAmpsUnits = outMaxAmpsPointData.getUnits()
                        .toString();
                // Maximum amps is checked against the same current unit as the measured outlet
                // current, not against a unit of its own.
                if (outletMaxAmpsUnits.compareToIgnoreCase(VerisE31DataMap
                        .getUnitCurrent()) == 0) {
                    double outletMaxAmps = outMaxAmpsPointData.getValue()
                            .floatValue();
                    currentOutlet.setOutletMaxAmps(outletMaxAmps);
                } else {
                    log.error("collectVerisE31OutletData: Units at point "
                            + outMaxAmpsIndex + " is " + outletMaxAmpsUnits
                            + "It was expected to be "
                            + VerisE31DataMap.getUnitCurrent());
                }

                // Outlet Energy Consumed
                int outletEnergyKwhIndex = VerisE31Utils
                        .getOutletIndexEnergyKwh(outlet_num);
                Point outletEnergyKwhPointData = record
                        .getPoint(outletEnergyKwhIndex);
                String outletEnergyKwhUnits = outletEnergyKwhPointData
                        .getUnits().toString();
                // Outlet energy uses the same kWh unit check as the unit-level energy reading,
                // with the same float precision limit.
                if (outletEnergyKwhUnits.compareToIgnoreCase(VerisE31DataMap
                        .getUnitEnergyKwh()) == 0) {
                    double outletEnergyConsumed = outletEnergyKwhPointData
                            .getValue().floatValue();
                    currentOutlet.setOutletEnergyKwh(outletEnergyConsumed);
                } else {
                    log.error("collectVerisE31OutletData: Units at point "
                            + outletEnergyKwhIndex + " is "
                            + outletEnergyKwhUnits
                            + "It was expected to be "
                            + VerisE31DataMap.getUnitEnergyKwh());
                }

                // Outlet Active Power
                int outletActivePowerIndex = VerisE31Utils
                        .getOutletIndexActivePower(outlet_num);
                Point outletActivePowerPointData = record
                        .getPoint(outletActivePowerIndex);
                String outletActivePowerUnits = outletActivePowerPointData
                        .getUnits().toString();
                // Active and apparent power per outlet follow the inlet pattern, each checked
                // against its own unit from VerisE31DataMap.
                if (outletActivePowerUnits.compareToIgnoreCase(VerisE31DataMap
                        .getUnitActivePower()) == 0) {
                    double outletActivePower = outletActivePowerPointData
                            .getValue().floatValue();
                    currentOutlet.setOutletActivePower(outletActivePower);
                } else {
                    log.error("collectVerisE31OutletData: Units at point "
                            + outletActivePowerIndex + " is "
                            + outletActivePowerUnits
                            + "It was expected to be "
                            + VerisE31DataMap.getUnitActivePower());
                }

                // Outlet Apparent Power
                int outletApparentPowerIndex = VerisE31Utils
                        .getOutletIndexApparentPower(outlet_num);
                Point outletApparentPowerPointData = record
                        .getPoint(outletApparentPowerIndex);
                String outletApparentPowerUnits = outletApparentPowerPointData
                        .getUnits().toString();
                if (outletApparentPowerUnits
                        .compareToIgnoreCase(VerisE31DataMap
                                .getUnitApparentPower()) == 0) {
                    double outletApparentPower = outletApparentPowerPointData
                            .getValue().floatValue();
                    currentOutlet.setOutletApparentPower(outletApparentPower);
                } else {
                    log.error("collectVerisE31OutletData: Units at point "
                            + outletApparentPowerIndex + " is "
                            + outletApparentPowerUnits
                            + "It was expected to be "
                            + VerisE31DataMap.getUnitApparentPower());
                }

                // Outlet Power Factor
                int outletPowerFactorIndex = VerisE31Utils
                        .getOutletIndexPowerFactor(outlet_num);
                Point outletPowerFactorPointData = record
                        .getPoint(outletPowerFactorIndex);
                String outletPowerFactorUnits = outletPowerFactorPointData
                        .getUnits().toString();
                // Power factor is the last reading per outlet; a mismatch here still lets the
                // outlet be stored below.
                if (outletPowerFactorUnits
                        .compareToIgnoreCase(VerisE31DataMap
                                .getUnitPowerFactor()) == 0) {
                    double outletPowerFactor = outletPowerFactorPointData
                            .getValue().floatValue();
                    currentOutlet.setOutletPowerFactor(outletPowerFactor);
                } else {
                    log.error("collectVerisE31OutletData: Units at point "
                            + outletPowerFactorIndex + " is "
                            + outletPowerFactorUnits
                            + "It was expected to be "
                            + VerisE31DataMap.getUnitPowerFactor());
                }
                
                // Stored even when every check failed, so each slot of a completed call holds an
                // object, possibly with unset fields, never null.
                outletData[index] = currentOutlet;
            }

            // Any exception from a lookup in the loop skips this return and leaves through the
            // finally, which still pops the prefix.
            return outletData;
        } finally {
            ThreadLogger.popPrefix();
        }
    }

    /*
     * Collect the line current for the line number given.
     */
    private Double collectLineCurrent(Record record, int linenumber) {
        
        // This push nests on top of the prefix already pushed by collectVerisE31InletData, and the
        // finally removes only this level.
        ThreadLogger.pushPrefix(LOG4J_CATEGORY);
        try {
            // Create the logger
            ThreadLogger log = ThreadLogger.getLogger(this.getClass());
            
            // Starts as null so that a units mismatch returns null rather than a number; this is
            // why the helper returns a boxed Double instead of a double.
            Double linecurrent = null;

            // The line number goes to the data map unchanged; the callers in this class pass 1, 2
            // and 3.
            int inLineCurrentIndex = VerisE31DataMap
                    .getIndexLineCurrent(linenumber);
            Point atInLineCurrentPointData = record
                    .getPoint(inLineCurrentIndex);
            String linecurrentUnits = atInLineCurrentPointData.getUnits()
                    .toString();
            if (linecurrentUnits.compareToIgnoreCase(VerisE31DataMap
                    .getUnitCurrent()) == 0) {
                // The cast widens the float to double before autoboxing into Double, with the same
                // float precision as the unit-level readings.
                linecurrent = (double) atInLineCurrentPointData.getValue().floatValue();
            } else {
                log.error("collectVerisE31UnitLevelData: Units at point "
                        + inLineCurrentIndex + " is " + linecurrentUnits
                        + "It was expected to be "
                        + VerisE31DataMap.getUnitCurrent());
            }

            // Either the reading or null when the units did not match the current unit.
            return linecurrent;
        } finally {
            ThreadLogger.popPrefix();
        }
    }
    
    /*
     * Collect the line voltage for the line number given.
     */
    private Double collectLineVoltage(Record record, int linenumber) {

        // Same nested push and balanced pop as collectLineCurrent.
        ThreadLogger.pushPrefix(LOG4J_CATEGORY);
        try {
            // Create the logger
            ThreadLogger log = ThreadLogger.getLogger(this.getClass());
           
            // Null until the units match, so the caller can tell a missing voltage from a zero
            // reading.
            Double linevoltage = null;

            int inLineVoltageIndex = VerisE31DataMap.getIndexLineVoltage(linenumber);
            Point atInLineVoltagePointData = record.getPoint(inLineVoltageIndex);
            String linevoltageUnits = atInLineVoltagePointData.getUnits().toString();
            // The voltage unit comes from getUnitVoltage, so this check is separate from the
            // current check for the same phase.
            if (linevoltageUnits.compareToIgnoreCase(VerisE31DataMap.getUnitVoltage()) == 0) {
                linevoltage = (double) atInLineVoltagePointData.getValue().floatValue();
            } else {
                log.error("collectVerisE31UnitLevelData: Units at point "
                        + inLineVoltageIndex + " is "
                        + linevoltageUnits
                        + "It was expected to be "
                        + VerisE31DataMap.getUnitVoltage());
            }

            // A voltage reading or null, which the caller passes on to setLineVoltage as it is.
            return linevoltage;
        } finally {
            ThreadLogger.popPrefix();
        }
    }
}
