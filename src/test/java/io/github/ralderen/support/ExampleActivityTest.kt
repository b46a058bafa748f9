/*
 * Drives ExampleActivity through Robolectric to check the adapter, the view-binding delegates and
 * several Activity and View extensions. Each test builds a resumed activity, acts on it, and then
 * runs the main looper by hand when a result depends on queued work such as RecyclerView layout or
 * the click debounce window. The tests then read the outcome from the views themselves or from
 * shadows.
 */
package io.github.ralderen.support

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.github.ralderen.support.extension.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExampleActivityTest {

    /**
     * setup moves the activity through create, start and resume and makes it visible, so views are
     * laid out before any test runs.
     */
    private val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()

    /**
     * Advances the paused main looper's clock by millis and runs the tasks that come due; with 0,
     * only the tasks already due are run.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * The list reflects adapter changes only after its queued layout pass runs, so the looper is
     * idled before the attached rows are read.
     */
    private fun shown(): List<CharSequence> {
        idle()
        val list = activity.binding.list
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text }
    }

    @Test
    fun adapterShowsItemsAndReachesListeners() {
        val adapter = activity.adapter
        adapter.setItemList(listOf("a", "b", "c"))
        assertEquals(listOf("a", "b", "c"), shown())
        adapter.setItemList(listOf("x"))
        assertEquals(listOf("x"), shown())
        adapter.addItem("y")
        assertEquals(listOf("x", "y"), shown())
        assertEquals(listOf("x", "y"), adapter.itemList)

        val seen = mutableListOf<Pair<String, Int>>()
        val item = activity.binding.list.getChildAt(1)
        // With no listener set yet, the long click is not consumed and performLongClick returns
        // false.
        assertFalse(item.performLongClick())
        adapter.onItemClickListener = { name, position -> seen += name to position }
        // Negating the position keeps long clicks apart from plain clicks in seen; returning true
        // marks the long click as consumed.
        adapter.onItemLongClickListener = { name, position -> seen += name to -position; true }
        item.performClick()
        assertTrue(item.performLongClick())
        // The second row holds "y" at position 1, so the click records ("y", 1) and the long click
        // records ("y", -1).
        assertEquals(listOf("y" to 1, "y" to -1), seen)
    }

    @Test
    fun bindingIsTheContentView() {
        val content = activity.contentView as ViewGroup
        assertEquals(android.R.id.content, content.id)
        // Two reads return the same instance, so the Activity delegate inflates only once.
        assertSame(activity.binding, activity.binding)
        assertSame(activity.binding.root, content.getChildAt(0))
    }

    class NameFragment : Fragment() {
        val binding by bindView(ExampleBinding::inflate)

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) = binding.root
    }

    @Test
    fun fragmentBindingIsItsView() {
        val fragment = NameFragment()
        // commitNow runs the transaction at once, so the fragment's view exists when the following
        // assertions run.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertSame(fragment.binding.root, fragment.view)
        // isShown is true only if the view and all of its ancestors are visible and attached to a
        // window.
        assertTrue(fragment.binding.title.isShown)
    }

    @Test
    fun systemBarIcons() {
        val controller = activity.window.insetsController!!
        activity.statusBarLightMode()
        activity.navigationLightMode()
        // Each light mode sets its own appearance bit, so the two flags combine; each dark mode
        // then clears only its own bit, leaving the other bar unchanged.
        assertEquals(APPEARANCE_LIGHT_STATUS_BARS or APPEARANCE_LIGHT_NAVIGATION_BARS, controller.systemBarsAppearance)
        activity.statusBarDarkMode()
        assertEquals(APPEARANCE_LIGHT_NAVIGATION_BARS, controller.systemBarsAppearance)
        activity.navigationDarkMode()
        assertEquals(0, controller.systemBarsAppearance)
    }

    @Test
    fun finishWithResult() {
        // Each pair becomes an extra in the result Intent, keeping the value's type, so the count
        // can be read back with getIntExtra.
        activity.finishWithResult("name" to "a", "count" to 2)
        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals("a", shadow.resultIntent.getStringExtra("name"))
        assertEquals(2, shadow.resultIntent.getIntExtra("count", 0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun goneAndVisible() {
        val title = activity.binding.title
        title.gone()
        assertEquals(View.GONE, title.visibility)
        title.visible()
        assertEquals(View.VISIBLE, title.visibility)
    }

    @Test
    fun clickIsDebounced() {
        var runs = 0
        val title = activity.binding.title
        title.doOnClick { runs++ }
        title.performClick()
        title.performClick()
        // The second click comes at the same instant and the third comes one millisecond short of
        // ViewClickInterval, so both fall inside the window and are dropped.
        idle(ViewClickInterval - 1)
        title.performClick()
        assertEquals(1, runs)
        // One more millisecond completes the interval, so the fourth click runs the action again
        // and runs reaches 2.
        idle(1)
        title.performClick()
        assertEquals(2, runs)
    }
}
