/*
 * When invoked, opens the result screen with whatever server fastServer holds at that moment,
 * which may be null.
 */
package com.pelmezo.cloudapp.activity

import com.pelmezo.cloudapp.bean.Server
import kotlin.jvm.internal.Ref

class StartResultActivityAction(
    private val activity: MainActivity,
    private val fastServer: Ref.ObjectRef<Server?>
) : () -> Unit {

    override fun invoke() {
        activity.startToResultActivity(fastServer.element)
    }
}
