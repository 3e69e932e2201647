/*
 * onUserOpenUpNotice() decodes a Base64 message with the default flags and builds a UTF-8 string
 * from the decoded bytes.
 */
package com.yy.mobile.fansclub.common

import android.util.Base64

import kotlin.jvm.JvmStatic
import kotlin.text.Charsets

class NotifyUtils {
    companion object{
        @JvmStatic
        fun onUserOpenUpNotice(msg :String){
            // Malformed input throws IllegalArgumentException.
            val it = Base64.decode(msg,Base64.DEFAULT)
            String(it, Charsets.UTF_8)
        }

        fun testChannlePc(){
        }


    }
}
