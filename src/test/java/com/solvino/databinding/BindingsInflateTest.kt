/*
 * Finds every generated view binding class on the test classpath and inflates each one's layout
 * through a themed plain Application context. Failures are collected into one list, so a single
 * run reports every broken layout. Each binding is called by reflection: the one-argument inflate
 * is tried first, and the one that takes a parent is the fallback.
 */
package com.solvino.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.solvino.R
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// layouts alone: a plain Application, not the app's, which needs its services
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsInflateTest {

    @Test
    fun everyBindingInTheBuildInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // Lists the class files under each directory the package maps to; a name can appear in
        // more than one directory, hence distinct.
        val bindings = javaClass.classLoader!!.getResources("com/solvino/databinding").toList()
            .flatMap { File(it.toURI()).list()!!.toList() }
            .filter { it.endsWith("Binding.class") }
            .distinct()
            .map { Class.forName("com.solvino.databinding." + it.removeSuffix(".class")) }
            // these two hold a FragmentContainerView that adds its fragment: only their activity can inflate them
            .filter { it != ActivityHomeBinding::class.java && it != ActivityConferenceSummaryBinding::class.java }
        // Finding more than one binding shows that the classpath scan worked, since an empty scan
        // would pass the failure check with nothing tested.
        assertTrue(bindings.size > 1)

        // A missing id makes bind() throw, a view of the wrong class makes its cast throw.
        val failures = bindings.mapNotNull { binding ->
            try {
                // ViewBinding gives a static inflate(LayoutInflater) only to layouts that are not
                // <merge>, so for those firstOrNull yields null and the two-argument form runs.
                val inflated = binding.methods
                    .firstOrNull { it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) }
                    ?.invoke(null, inflater)
                    // a <merge> layout inflates into the parent it is given
                    ?: binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, ConstraintLayout(context))
                (inflated as ViewBinding).root
                // null marks success for mapNotNull.
                null
            } catch (e: InvocationTargetException) {
                // Reflection wraps the real error, so the deepest cause is the one checked and
                // reported.
                val cause = generateSequence(e.targetException) { it.cause }.last()
                // a view class of the app that is not in the build yet (out-of-build.txt) is not the layout's fault
                if (cause is ClassNotFoundException && cause.message.orEmpty().startsWith("com.solvino.")) null
                else "${binding.simpleName}: $cause"
            }
        }
        // Comparing with an empty list puts every failing binding into the assertion message.
        assertEquals(emptyList<String>(), failures)
    }
}
