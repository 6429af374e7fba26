/*
 * Runs the wrapped callback each time this function object is invoked.
 */
package com.pelmezo.cloudapp.activity

class DisconnectAdAction(private val method: () -> Unit) :(() -> Unit){
    override fun invoke() {
        method()
    }

}
