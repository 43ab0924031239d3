/*
 * Checks, under Robolectric, the conversation list screen against a server started for each test.
 * It covers paging, hiding and showing conversations, starting a conversation with the community's
 * managers, and searching by participant. Conversations are created beforehand through the app's
 * own API client. The screen is then launched from the Messaging intent. Hiding and showing are
 * checked both in the list's item count and in each conversation's archivedBy field in the store.
 */
package com.garlevio.android.voicestorm.messaging

import android.widget.Button
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import api.endpoints.ConversationEndpoints
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.activity.ActivityNavigator
import com.garlevio.android.voicestorm.launch
import com.garlevio.android.voicestorm.signInAs
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.visibleTexts
import com.garlevio.android.voicestorm.waitFor
import com.garlevio.dsapi.v1.DsApiUtilities
import com.garlevio.dsapi.v1.type.DsApiEnums
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConversationListTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /**
     * Creates a conversation through the app's API client with text as its message and one
     * participant, user 12 by default. The test fails unless the response counts as a success.
     */
    private fun conversationWith(text: String, userId: Long = 12L) {
        val response = VoiceStormApp.instance.dsApi.send<Any>(
            ConversationEndpoints.createConversation(null, text, null, null, null, null, listOf(userId), null, null))
        assertTrue(DsApiUtilities.isSuccess(response))
    }

    /**
     * Returns the last message texts of the stored conversations whose archivedBy array holds user
     * id 11.
     */
    private fun archivedByAnn() = server.store.list("conversations")
        .filter { it.asJsonObject["archivedBy"].asJsonArray.any { id -> id.asLong == 11L } }
        .map { it.asJsonObject["lastMessageText"].asString }

    @Test
    fun listsPageAndHide() {
        signInAs("ann", "secret1")
        (1..17).forEach { conversationWith("Message $it") }
        val screen = launch(ConversationMessageListActivity::class.java,
            ActivityNavigator.intentFor(VoiceStormApp.instance, ActivityNavigator.ActivityDestination.Messaging))
        val list = screen.requireViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter!!.itemCount == 15 }
        assertTrue(visibleTexts(list).containsAll(listOf("Bob Baker", "Message 17")))

        // Scrolling to position 14, the last of the first page, loads the remaining two.
        list.scrollToPosition(14)
        waitFor { list.adapter!!.itemCount == 17 }

        list.scrollToPosition(0)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // The top row's hide button must remove it from the list and mark it archived by user 11.
        // Only the newest message's conversation may then be archived.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.conversation_hide).performClick()
        waitFor { list.adapter!!.itemCount == 16 }
        assertEquals(listOf("Message 17"), archivedByAnn())

        // The menu toggle shows hidden conversations instead. There the one hidden row's button
        // reads Show, and tapping it empties this view and clears archivedBy.
        shadowOf(screen).clickMenuItem(R.id.menu_toggle_hidden)
        waitFor { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        val show = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.conversation_hide)
        assertEquals("Show", show.text.toString())
        show.performClick()
        waitFor { list.adapter!!.itemCount == 0 }
        assertTrue(archivedByAnn().isEmpty())
    }

    @Test
    fun aMessageToTheManagersStartsAConversationAtTheTop() {
        signInAs("bob", "secret2")
        val intent = ActivityNavigator.intentFor(VoiceStormApp.instance, ActivityNavigator.ActivityDestination.Messaging)
            .putExtra("com.garlevio.android.voicestorm.ConversationType", DsApiEnums.ConversationTypeEnum.ManagerToMember.name)
        val screen = launch(ConversationMessageListActivity::class.java, intent)
        val list = screen.requireViewById<RecyclerView>(R.id.recycler_view)
        val empty = screen.requireViewById<android.view.View>(R.id.warning_text)
        waitFor { empty.isShown }
        screen.findViewById<android.widget.EditText>(R.id.message_input).setText("Can we talk?")
        screen.findViewById<Button>(R.id.send_button).performClick()
        // Sending creates the conversation at position 0 with the typed text, and the warning must
        // then be hidden.
        waitFor { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        assertTrue(visibleTexts(list.findViewHolderForAdapterPosition(0)!!.itemView).contains("Can we talk?"))
        assertFalse(empty.isShown)
        // The community's managers, ann and cal, take part.
        assertEquals(listOf(12L, 11L, 13L), server.store.list("conversations").single().asJsonObject["participants"].asJsonArray
            .map { it.asJsonObject["userId"].asLong })
    }

    @Test
    fun searchFindsConversationsByParticipant() {
        signInAs("ann", "secret1")
        conversationWith("For Bob")
        conversationWith("For Cara", 14L)
        val screen = launch(ConversationMessageListActivity::class.java,
            ActivityNavigator.intentFor(VoiceStormApp.instance, ActivityNavigator.ActivityDestination.Messaging))
        val list = screen.requireViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter!!.itemCount == 2 }
        // The search field is the action view of a menu item, so the item is expanded before a
        // query is set. The true argument submits the query, which names a participant's address
        // rather than a message.
        val search = shadowOf(screen).optionsMenu.findItem(R.id.menu_search_conversations)
        search.expandActionView()
        (search.actionView as SearchView).setQuery("cara@acme", true)
        waitFor { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        assertTrue(visibleTexts(list).contains("For Cara"))
        // Collapsing the search view must bring back both conversations.
        search.collapseActionView()
        waitFor { list.adapter!!.itemCount == 2 }
    }
}
