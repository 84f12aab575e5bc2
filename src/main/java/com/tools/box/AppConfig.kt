/*
 * Holds process-wide settings in a companion object: four page addresses and an application
 * Context, each read and replaced through its own getter and setter. Values live only in memory,
 * so a setter's change lasts until the process ends and is seen by every later reader. init stores
 * the context and passes it to PreferenceDelegate.
 */
package com.tools.box

import android.content.Context
import com.tools.box.utils.PreferenceDelegate

open class AppConfig {
    companion object {
        /**
         * Stays null until init or setAppContext runs, so getAppContext returns null before that.
         */
        private var appContext: Context? = null
        private var userAgreementUrl: String = "https://agreement.example/user.html"
        fun getUserAgreementUrl(): String {
            return userAgreementUrl
        }

        fun setUserAgreementUrl(url: String) {
            userAgreementUrl = url
        }

        private var privacyUrl: String = "https://agreement.example/privacy.html"

        fun getPrivacyUrl(): String {
            return privacyUrl
        }

        fun setPrivacyUrl(privacyUrl: String) {
            Companion.privacyUrl = privacyUrl
        }

        private var eatUrl: String = "https://eat.example/what-to-eat.html"

        fun getEatUrl(): String {
            return eatUrl
        }

        fun setEatUrl(eatUrl: String) {
            Companion.eatUrl = eatUrl
        }

        /** The body-weight service's address; CalculatorActivity appends the query string. */
        private var weightApiUrl: String = "http://apis.juhe.cn/fapig/calculator/weight"

        fun getWeightApiUrl(): String {
            return weightApiUrl
        }

        fun setWeightApiUrl(weightApiUrl: String) {
            Companion.weightApiUrl = weightApiUrl
        }

        fun getAppContext(): Context? {
            return appContext
        }

        fun setAppContext(appContext: Context?) {
            Companion.appContext = appContext
        }

        /**
         * The context is stored here first, then the same instance is handed to
         * PreferenceDelegate.init.
         */
        fun init(context: Context) {
            setAppContext(context)
            PreferenceDelegate.init(context)
        }
    }
}
