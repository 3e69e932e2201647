/*
 * Prepares each Robolectric test in order: a fragment activity, the app context, the plug-in's
 * entry point, the sample JSON and top mic 2001, then a bus subscription. Tests call idle after
 * each action whose result is posted to the main thread. They read outcomes through last, over the
 * recorded events, and texts, over the visible view text.
 */
package com.yy.mobile.fansclub

import android.app.Dialog
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yy.mobile.PluginEntryPoint
import com.yy.mobile.RxBus
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.fansclub.core.IUnionFansclubCore
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.fansclub.FansClubService
import io.reactivex.disposables.Disposable
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Loads the plug-in as the host does, with the sample data, and records every event on the bus.
 */
abstract class FansClubTestBase {
    lateinit var activity: FragmentActivity
    val events = ArrayList<Any>()
    private lateinit var subscription: Disposable

    val core: IUnionFansclubCore get() = ICoreManagerBase.getCore(IUnionFansclubCore::class.java)

    @Before
    fun loadPlugin() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BasicConfig.getInstance().appContext = activity.applicationContext
        PluginEntryPoint.onLoad()
        FansClubService.getInstance().load("src/test/java/com/yy/mobile/example/fansclub.json")
        ICoreManagerBase.getChannelLinkCore().setCurrentTopMicId(2001)
        // Registering with false skips the main-thread hop, so each event is appended on the
        // posting thread the moment it is posted.
        subscription = RxBus.getDefault().register(Any::class.java, false).subscribe { events.add(it) }
    }

    @After
    fun unsubscribe() = subscription.dispose()

    /**
     * Advances the main looper's clock by one second and runs every task due by then, including
     * posts delayed by up to a second.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Presses and releases Back, as a user does. */
    fun back(dialog: Dialog) {
        for (action in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) dialog.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        idle()
    }

    /**
     * Throws NoSuchElementException when no event of type T was recorded.
     */
    inline fun <reified T> last(): T = events.filterIsInstance<T>().last()

    fun texts(view: View): List<String> = when {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees add
        // nothing; the other views add their text depth-first.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
