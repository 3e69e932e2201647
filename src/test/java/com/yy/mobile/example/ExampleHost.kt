/*
 * Runs the plug-in inside Robolectric as the host would. It loads the plug-in, feeds
 * FansClubService the data file, opens the anchor, audience, rules or chat screen for the first
 * club and plays the steps, then prints the visible texts and saves a PNG. Arguments come through
 * the example.args system property, which main sets from its own arguments before running this
 * test with JUnit. After the screen opens, and again after each step, the main looper runs for one
 * second so that queued answers and animations settle.
 */
package com.yy.mobile.example

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.text.SpannableStringBuilder
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.yy.mobile.PluginEntryPoint
import com.yy.mobile.RxBus
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.event.OpentGiftComponent
import com.yy.mobile.fansclub.anchor.AnchorFansClubDialog
import com.yy.mobile.fansclub.audience.AudienceFansClubDialog
import com.yy.mobile.fansclub.common.FansclubRuleWebComponent
import com.yy.mobile.fansclub.event.FansClubTaskComment
import com.yy.mobile.fansclub.event.FansClubTaskShareLiveEvent
import com.yy.mobile.fansclub.publicchat.HeytapFansClubEntry
import com.yy.mobile.fansclub.publicchat.HeytapFansclubModel
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelMessage
import com.yymobile.core.fansclub.FansClubService
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Does the host app's part: loads the plug-in, opens one of its screens for the first club of the
 * data file, plays the steps (a view id to click, "back" or "pullup"), then prints the screen's
 * visible texts and writes a PNG of it.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleHost {
    @Test
    fun run() {
        // example.args must be set, and main sets it; repeated spaces yield no empty arguments.
        val args = System.getProperty("example.args").split(" ").filter { it.isNotEmpty() }
        // The screen defaults to anchor and the data file to the bundled fansclub.json.
        val screen = args.getOrElse(0) { "anchor" }
        val dataFile = args.getOrElse(1) { "src/test/java/com/yy/mobile/example/fansclub.json" }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Set before any dialog, since the audience dialog reads appContext to work out its
        // height.
        BasicConfig.getInstance().appContext = activity.applicationContext
        // Web pages that the plug-in asks the host to open are printed instead of opened.
        CoreApiManager.getInstance().registerApi(NavigationUtilApi::class.java, object : NavigationUtilApi {
            override fun toJSSupportedWebView(activity: Activity?, url: String?) = println("Host opens web page: $url")
        })
        PluginEntryPoint.onLoad()
        // Listens to every bus post but prints only the gift, share and comment events.
        RxBus.getDefault().register(Any::class.java, false)
            .filter { it is OpentGiftComponent || it is FansClubTaskShareLiveEvent || it is FansClubTaskComment }
            .subscribe { println("Host received ${it.javaClass.simpleName}") }
        FansClubService.getInstance().load(dataFile)
        val data = JSONObject(File(dataFile).readText())
        val clubs = data.getJSONObject("clubs")
        // The first key the iterator yields is taken as the club, and that key is the anchor uid.
        val anchorUid = clubs.keys().next()
        val club = clubs.getJSONObject(anchorUid)
        // The audience dialog asks about whoever is on the top mic, so this points it at the
        // chosen club.
        ICoreManagerBase.getChannelLinkCore().setCurrentTopMicId(anchorUid.toLong())
        val fragments = activity.supportFragmentManager
        when (screen) {
            "anchor" -> {
                // Signs in as the anchor, so requests about the signed-in user refer to this
                // anchor.
                FansClubService.getInstance().signIn(anchorUid.toLong())
                AnchorFansClubDialog.newInstance(anchorUid.toLong(), club.getString("nick"), club.getString("avatar")).show(fragments, "anchor")
            }
            "audience" -> AudienceFansClubDialog.newInstance().show(fragments, "audience")
            "rules" -> FansclubRuleWebComponent.newInstance(club.getJSONObject("urls").getString("detail")).show(fragments, "rules")
            "chat" -> {
                // The sender's worn medal travels with the message; the note marks where it goes.
                val message = ChannelMessage()
                message.text = "${data.getString("nickname")} \u2605: great show!"
                // Every club is scanned; when several have the user wearing a medal, the last one
                // found sets both tags.
                for (uid in clubs.keys()) {
                    val members = clubs.getJSONObject(uid).getJSONArray("members")
                    val worn = (0 until members.length()).map { members.getJSONObject(it) }
                        .find { it.getLong("uid") == data.getLong("uid") && it.optBoolean("worn") } ?: continue
                    message.extendInfo[HeytapFansClubEntry.FansclubLevelTag] = worn.getString("level")
                    message.extendInfo[HeytapFansClubEntry.FansclubMedalNameTag] = clubs.getJSONObject(uid).getString("clubName")
                }
                // Throws when no club has the user wearing a medal, since both tags are then
                // absent.
                val entry = HeytapFansClubEntry(message.extendInfo[HeytapFansClubEntry.FansclubLevelTag]!!.toInt(),
                    message.extendInfo[HeytapFansClubEntry.FansclubMedalNameTag]!!)
                entry.note = "\u2605"
                activity.setContentView(TextView(activity).apply {
                    text = HeytapFansclubModel().getSpannable(message, SpannableStringBuilder(message.text), entry)
                })
            }
            else -> throw IllegalArgumentException("Unknown screen $screen: anchor, audience, rules or chat")
        }
        idle()
        for (step in args.drop(2)) {
            // Steps act on the newest dialog's window, or on the activity's window when no dialog
            // was shown.
            val window = ShadowDialog.getLatestDialog()?.window?.decorView ?: activity.window.decorView
            // Any step other than back or pullup must be an id name in that window; otherwise
            // there is no view to click.
            val view = window.findViewById<View>(activity.resources.getIdentifier(step, "id", activity.packageName))
            when (step) {
                "back" -> for (action in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) ShadowDialog.getLatestDialog().dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
                "pullup" -> window.findViewById<View>(activity.resources.getIdentifier("fansclub_refresh_layout", "id", activity.packageName)).apply {
                    // A press one pixel above the bottom edge is released one pixel below the top;
                    // for a height of 800 the press is at y 799 and the release at y 1, with no
                    // move in between.
                    dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, height - 1f, 0))
                    dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 1f, 0))
                }
                else -> view.performClick()
            }
            println("> $step")
            idle()
        }
        // The newest dialog counts only while it is still showing; once it has closed, the
        // activity is captured.
        val shown = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: activity.window.decorView
        printTexts(shown)
        val bitmap = Bitmap.createBitmap(shown.width, shown.height, Bitmap.Config.ARGB_8888)
        shown.draw(Canvas(bitmap))
        // Writes into target, which has to exist already.
        File("target/example-$screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote target/example-$screen.png")
    }

    /**
     * Advances the main looper by one second, running everything that falls due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun printTexts(view: View) {
        // Walks the tree depth first; hidden views and everything under them are skipped.
        if (view.isShown && view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view.isShown && view is WebView) println("Web page: ${view.url}")
        if (view.isShown && view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Arguments travel through a system property because the test method takes none; the
            // exit code is 0 on success and 1 otherwise.
            System.setProperty("example.args", args.joinToString(" "))
            val result = JUnitCore.runClasses(ExampleHost::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
