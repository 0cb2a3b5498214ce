/*
 * Holds inlet readings filled by parseHttpOpmResponse, which creates one instance per point and
 * sets at most one of these fields from that point's value. Unset fields keep 0.0.
 */
package com.cydavik.polaris.plugins.pdu.obvius.utils;

public class ObviusInletData {
    /**
     * The fields are package-private, so same-package code can read them without the getters. 0.0
     * is also what a field holds when no matching point number was parsed.
     */
    double activeEnergy = 0.0;
    double activePower = 0.0;
    double apparentPower = 0.0;
    double unitVoltage = 0.0;
    double line1Current = 0.0;
    double line2Current = 0.0;
    double line3Current = 0.0;

    public double getActiveEnergy() {
        return activeEnergy;
    }

    public void setActiveEnergy(double activeEnergy) {
        this.activeEnergy = activeEnergy;
    }

    public double getActivePower() {
        return activePower;
    }

    public void setActivePower(double activePower) {
        this.activePower = activePower;
    }

    public double getApparentPower() {
        return apparentPower;
    }

    public void setApparentPower(double apparentPower) {
        this.apparentPower = apparentPower;
    }

    public double getUnitVoltage() {
        return unitVoltage;
    }

    public void setUnitVoltage(double unitVoltage) {
        this.unitVoltage = unitVoltage;
    }

    public double getLine1Current() {
        return line1Current;
    }

    public void setLine1Current(double line1Current) {
        this.line1Current = line1Current;
    }

    public double getLine2Current() {
        return line2Current;
    }

    public void setLine2Current(double line2Current) {
        this.line2Current = line2Current;
    }

    public double getLine3Current() {
        return line3Current;
    }

    public void setLine3Current(double line3Current) {
        this.line3Current = line3Current;
    }
}
