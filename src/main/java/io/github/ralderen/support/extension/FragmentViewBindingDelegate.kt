/*
 * Holds a binding factory and, on every getValue call, inflates a new binding from the given
 * fragment's layoutInflater; it keeps no binding between calls.
 */
package io.github.ralderen.support.extension

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Inflates the binding with the fragment's own layout inflater.
 */
class FragmentViewBindingDelegate<VB : ViewBinding>(private val inflater: (LayoutInflater) -> VB) {

    fun getValue(fragment: Fragment): VB = inflater(fragment.layoutInflater)
}
