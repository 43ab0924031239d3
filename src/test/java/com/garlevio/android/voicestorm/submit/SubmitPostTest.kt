/*
 * Walks the submit-post screen from the home drawer through description, media, category, target
 * and tag choices, then checks the stored post and how it comes back in the feed. openSubmit
 * grants media permissions, signs in and follows the Approved posts drawer item to the screen. The
 * helpers move between the screen's fragments by tapping rows, checked list entries and toolbar
 * actions, each followed by a waitFor. posts() keeps only store records that have a creatorUserId,
 * and the device pictures stub supplies what the picker shows.
 */
package com.garlevio.android.voicestorm.submit

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.category.CategoryDetailActivity
import com.garlevio.android.voicestorm.launch
import com.garlevio.android.voicestorm.nextStarted
import com.garlevio.android.voicestorm.signInAs
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.visibleTexts
import com.garlevio.android.voicestorm.viewpost.openFromFeed
import com.garlevio.android.voicestorm.viewpost.text
import com.garlevio.android.voicestorm.waitFor
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.mediastore.DevicePictures
import java.io.ByteArrayInputStream
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class SubmitPostTest {
    private val server = startServer()
    /**
     * Installed per test instance; pickerStopsAtItsLimit adds more pictures to it before opening
     * the screen.
     */
    private val pictures = DevicePictures.install()

    @After
    fun stop() = server.stop()

    /** From the home screen's drawer to the submit screen, as a member who may submit. */
    private fun openSubmit(handle: String = "bob", password: String = "secret2"): SubmitPostActivity {
        // Both media permissions are granted before the screen opens;
        // deniedPictureAccessIsNotAskedAgain denies one afterwards.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        signInAs(handle, password)
        val home = launch(MainActivity::class.java)
        home.getBinding().drawerLayout.openDrawer(GravityCompat.START)
        val list = home.findViewById<ListView>(R.id.profile_community_option_list)
        var position = -1
        waitFor {
            home.onDrawerSlide(list, 0.5f)
            // The search repeats with onDrawerSlide until an adapter view shows the Approved posts
            // label.
            position = (0 until list.adapter.count).firstOrNull { (list.adapter.getView(it, null, list) as? TextView)?.text == "Approved posts" } ?: -1
            position >= 0
        }
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        val screen = launch(SubmitPostActivity::class.java, nextStarted(home))
        // The screen counts as ready once the where line has its prefix and its row is shown.
        waitFor { screen.text(R.id.submit_preview_where).startsWith("Where:") && screen.isShown(R.id.submit_preview_where_row) }
        return screen
    }

    private fun SubmitPostActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun SubmitPostActivity.isShown(id: Int) = findViewById<View>(id)?.isShown == true

    private fun SubmitPostActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        waitFor { true }
    }

    /** The toolbar's action, as shown for the fragment on screen. */
    private fun SubmitPostActivity.action(id: Int): View {
        // invalidateOptionsMenu rebuilds the menu for the fragment now on screen, and the wait
        // lasts until the item is visible. The returned action view is what gets clicked or
        // checked for enabled.
        invalidateOptionsMenu()
        waitFor { binding.toolbar.menu.findItem(id)?.isVisible == true }
        return binding.toolbar.menu.findItem(id).actionView!!
    }

    private fun SubmitPostActivity.tapAction(id: Int) {
        action(id).performClick()
        waitFor { true }
    }

    /** Taps the row of a list on screen that shows [label]. */
    private fun SubmitPostActivity.tapRow(label: String) {
        // Takes the first shown RecyclerView under the container, waits until one of its children
        // shows the label, then clicks the check box inside that row.
        val list = findViewById<View>(R.id.container).let { root -> lists(root).first { it.isShown } }
        waitFor { (0 until list.childCount).any { visibleTexts(list.getChildAt(it)).contains(label) } }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { visibleTexts(it).contains(label) }
        row.findViewWithCheckBox().performClick()
        waitFor { true }
    }

    /**
     * Collects RecyclerViews depth first; a RecyclerView's own children are not searched.
     */
    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns this view if it is a check box, else the first child subtree holding one. A leaf
     * that is neither throws on the cast, and runCatching turns that into null so the search moves
     * on. With no check box anywhere, firstNotNullOf throws.
     */
    private fun View.findViewWithCheckBox(): View =
        if (this is android.widget.CheckBox) this
        else (this as android.view.ViewGroup).let { group -> (0 until group.childCount).map { group.getChildAt(it) }
            .firstNotNullOf { child -> runCatching { child.findViewWithCheckBox() }.getOrNull() } }

    /**
     * Opens the description editor, sets the text and confirms with the done action.
     */
    private fun SubmitPostActivity.writeDescription(text: String) {
        tap(R.id.submit_preview_description_row)
        findViewById<TextView>(R.id.edit_description_text).text = text
        tapAction(R.id.menu_submit_done)
    }

    /** Picks the pictures (or, from the video row, the video) at these positions in the picker; the title counts them. */
    private fun SubmitPostActivity.pickImages(vararg positions: Int, row: Int = R.id.submit_preview_images_row) {
        // RecyclerView binds holders only near the visible range, so each position is scrolled to
        // and waited for before its image is tapped.
        tap(row)
        val grid = findViewById<RecyclerView>(R.id.image_picker_recycler)
        for (position in positions) {
            grid.scrollToPosition(position)
            waitFor { grid.findViewHolderForAdapterPosition(position) != null }
            grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.image_picker_image).performClick()
            waitFor { true }
        }
    }

    private fun posts(): List<JsonObject> = server.store.list("posts").map { it.asJsonObject }.filter { it.has("creatorUserId") }

    @Test
    fun memberSubmitsPostWithImagesTargetsTagsAndCategory() {
        val screen = openSubmit()
        screen.writeDescription("Spring picnic photos\nBring your family.")
        // Three pictures are picked, the title counts them, and the preview reads 3 of a limit of
        // 16.
        screen.pickImages(0, 1, 2)
        assertEquals("3 selected", screen.title)
        screen.tapAction(R.id.menu_submit_done)
        waitFor { screen.text(R.id.submit_preview_images_text) == "3 images of 16" }
        waitFor { screen.isShown(R.id.image_gallery_three_first) }
        // Reviewing them, one is taken out again.
        screen.tap(R.id.submit_preview_images_row)
        val review = screen.findViewById<RecyclerView>(R.id.view_post_image_gallery_recycler)
        waitFor { review.adapter?.itemCount == 3 && review.childCount > 0 }
        // Removing the first picture in review drops the count to 2, and done returns to a preview
        // that switches from the three-picture layout to the two-picture one.
        review.getChildAt(0).findViewById<View>(R.id.view_all_images_remove).performClick()
        waitFor { review.adapter!!.itemCount == 2 }
        screen.tapAction(R.id.menu_submit_done)
        waitFor { screen.text(R.id.submit_preview_images_text) == "2 images of 16" }
        waitFor { screen.isShown(R.id.image_first) }
        // The set spans the preview, its two pictures side by side.
        val first = screen.findViewById<View>(R.id.image_first)
        waitFor { first.width > 0 }
        // Each picture being wider than a third of the container shows they span it side by side:
        // with a 900-wide container, the first must exceed 300.
        assertTrue(first.width * 3 > screen.findViewById<View>(R.id.submit_preview_media_container).width)

        // Where leads to the category list, where Events is ticked. Who's account list and the
        // privacy list take Boston and Picnic, each confirmed with done, and the final done
        // returns to the preview.
        screen.tap(R.id.submit_preview_where_row)
        screen.tap(R.id.submit_category_block_content)
        screen.tapRow("Events")
        screen.tapAction(R.id.menu_submit_done)
        screen.tap(R.id.submit_settings_account)
        screen.tapRow("Boston")
        screen.tapAction(R.id.menu_submit_done)
        screen.tap(R.id.submit_settings_privacy)
        screen.tapRow("Picnic")
        screen.tapAction(R.id.menu_submit_done)
        screen.tapAction(R.id.menu_submit_done)
        assertEquals("Where: Events", screen.text(R.id.submit_preview_where))
        assertEquals("Who: Boston", screen.text(R.id.submit_preview_who))
        assertEquals("Tags: Picnic", screen.text(R.id.submit_preview_tags))

        screen.tapAction(R.id.menu_submit_post)
        waitFor { screen.isFinishing }
        // single() fails unless exactly one post with a creator was stored.
        val post = posts().single()
        // The title is the description's first line, and the description keeps both lines.
        assertEquals("Spring picnic photos", post.get("title").asString)
        assertEquals("Spring picnic photos\nBring your family.", post.get("description").asString)
        assertEquals("Gallery", post.get("postType").asString)
        // The picks arrive as category id 12, target id 711 and the tag text.
        assertEquals(12, post.getAsJsonArray("categories")[0].asJsonObject.get("id").asInt)
        assertEquals(711, post.getAsJsonArray("targetIds")[0].asInt)
        assertEquals("Picnic", post.getAsJsonArray("tags")[0].asString)
        // Two pictures remain after the removal, and each original width must lie in 8, 9 or 10.
        val widths = post.getAsJsonArray("imageGallery").map { it.asJsonObject.getAsJsonObject("original").get("width").asInt }
        assertEquals(2, widths.size)
        assertTrue(listOf(8, 9, 10).containsAll(widths))
        // The new post leads the home feed, its first picture served back as it was sent.
        val home = launch(MainActivity::class.java)
        waitFor { visibleTexts(home.findViewById(R.id.feed_list)).contains("Spring picnic photos") }
        // The name is the last path segment of the first picture's url. The wait lasts until the
        // server has served that file, and its uploaded bytes are then decoded to compare widths.
        val name = post.getAsJsonArray("imageGallery")[0].asJsonObject.getAsJsonObject("original").get("url").asString.substringAfterLast('/')
        waitFor { server.store.list("mediaServed").any { it.asString == name } }
        assertEquals(widths[0], ImageIO.read(ByteArrayInputStream(server.store.upload(name))).width)
        // Its tag line names its category: a tap opens that category's feed.
        ArrayList<View>().also { home.findViewById<View>(R.id.feed_list).findViewsWithText(it, "Events", View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
        val category = nextStarted(home)
        assertEquals(CategoryDetailActivity::class.java.name, category.component?.className)
        // The category screen gets the id as a long extra. 0 is only the default when the extra is
        // absent, so 12 shows it was passed.
        assertEquals(12L, category.getLongExtra("com.garlevio.android.voicestorm.CategoryId", 0))
        // It opens in full from its card.
        assertEquals("Spring picnic photos", openFromFeed(post.get("postId").asString).text(R.id.post_title))
    }

    @Test
    fun memberSubmitsAVideoPost() {
        val screen = openSubmit()
        screen.writeDescription("The new plant on video")
        // The same picker helper, reached from the video row, picks the video at position 0.
        screen.pickImages(0, row = R.id.submit_preview_video_row)
        screen.tapAction(R.id.menu_submit_done)
        waitFor { screen.text(R.id.submit_preview_video_text) == "A video: tap to pick another" }
        screen.tap(R.id.submit_preview_where_row)
        screen.tap(R.id.submit_category_block_content)
        screen.tapRow("Announcements")
        screen.tapAction(R.id.menu_submit_done)
        screen.tapAction(R.id.menu_submit_done)
        screen.tapAction(R.id.menu_submit_post)
        waitFor { screen.isFinishing }
        val post = posts().single()
        assertEquals("Video", post.get("postType").asString)
        // The stub keeps the clip it was sent and serves it under the post's media address.
        val name = post.getAsJsonObject("media").get("url").asString.substringAfterLast('/')
        // The stored upload must equal, byte for byte, the clip file read relative to the test
        // run's working directory.
        assertTrue(File("stubs/api-server/media/clip.mp4").readBytes().contentEquals(server.store.upload(name)))
        val home = launch(MainActivity::class.java)
        waitFor { visibleTexts(home.findViewById(R.id.feed_list)).contains("The new plant on video") }
    }

    @Test
    fun pickerStopsAtItsLimit() {
        // 14 more pictures give the picker enough items for 17 positions.
        pictures.add(14)
        val screen = openSubmit()
        // IntArray(17) { it } gives positions 0 through 16; the seventeenth pick is refused,
        // leaving 16.
        screen.pickImages(*IntArray(17) { it })
        assertEquals("16 selected", screen.title)
        screen.tapAction(R.id.menu_submit_done)
        waitFor { screen.text(R.id.submit_preview_images_text) == "16 images of 16" }
    }

    @Test
    fun deniedPictureAccessIsNotAskedAgain() {
        val screen = openSubmit()
        // Denial is set after the screen opened with access granted, so the images row asks again.
        // The denied answer is then delivered to onRequestPermissionsResult.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        screen.tap(R.id.submit_preview_images_row)
        val request = shadowOf(screen).lastRequestedPermission
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitFor { true }
        // assertSame: the last request is still the very same object, so no second request
        // followed the denial.
        assertSame(request, shadowOf(screen).lastRequestedPermission)
    }

    @Test
    fun missingCategoryKeepsSubmitDisabled() {
        val screen = openSubmit()
        screen.writeDescription("Town hall on Friday")
        // Without a category the post action is shown but disabled, and clicking it stores
        // nothing.
        assertFalse(screen.action(R.id.menu_submit_post).isEnabled)
        screen.action(R.id.menu_submit_post).performClick()
        waitFor { true }
        assertTrue(posts().isEmpty())

        screen.tap(R.id.submit_preview_where_row)
        screen.tap(R.id.submit_category_block_content)
        screen.tapRow("Announcements")
        screen.tapAction(R.id.menu_submit_done)
        screen.tapAction(R.id.menu_submit_done)
        assertTrue(screen.action(R.id.menu_submit_post).isEnabled)
        // Text of only spaces is no text.
        screen.writeDescription("   ")
        // After an all-space description the action is disabled again, even with a category
        // picked.
        assertFalse(screen.action(R.id.menu_submit_post).isEnabled)
    }

    @Test
    fun managerFindsTargetsByName() {
        // This member's account list has a search box. Typing bos narrows the target group to
        // Boston alone.
        val screen = openSubmit("cal", "secret4")
        screen.tap(R.id.submit_preview_who_row)
        screen.tap(R.id.submit_settings_account)
        screen.findViewById<TextView>(R.id.submit_search_edit).text = "bos"
        screen.tapRow("Boston")
        waitFor { visibleTexts(screen.findViewById(R.id.submit_search_target_group)) == listOf("Boston") }
        screen.tapAction(R.id.menu_submit_done)
        screen.tapAction(R.id.menu_submit_done)
        assertEquals("Who: Boston", screen.text(R.id.submit_preview_who))

        // A manager's categories come in a sheet.
        screen.tap(R.id.submit_preview_where_row)
        screen.tap(R.id.submit_category_block_content)
        // For this member the categories come in a sheet, a child fragment of the settings
        // fragment found by tags. Its row is ticked like other rows and confirmed, and the name
        // then shows in the settings' categories view.
        val sheet = screen.supportFragmentManager.findFragmentByTag(SubmitSettingsFragment.FRAGMENT_TAG)!!
            .childFragmentManager.findFragmentByTag(SubmitCategoriesSheet.FRAGMENT_TAG) as SubmitCategoriesSheet
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.submit_categories_bottom_recycler)
        waitFor { (0 until rows.childCount).any { visibleTexts(rows.getChildAt(it)).contains("Launches") } }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { visibleTexts(it).contains("Launches") }.findViewWithCheckBox().performClick()
        sheet.requireView().findViewById<View>(R.id.submit_categories_bottom_confirm).performClick()
        waitFor { visibleTexts(screen.findViewById(R.id.submit_settings_categories)).contains("Launches") }
    }
}
