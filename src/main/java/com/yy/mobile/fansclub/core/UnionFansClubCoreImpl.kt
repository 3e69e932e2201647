/*
 * Sends each fans-club request through FansClubTransport as a URI and a JSON body, and turns each
 * JSON answer into the matching event posted on RxBus. Every handler reads result with getInt,
 * which throws when it is absent, while the other fields fall back to opt defaults: 0, an empty
 * string, false, or an empty list or map. The two extension helpers turn nullable JSON objects and
 * arrays into Kotlin maps and lists.
 */
package com.yy.mobile.fansclub.core

import com.yy.mobile.RxBus
import com.yy.mobile.fansclub.bean.FansMedalBean
import com.yy.mobile.fansclub.event.FansClubAdminRspEvent
import com.yy.mobile.fansclub.event.FansClubChangeNameEvent
import com.yy.mobile.fansclub.event.FansClubUserMedalsEvent
import com.yy.mobile.fansclub.event.FansClubUserOpenEvent
import com.yy.mobile.fansclub.event.FansClubUserOptMedalEvent
import com.yy.mobile.fansclub.event.MPAnchorFanClubInfoEvent
import com.yymobile.core.fansclub.FansClubTransport
import org.json.JSONArray
import org.json.JSONObject

class UnionFansClubCoreImpl : IUnionFansclubCore {

    override fun onAnchorFanClubInfoReq(anchorUid: Long, start: Int, size: Int) {
        send("info", JSONObject().put("anchorUid", anchorUid).put("start", start).put("size", size)) {
            // end defaults to 1, the last-page value, when it is missing; each record object is
            // flattened to a string map.
            MPAnchorFanClubInfoEvent(it.getInt("result"), it.optInt("end", 1), it.optJSONObject("urls").toMap(),
                it.optInt("members"), it.optString("avatar"), it.optString("nickName"), it.optString("clubName"),
                it.optInt("ranking"), it.optJSONArray("topusers").list { getString(it) }, it.optInt("finished"),
                it.optJSONArray("records").list { getJSONObject(it).toMap() }, it.optJSONObject("extend").toMap())
        }
    }

    override fun onOpenUpFanClubReq(anchorUid: Long, count: Int, opt: Int) {
        send("open", JSONObject().put("anchorUid", anchorUid).put("count", count).put("opt", opt)) {
            FansClubUserOpenEvent(it.getInt("result"), it.optInt("status"), it.optInt("opt"))
        }
    }

    override fun onFansClubAdminReq() {
        send("admin", JSONObject()) {
            FansClubAdminRspEvent(it.getInt("result"), it.optString("name"), it.optInt("status"),
                it.optString("btnTxt"), it.optJSONArray("tips").list { getString(it) })
        }
    }

    override fun onChangeClubNameReq(name: String) {
        send("rename", JSONObject().put("name", name)) { FansClubChangeNameEvent(it.getInt("result"), it.optString("msg")) }
    }

    override fun onUserMedalsReq() {
        send("medals", JSONObject()) {
            FansClubUserMedalsEvent(it.getInt("result"), it.optJSONArray("medals").list {
                val medal = getJSONObject(it)
                // anchorUid, clubName and level are required for each medal and throw when
                // missing; active and worn default to false.
                FansMedalBean(medal.getLong("anchorUid"), medal.getString("clubName"), medal.getInt("level"),
                    medal.optBoolean("active"), medal.optBoolean("worn"))
            })
        }
    }

    override fun onOptMedalReq(anchorUid: Long, wear: Boolean) {
        send("wear", JSONObject().put("anchorUid", anchorUid).put("wear", wear)) { FansClubUserOptMedalEvent(it.getInt("result")) }
    }

    /**
     * The answer arrives on the main looper and is posted on the bus as the event that toEvent makes.
     */
    private fun send(uri: String, request: JSONObject, toEvent: (JSONObject) -> Any) {
        // toEvent runs inside the transport callback, so a JSON error in it arises there, not in
        // the request method.
        FansClubTransport.send(uri, request) { RxBus.getDefault().post(toEvent(it)) }
    }

    /**
     * A null object becomes an empty map; each key's value is read with getString.
     */
    private fun JSONObject?.toMap(): Map<String, String> =
        this?.keys()?.asSequence()?.associateWith { getString(it) } ?: emptyMap()

    /**
     * The receiver is the array, so item can call getString or getJSONObject; for example, length
     * 3 maps indexes 0, 1 and 2, and null gives an empty list.
     */
    private fun <T> JSONArray?.list(item: JSONArray.(Int) -> T): List<T> =
        if (this == null) emptyList() else (0 until length()).map { item(it) }
}
