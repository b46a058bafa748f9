/*
 * Wraps android.util.Log with one on/off flag per level, and every level is off until config
 * enables it. When no tag is given, it derives one from the caller's class name found on the stack
 * trace.
 */
package io.github.ralderen.support.utils

import android.os.Build
import android.util.Log
import java.util.regex.Pattern

object Logcat {

    private var verbose =false
    private var debug=false
    private var info=false
    private var warn=false
    private var erro=false

    /**
     * This replaces every flag, so config(debug = true) turns debug on and all other levels off.
     */
    fun config(verbose:Boolean=false,debug:Boolean=false,info:Boolean=false,warn:Boolean=false,erro:Boolean=false){
        this.verbose = verbose
        this.debug = debug
        this.info = info
        this.warn = warn
        this.erro = erro
    }

    /**
     * The default tag is computed even when the flag is off and the message is dropped.
     */
    public fun v(tag:String = getTag(),message:String){if(verbose) Log.v(tag,message)}

    public fun d(tag:String = getTag(),message:String){if(debug) Log.d(tag,message)}

    public fun i(tag:String = getTag(),message:String){if(info) Log.i(tag,message)}

    public fun w(tag:String = getTag(),message:String){if(warn) Log.w(tag,message)}

    public fun e(tag:String = getTag(),message:String){if(erro) Log.e(tag,message)}

    private fun getTag():String {
        val stackTrace = Throwable().stackTrace
        check(stackTrace.size >= 3) { "Don't have enough elements. Are you using proguard?" }

        // Frame 0 is getTag and frame 1 is the logging call that fills in the default tag, so
        // frame 2 is the code that called v, d, i, w or e.
        val caller = stackTrace[2]
        var tag = caller.className
        // 去除匿名类后缀，如 $1
        val m = Pattern.compile("(\\$\\d+)+$").matcher(tag)
        // For example, com.a.MainActivity$1$2 becomes com.a.MainActivity, then MainActivity.
        if (m.find()) tag=m.replaceAll("")
        //截取用.分隔串的最后一段，即类名
        tag = tag.substring(tag.lastIndexOf(".") + 1)
        // 日志TAG中的最大字符为23
        if (tag.length >= 24 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) tag = tag.substring(
            0,
            23
        )
        return tag
    }

}
