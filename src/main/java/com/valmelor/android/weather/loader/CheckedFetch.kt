/*
 * Compares the request's path with a decoded string and builds the result from the request:
 * Success wraps its data, and Error wraps an IOException carrying its error message.
 */
package com.valmelor.android.weather.loader

import com.valmelor.android.base_api_net.base_api_bean.bean.BaseResult
import com.valmelor.android.common.ByteStringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import network.api.model.request.DataRequest
import java.io.IOException

suspend fun checkedFetch(
    request: DataRequest,
    matched: (suspend CoroutineScope.() -> Any?)? = null,
    unmatched: (suspend CoroutineScope.() -> Any?)? = null
): BaseResult<Any> =
    coroutineScope {
        if (request.path().equals(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            // The branch's callback finishes, together with any coroutines it launches in this
            // scope, before the result is returned.
            matched?.invoke(this)
            BaseResult.Success(request.data())
        } else {
            unmatched?.invoke(this)
            BaseResult.Error(IOException(request.errorMessage()))
        }
    }
