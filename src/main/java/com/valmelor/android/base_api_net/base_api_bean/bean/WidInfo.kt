/*
 * Pairs a day value and a night value as two plain strings.
 */
package com.valmelor.android.base_api_net.base_api_bean.bean

data class WidInfo(val day: String, val night: String)
