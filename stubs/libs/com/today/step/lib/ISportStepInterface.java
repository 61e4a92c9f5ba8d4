// Stand-in for the step library's step interface; TodayStepService's binder implements it.
package com.today.step.lib;

public interface ISportStepInterface {
    /**
     * 今天的步数
     */
    int getCurrentTimeSportStep();
}
