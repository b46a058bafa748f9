/*
 * View visibility helpers, plus a click listener that drops repeat taps within a delay window by
 * keeping a lock flag in a view tag.
 */
package io.github.ralderen.support.extension

import android.view.View
import io.github.ralderen.support.R

/**
 * This is the default lock window in milliseconds, read each time doOnClick is called without a
 * delay.
 */
var ViewClickInterval = 500L

fun View.gone(){visibility = View.GONE}
fun View.visible(){visibility = View.VISIBLE}

private val View.clickLockTagKey get() = R.id.click_lock

fun View.doOnClick(delay:Long=ViewClickInterval,block:(View)->Unit){
    this.setOnClickListener { v->
        // 点击后加锁，delay 毫秒后解锁，防止重复点击
        if(v.getTag(clickLockTagKey)!=true){
            v.setTag(clickLockTagKey,true)
            block(this)
            // With the default of 500, a second tap 300 ms after the first is ignored.
            v.postDelayed({v.setTag(clickLockTagKey,false)},delay)
        }
    }
}
