/*
 * Covers a post's discussion: reading, adding, replying to, liking, editing and deleting comments,
 * against the local server's comments store. openFromFeed opens post 101, and a tap on the comment
 * count brings up the list. row finds the laid-out row that contains a text, send types into the
 * editor and taps send, and menu long-presses a row and picks a popup item by position. Each
 * action is checked on screen, after waiting for the row to change, and also in the stored comment
 * JSON. Going back at the end checks the comment count in the header.
 */
package com.garlevio.android.voicestorm.discussions

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.viewpost.ViewPostFullActivity
import com.garlevio.android.voicestorm.viewpost.openFromFeed
import com.garlevio.android.voicestorm.visibleTexts
import com.garlevio.android.voicestorm.waitFor
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowListPopupWindow

/** A screen tall enough for the whole discussion. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class CommentsTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    private fun comments(): List<JsonObject> = server.store.list("comments").map { it.asJsonObject }

    private fun ViewPostFullActivity.list(): RecyclerView = findViewById(R.id.comments_list)!!

    /**
     * Only child views currently attached to the list are searched, which is why the screen is
     * tall. Any visible text containing text matches, so a prefix such as Great results finds the
     * whole comment.
     */
    private fun ViewPostFullActivity.row(text: String): View? {
        val list = list()
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> visibleTexts(row).any { text in it } }
    }

    /**
     * Sends whatever the editor is set up for: a new comment, a reply after a footer tap, or an
     * edit after picking Edit.
     */
    private fun ViewPostFullActivity.send(text: String) {
        findViewById<EditText>(R.id.comment_editor).setText(text)
        findViewById<View>(R.id.comment_send).performClick()
    }

    /** Long-presses the comment and picks from its menu: Reply, Edit, Delete, Cancel. */
    private fun ViewPostFullActivity.menu(text: String, item: Int) {
        // The long press goes to the bottom row inside the comment, and the item is then chosen by
        // its position in the latest list popup.
        row(text)!!.findViewById<View>(R.id.comment_bottom_row).performLongClick()
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(item)
    }

    @Test
    fun commentsAreReadAddedRepliedLikedEditedAndDeleted() {
        val screen = openFromFeed("101")
        screen.findViewById<View>(R.id.comment_count_text).performClick()
        waitFor { screen.row("Great results, well done everyone!") != null && screen.row("Which region grew fastest?") != null }

        screen.send("Thanks for sharing")
        waitFor { screen.row("Thanks for sharing") != null }
        // The stored comment carries its author's id under creatorInfo.
        assertTrue(comments().any { it["commentText"].asString == "Thanks for sharing" && it["creatorInfo"].asJsonObject["userId"].asLong == 11L })

        // Tapping a comment's footer makes the next send a reply to that comment, as the editor
        // hint shows.
        screen.row("Great results")!!.findViewById<View>(R.id.comment_footer).performClick()
        assertEquals("Reply to Bob Baker…", screen.findViewById<EditText>(R.id.comment_editor).hint.toString())
        screen.send("Agreed!")
        waitFor { screen.row("Agreed!") != null }
        // The reply is stored with the parent's commentId as its parentCommentId.
        assertEquals(601L, comments().first { it["commentText"].asString == "Agreed!" }["parentCommentId"].asLong)
        assertTrue(visibleTexts(screen.row("Great results")!!).contains("Show 1 reply"))

        val like = screen.row("Which region")!!.findViewById<TextView>(R.id.comment_like_action)
        assertEquals("Like", like.text.toString())
        // A comment with no likes shows no Likes: label; after one like it shows the count 1, and
        // its action reads Unlike.
        assertFalse(visibleTexts(screen.row("Which region")!!).contains("Likes:"))
        like.performClick()
        waitFor { screen.row("Which region")!!.findViewById<TextView>(R.id.comment_like_action).text.toString() == "Unlike" }
        assertTrue(visibleTexts(screen.row("Which region")!!).containsAll(listOf("Likes:", "1")))
        // likedBy holds numbers, so the check compares against a JsonPrimitive of 11.
        assertTrue(comments().first { it["commentId"].asLong == 602L }["likedBy"].asJsonArray.contains(com.google.gson.JsonPrimitive(11)))
        // A like's answer while the scroll to a new comment is due: that comment's row keeps its position (the scroll reads it).
        val adapter = screen.list().adapter as CommentsAdapter
        val added = screen.list().getChildViewHolder(screen.row("Thanks for sharing")!!)
        val position = added.bindingAdapterPosition
        // Feeds the liked comment back through updateComment, as a like's answer would, and then
        // checks that the added row's adapter position has not moved.
        adapter.updateComment(adapter.getComment(screen.list().getChildAdapterPosition(screen.row("Which region")!!)))
        assertEquals(position, added.adapterPosition)

        // Item 1 is Edit: it fills the editor with the comment's text, and the next send replaces
        // that text and marks the row Edited.
        screen.menu("Thanks for sharing", 1)
        assertEquals("Thanks for sharing", screen.findViewById<EditText>(R.id.comment_editor).text.toString())
        screen.send("Thanks for sharing, Bob")
        waitFor { screen.row("Thanks for sharing, Bob")?.let { visibleTexts(it).contains("Edited") } == true }

        // Item 2 is Delete, which asks for confirmation in an AlertDialog; the positive button
        // confirms it.
        screen.menu("Thanks for sharing, Bob", 2)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { screen.row("Thanks for sharing") == null }
        // startsWith catches both the original and the edited text, so neither may remain in the
        // store.
        assertTrue(comments().none { it["commentText"].asString.startsWith("Thanks for sharing") })

        screen.onBackPressed()
        // Going back leaves the discussion, and the header's count must reflect the add, the reply
        // and the delete.
        waitFor { visibleTexts(screen.findViewById(R.id.post_discussion_header_view)).contains("3 comments") }
    }

    @Test
    fun deletingACommentTakesItsRepliesOffTheCount() {
        val screen = openFromFeed("101")
        screen.findViewById<View>(R.id.comment_count_text).performClick()
        waitFor { screen.row("Great results") != null }
        screen.send("Thanks for sharing")
        waitFor { screen.row("Thanks for sharing") != null }
        screen.row("Thanks for sharing")!!.findViewById<View>(R.id.comment_footer).performClick()
        screen.send("Slides to follow")
        waitFor { screen.row("Slides to follow") != null }

        // Deleting the parent also takes its reply off, so the header count falls by both.
        screen.menu("Thanks for sharing", 2)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { screen.row("Thanks for sharing") == null }
        screen.onBackPressed()
        waitFor { visibleTexts(screen.findViewById(R.id.post_discussion_header_view)).contains("2 comments") }
    }

    @Test
    fun anotherMembersCommentOffersOnlyAReplyAndItsRepliesLoadWhenAsked() {
        // Adds another member's reply to comment 601 straight into the store before the screen
        // opens.
        server.store.list("comments").add(com.google.gson.JsonParser.parseString(
            """{ "commentId": 603, "parentCommentId": 601, "postId": "101", "commentText": "Thanks!", "likedBy": [],
                 "creatorInfo": { "userId": 12, "displayName": "Bob Baker" }, "createdDate": "2026-12-14T13:00:00Z", "visibilityStatus": "Visible" }"""))
        val screen = openFromFeed("101")
        screen.findViewById<View>(R.id.comment_count_text).performClick()
        waitFor { screen.row("Great results") != null }

        screen.row("Great results")!!.findViewById<View>(R.id.comment_bottom_row).performLongClick()
        val menu = ShadowListPopupWindow.getLatestListPopupWindow()
        // For another member's comment, the popup offers only Reply and Cancel.
        assertEquals(listOf("Reply", "Cancel"), (0 until menu.listView!!.adapter.count).map { menu.listView!!.adapter.getItem(it).toString() })
        menu.dismiss()

        // Replies are not listed until asked for; tapping the replies control loads this one.
        assertEquals(null, screen.row("Thanks!"))
        screen.row("Great results")!!.findViewById<View>(R.id.comment_replies).performClick()
        waitFor { screen.row("Thanks!") != null }
    }
}
