/*
 * Club-name settings: name, status, button text and note lines, all defaulted.
 */
package com.yy.mobile.fansclub.bean

class ChangeClubNameBean {
    var clubName = ""
    var status = 0
    var btntext = ""
    var notes: Array<String> = arrayOf()
}
