/*
 * Holds either a Success carrying the data or an Error carrying the exception.
 */
package com.valmelor.android.base_api_net.base_api_bean.bean

sealed class BaseResult<out T> {
    data class Success<out T>(val data: T) : BaseResult<T>()
    data class Error(val exception: Exception) : BaseResult<Nothing>()
}
