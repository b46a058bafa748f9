/*
 * Lazy view-binding delegates for activities and fragments; nothing is inflated until the property
 * is first read.
 */
package io.github.ralderen.support.extension

import android.app.Activity
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun<VB:ViewBinding>Activity.bindView(inflater:(LayoutInflater)->VB):Lazy<VB> = lazy {
   val binding = inflater(layoutInflater)
   // This runs once, on first read, so the activity has no content view until the binding is
   // accessed.
   setContentView(binding.root)
   binding
}


fun<VB:ViewBinding>Fragment.bindView(inflater:(LayoutInflater)->VB):Lazy<VB> = lazy {
    FragmentViewBindingDelegate(inflater).getValue(this)
}
