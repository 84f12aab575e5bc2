/*
 * Holds a city name, its realtime weather and a list of future forecasts.
 */
package com.valmelor.android.base_api_net.base_api_bean.bean

import java.util.ArrayList

data class ToadyWeatherBean(val city: String, val realtime: RealTimeShow, val future: ArrayList<FutureInfo>)
