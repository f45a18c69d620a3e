/*
 * Plain holder for four String fields (birth date, birth time, birth time zone, last period date),
 * two Double averages and two Integer counts, each with a getter and setter and no checks. Every
 * field stays null until set, except the two counts.
 */
package com.evmezo.app.models;

public class UserMetrics {
    private String birthDate;
    private String birthTime;
    private String birthTimezone;
    /**
     * Kept as text; this class neither fixes nor checks its format.
     */
    private String lastPeriodDate;
    private Double averageCycle;
    private Double averagePeriod;
    private Integer numPeriodInputs;
    private Integer numCycleInputs;

    /**
     * Both counts start at 1 rather than null, so they can be read and unboxed before any setter
     * runs. The Double averages start null and throw NullPointerException if unboxed to double
     * while unset.
     */
    public UserMetrics() {

        this.numPeriodInputs = 1;
        this.numCycleInputs = 1;
    }

    public String getBirthDate() {
        return this.birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getBirthTime() {
        return this.birthTime;
    }

    public void setBirthTime(String birthTime) {
        this.birthTime = birthTime;
    }

    public String getBirthTimezone() {
        return this.birthTimezone;
    }

    public void setBirthTimezone(String birthTimezone) {
        this.birthTimezone = birthTimezone;
    }

    public String getLastPeriodDate() {
        return this.lastPeriodDate;
    }

    public void setLastPeriodDate(String lastPeriodDate) {
        this.lastPeriodDate = lastPeriodDate;
    }

    public Double getAverageCycle() {
        return this.averageCycle;
    }

    public void setAverageCycle(Double averageCycle) {
        this.averageCycle = averageCycle;
    }

    public Double getAveragePeriod() {
        return this.averagePeriod;
    }

    public void setAveragePeriod(Double averagePeriod) {
        this.averagePeriod = averagePeriod;
    }

    public Integer getNumPeriodInputs() {
        return this.numPeriodInputs;
    }

    public void setNumPeriodInputs(Integer numPeriodInputs) {
        this.numPeriodInputs = numPeriodInputs;
    }

    public Integer getNumCycleInputs() {
        return this.numCycleInputs;
    }

    public void setNumCycleInputs(Integer numCycleInputs) {
        this.numCycleInputs = numCycleInputs;
    }
}
