/*
 * Robolectric tests for the support library's helpers: state callbacks on StateResult, package
 * facts read from the Context, night mode, ripple background attributes, permission checks and the
 * Logcat level switches. Each test uses the test application from RuntimeEnvironment, edits it
 * through Robolectric shadows where needed, and checks the extension's answer before and after the
 * edit.
 */
package io.github.ralderen.support

import android.Manifest.permission.CAMERA
import android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
import android.util.Log
import io.github.ralderen.support.common.*
import io.github.ralderen.support.extension.*
import io.github.ralderen.support.utils.Logcat
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The Runnable gives the tag test a Logcat call made from inside an anonymous object rather
     * than directly from AppTest.
     */
    private val warn: Runnable

    init {
        warn = object : Runnable {
            override fun run() = Logcat.w(message = "w")
        }
    }

    /**
     * Registers all four state callbacks and records what they receive in call order, so the
     * result shows which callback fired and with which arguments.
     */
    private fun actions(state: StateResult<String>): List<Any?> {
        val seen = mutableListOf<Any?>()
        val chained = state.doOnInit { seen += "init" }.doOnLoading { seen += "loading" }
            .doOnSuccess { seen += it }.doOnFailure { date, throwable -> seen += date; seen += throwable }
        // Each doOn call must return the receiver itself, which is why the whole chain can be
        // written as one expression.
        assertSame(state, chained)
        return seen
    }

    @Test
    fun onlyTheCurrentStateRuns() {
        val error = IllegalStateException()
        assertEquals(listOf("init"), actions(StateResult.Init()))
        assertEquals(listOf("loading"), actions(StateResult.Loading()))
        assertEquals(listOf("done"), actions(StateResult.Success("done")))
        // A Failure passes its data and its throwable to the callback; here that gives the pair
        // "partial" and error.
        assertEquals(listOf("partial", error), actions(StateResult.Failure("partial", error)))
    }

    @Test
    fun appFactsComeFromThePackage() {
        assertFalse(app.isAppDebug)
        // The package info is edited in place, so the extensions read the new name, version, flags
        // and label on their next call without reinstalling the package.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        info.versionName = "1.2"
        info.longVersionCode = 12
        // The debuggable bit is ORed into the existing flags so the other flags stay set.
        info.applicationInfo!!.flags = info.applicationInfo!!.flags or FLAG_DEBUGGABLE
        info.applicationInfo!!.nonLocalizedLabel = "Example"
        assertEquals("Example", app.appName)
        assertEquals("1.2", app.appVersionName)
        assertEquals(12L, app.appVersionCode)
        assertTrue(app.isAppDebug)
        assertEquals(app.packageName, app.packageInfo.packageName)
        assertNotNull(app.appIcon)
    }

    @Test
    fun nightMode() {
        RuntimeEnvironment.setQualifiers("night")
        assertTrue(app.isNightMode)
        RuntimeEnvironment.setQualifiers("notnight")
        assertFalse(app.isNightMode)
    }

    @Test
    fun rippleBackgroundsAreDrawables() {
        for (id in listOf(app.selectItemBackground, app.selectableItemBackgroundBorderless)) {
            assertEquals("drawable", app.resources.getResourceTypeName(id))
        }
    }

    @Test
    fun checkPermissionIsTrueUntilGranted() {
        assertTrue(app.checkPermission(CAMERA))
        shadowOf(app).grantPermissions(CAMERA)
        assertFalse(app.checkPermission(CAMERA))
    }

    @Test
    fun enabledLevelsAreLogged() {
        // Debug and warn stay off under this first config, so the d and w calls below produce no
        // entries.
        Logcat.config(verbose = true, info = true, erro = true)
        Logcat.v(message = "v")
        Logcat.d(message = "d")
        Logcat.i(message = "i")
        Logcat.w(message = "w")
        Logcat.e(message = "e")
        // Warn is turned on only after the earlier w call, so the only warning expected is the one
        // from the Runnable.
        Logcat.config(debug = true, warn = true)
        warn.run()
        // Only the one-letter test messages are kept, which filters out the framework's own log
        // lines; the expected list then shows the order V, I, E, W and the tag AppTest, which
        // applies to the Runnable's call as well.
        val logs = ShadowLog.getLogs().filter { it.msg.length == 1 }.map { "${it.type} ${it.tag} ${it.msg}" }
        assertEquals(listOf("${Log.VERBOSE} AppTest v", "${Log.INFO} AppTest i", "${Log.ERROR} AppTest e", "${Log.WARN} AppTest w"), logs)
    }
}
