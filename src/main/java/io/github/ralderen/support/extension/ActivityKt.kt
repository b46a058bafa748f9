/*
 * Switches status and navigation bar icons between light and dark for an Activity through its
 * content view, doing nothing if that view is absent.
 */
package io.github.ralderen.support.extension

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf

fun Activity.statusBarLightMode() {
    findViewById<View>(android.R.id.content)?.let {
        statusBarLightMode(it)
    }
}

fun Activity.navigationLightMode() {
    findViewById<View>(android.R.id.content)?.let {
        navigationLightMode(it)
    }
}

fun Activity.navigationDarkMode() {
    findViewById<View>(android.R.id.content)?.let {
        navigationDarkMode(it)
    }
}


fun Activity.statusBarDarkMode() {
    findViewById<View>(android.R.id.content)?.let {
        statusBarDarkMode(it)
    }
}

fun Activity.finishWithResult(vararg pairs: Pair<String, Any?>) {
    // Whatever pairs are given, the result code is RESULT_OK; bundleOf rejects value types it
    // cannot store.
    setResult(Activity.RESULT_OK, Intent().putExtras(bundleOf(*pairs)))
    finish()
}
