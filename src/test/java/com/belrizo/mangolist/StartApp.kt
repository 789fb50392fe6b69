/*
 * Starts the app once for manual inspection rather than as an assertion, running MainActivity
 * under Robolectric with native graphics. An optional redirect in -Dmangolist.redirect is first
 * given the state of a real login tap, then delivered in a second launch. After a fixed settling
 * loop it prints every root's semantics tree and saves a screenshot of all windows.
 */
package com.belrizo.mangolist

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.WindowManagerGlobal
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The host's part: starts MainActivity under Robolectric against the AniList stand-in. Given a
 * redirect Uri in -Dmangolist.redirect, it first taps the login action and hands the redirect back
 * with that login's state, as the browser would after AniList's sign-in. It lets the app settle,
 * then prints the text on screen and writes a screenshot (-Dmangolist.screenshot, target/mangolist.png by default).
 * Not a test: run it as the README says.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        StandIn.ensureRunning()
        val app = ApplicationProvider.getApplicationContext<AnimeApp>()
        // An unset property becomes empty, meaning a plain launch.
        var redirect = System.getProperty("mangolist.redirect").orEmpty()
        if (redirect.isNotEmpty()) {
            // As the user does: tap the login action, then come back with the state of that login.
            ActivityScenario.launch(MainActivity::class.java).use {
                rule.onNodeWithText("Log in with AniList").performClick()
                val state = shadowOf(app).nextStartedActivity.data!!.getQueryParameter("state")
                // Appends the state as a query parameter to whatever Uri was given.
                redirect = Uri.parse(redirect).buildUpon().appendQueryParameter("state", state).build().toString()
            }
        }
        val intent = if (redirect.isEmpty()) Intent(app, MainActivity::class.java)
        else Intent(Intent.ACTION_VIEW, Uri.parse(redirect)).setClass(app, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            repeat(60) {
                Thread.sleep(100)
                rule.waitForIdle()
                if (redirect.isNotEmpty() && runBlocking { app.database.animeDao().getAll() }.isEmpty()) return@repeat
            }
            // Prints every root, so open dialogs and popups are included.
            rule.onAllNodes(isRoot()).fetchSemanticsNodes().indices.forEach { println(rule.onAllNodes(isRoot())[it].printToString(Int.MAX_VALUE)) }
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                // The bitmap is sized to the activity's decor view.
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // Draws each window at its screen position, so dialogs over the activity also
                // appear in the image.
                for (view in WindowManagerGlobal.getInstance().windowViews) {
                    val at = IntArray(2).also { view.getLocationOnScreen(it) }
                    canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); view.draw(canvas); canvas.restore()
                }
                val file = File(System.getProperty("mangolist.screenshot", "target/mangolist.png"))
                // parentFile is null for a bare file name, hence the safe call.
                file.parentFile?.mkdirs()
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Screenshot: $file")
            }
        }
    }
}
