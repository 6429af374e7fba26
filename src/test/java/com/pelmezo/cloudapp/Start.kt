/*
 * Launches FirstActivity, registers its controller with Host so Host.front and Host.texts can see
 * it, then runs 40 rounds of Host.run(100).
 */
package com.pelmezo.cloudapp

import com.pelmezo.cloudapp.activity.FirstActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app as its host would: App, then the launcher activity, while the clock runs, printing
 * each screen reached with its visible texts. An example, not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    private var last = ""

    private fun print() {
        val screen = Host.front().javaClass.simpleName + ": " + Host.texts().joinToString(" | ")
        // Compares the whole line, class name and texts, so repeats are skipped.
        if (screen != last) println(screen)
        last = screen
    }

    @Test
    fun start() {
        val first = Robolectric.buildActivity(FirstActivity::class.java).create().start().resume()
        Host.controllers.add(first)
        print()
        first.visible()
        // Printing comes before each run, so a screen first reached in the last round is not
        // printed.
        repeat(40) {
            print()
            Host.run(100)
        }
    }
}
