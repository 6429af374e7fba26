package com.pelmezo.cloudapp

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfig {
    /**
     * FirebaseRemoteConfig.getInstance is not called until remoteConfig is first read.
     */
    val remoteConfig : FirebaseRemoteConfig by lazy {
        FirebaseRemoteConfig.getInstance()
    }
    companion object {
        /**
         * Created on demand by App.onCreate, ThunderCore.getServersConfig or RequestHelper.send.
         */
        var instance: RemoteConfig? = null
    }

}
