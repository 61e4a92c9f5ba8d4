// Stand-in for the step library's stored day record.
package com.today.step.lib;

/**
 * 一天的步数:date 为当天 0 点的时间戳(秒)
 */
public class VitalityStepData {
    private long date;
    private long step;

    public VitalityStepData(long date, long step) {
        this.date = date;
        this.step = step;
    }

    public long getDate() {
        return date;
    }

    public long getStep() {
        return step;
    }
}
