/*
 * Displays the ambient light level: onCreate registers this activity as a listener for the default
 * light sensor at the normal rate, each reading's first value is written to a label, and onDestroy
 * unregisters the listener.
 */
package com.tools.box.tools

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import com.tools.box.base.BaseActivity
import com.tools.box.databinding.ActivityLightBinding

class LightActivity : BaseActivity(), SensorEventListener {
    var binding: ActivityLightBinding? = null
    val viewBinding: ActivityLightBinding
        get() = binding!!
    var sensorManager: SensorManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLightBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.includeTitle.backIv.setOnClickListener {
            finish()
        }
        viewBinding.includeTitle.titleTv.text = "光线检测"
        // This registration is paired with unregisterListener in onDestroy, so the listener stays
        // registered for the whole life of the activity.
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager?.let {
            it.registerListener(
                this,
                it.getDefaultSensor(Sensor.TYPE_LIGHT),
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // For a light sensor, values[0] is the illuminance in lux; a reading of 120.5 shows as
        // 当前光线强度：120.5.
        val lux = event?.values!![0]
        viewBinding.lightTv.text = "当前光线强度：$lux"
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // 传感器精度改变时会调用此方法，在这里不需要额外处理
    }
}
