/*
 * Four non-null strings; unlike in FutureInfo, wid here is plain text.
 */
package com.valmelor.android.base_api_net.base_api_bean.bean

data class RealTimeShow(val temperature: String, val humidity: String, val info: String, val wid: String)
