// Stand-in for the step library's counting service: reads the step-counter sensor and stores today's steps.
package com.today.step.lib;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import java.util.Calendar;

/**
 * 今天的步数 = 启动时已存的今天步数 + (计步传感器的值 - 收到的第一个值),每次变化存为今天的记录
 */
public class TodayStepService extends Service implements SensorEventListener {
    private SensorManager mSensorManager;
    private int mStoredStep;
    private float mFirstValue = -1;
    private int mTodayStep;

    @Override
    public void onCreate() {
        super.onCreate();
        StepDbUtils.init(this);
        long today = getTodayDate();
        for (VitalityStepData data : StepDbUtils.getQueryAll(VitalityStepData.class)) {
            if (data.getDate() == today) {
                mStoredStep = (int) data.getStep();
            }
        }
        mTodayStep = mStoredStep;
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Only the step-counter sensor is listened to in this stub, so a device without one counts
        // no steps, whereas the library falls back to counting steps from the accelerometer.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mFirstValue < 0) {
            mFirstValue = event.values[0];
        }
        mTodayStep = mStoredStep + (int) (event.values[0] - mFirstValue);
        StepDbUtils.save(new VitalityStepData(getTodayDate(), mTodayStep));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new StepBinder();
    }

    @Override
    public void onDestroy() {
        mSensorManager.unregisterListener(this);
        super.onDestroy();
    }

    /**
     * 今天 0 点的时间戳(秒)
     */
    private static long getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    private class StepBinder extends Binder implements ISportStepInterface {
        @Override
        public int getCurrentTimeSportStep() {
            return mTodayStep;
        }
    }
}
