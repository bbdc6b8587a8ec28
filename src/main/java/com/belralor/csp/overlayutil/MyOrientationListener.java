/*
 * Registers for the orientation sensor's events and passes the first value to one callback. start
 * and stop register and unregister with the system SensorManager. onSensorChanged drops any change
 * of one degree or less from the last value it passed on.
 */
package com.belralor.csp.overlayutil;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器: reports the phone's heading in degrees (0 north, clockwise) for the map's location
 * arrow, only when it has turned more than one degree.
 */
public class MyOrientationListener implements SensorEventListener {
    private final Context mContext;
    private OnOrientationListener mOnOrientationListener;
    /**
     * Starts at 0, so a first reading within a degree of 0 is not reported.
     */
    private float lastX;

    public MyOrientationListener(Context context) {
        this.mContext = context;
    }

    /**
     * Does nothing on a device without the sensor.
     */
    @SuppressWarnings("deprecation")
    public void start() {
        SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) return;
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        // The reading is compared with the last reported value, not the last reading. Starting
        // from 10, readings of 10.8 then 11.2 report only 11.2. Near north, 359.5 after 0.5
        // differs by 359 and is reported.
        if (Math.abs(x - lastX) > 1.0f) {
            if (mOnOrientationListener != null) {
                mOnOrientationListener.onOrientationChanged(x);
            }
            // Updated even when no callback is set, so a callback set later is measured against
            // the value seen in the meantime.
            lastX = x;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.mOnOrientationListener = onOrientationListener;
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
