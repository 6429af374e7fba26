/*
 * Picks which daily counter AdReader.update raises: shows or clicks.
 */
package com.pelmezo.cloudapp.adCore

enum class CheckType {
    show,

    click
}
