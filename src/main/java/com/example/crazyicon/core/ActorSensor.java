package com.example.crazyicon.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Turns the world's gravity with the device: the accelerometer reads +9.8 on the axis pointing up,
 * so gravity is the reading reversed (upright: (0, -9.8); lying on its left side: (-9.8, 0)).
 */
public class ActorSensor implements SensorEventListener {
    private final World mWorld;
    private final SensorManager mSensorManager;

    public ActorSensor(World world, Context context) {
        mWorld = world;
        mSensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public void startSensorListener() {
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        mWorld.setGravity(new Vector2(-event.values[0], -event.values[1]));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void release() {
        mSensorManager.unregisterListener(this);
    }
}
