/*
 * Toggles light status and navigation bar appearance via the view's insets controller; true means
 * dark icons on light bars, and a missing controller makes each call a no-op.
 */
package io.github.ralderen.support.extension

import android.view.View
import androidx.core.view.ViewCompat

fun statusBarLightMode(view: View) {
    ViewCompat.getWindowInsetsController(view)?.isAppearanceLightStatusBars = true
}

fun navigationLightMode(view: View) {
    ViewCompat.getWindowInsetsController(view)?.isAppearanceLightNavigationBars = true
}

fun navigationDarkMode(view: View) {
    ViewCompat.getWindowInsetsController(view)?.isAppearanceLightNavigationBars = false
}

fun statusBarDarkMode(view: View) {
    ViewCompat.getWindowInsetsController(view)?.isAppearanceLightStatusBars = false
}
