package com.yy.mobile.fansclub.common

import android.util.Base64

import kotlin.jvm.JvmStatic
import kotlin.text.Charsets

class NotifyUtils {
    companion object{
        @JvmStatic
        fun onUserOpenUpNotice(msg :String){
            // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException.
            val it = Base64.decode(msg,0)
            String(it, Charsets.UTF_8)
        }

        fun testChannlePc(){
        }


    }
}
