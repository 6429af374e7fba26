package com.pelmezo.cloudapp.activity

/**
 * A function object that forwards each call to the wrapped lambda.
 */
class DisconnectAdAction(method: () -> Unit) :(() -> Unit){
    private val method = method
    override fun invoke() {
        method?.invoke()
    }

}
