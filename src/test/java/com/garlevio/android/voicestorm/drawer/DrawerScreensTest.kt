/*
 * Checks, under Robolectric, each screen reached from the home screen's drawer against a server
 * started for each test. Most tests go through openFromDrawer, which signs in, opens the drawer,
 * finds the item by its label, taps it and launches the intent the home screen started as the
 * target activity. The bookmark test works on a feed card instead. Assertions read the visible
 * texts of views, the intents an activity started, and lists in the server's store such as
 * bookmarks, invitations and inviteShares. They wait for asynchronous loads before each check.
 */
package com.garlevio.android.voicestorm.drawer

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseInviteBinding
import app.databinding.CommunityCodeShareBinding
import app.databinding.LeaderboardFragmentBinding
import app.databinding.TermsDialogBinding
import app.databinding.UserBookmarkBinding
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.activity.TermsActivity
import com.garlevio.android.voicestorm.activity.TermsDialogFragment
import com.garlevio.android.voicestorm.bookmark.BookmarkActivity
import com.garlevio.android.voicestorm.community.AboutActivity
import com.garlevio.android.voicestorm.community.CommunityCodeActivity
import com.garlevio.android.voicestorm.contacts.InviteActivity
import com.garlevio.android.voicestorm.directory.DirectoryActivity
import com.garlevio.android.voicestorm.card
import com.garlevio.android.voicestorm.launch
import com.garlevio.android.voicestorm.leaderboard.LeaderboardActivity
import com.garlevio.android.voicestorm.nextStarted
import com.garlevio.android.voicestorm.signInAs
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.visibleTexts
import com.garlevio.android.voicestorm.waitFor
import com.garlevio.dsapi.v1.type.DsApiPost
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DrawerScreensTest {
    /**
     * Each test instance gets its own server, which stop() shuts down after the test.
     */
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /** Ann taps the drawer's item with this label on the home screen and follows it to its screen. */
    private fun <T : Activity> openFromDrawer(label: String, screen: Class<T>): T {
        signInAs("ann", "secret1")
        val home = launch(MainActivity::class.java)
        // The drawer is opened in code so that its option list exists before it is searched.
        home.getBinding().drawerLayout.openDrawer(GravityCompat.START)
        val list = home.findViewById<ListView>(R.id.profile_community_option_list)!!
        var position = -1
        waitFor {
            // Each check calls onDrawerSlide as if the drawer were half open. It then builds every
            // row through the adapter's getView and compares its text with label. position stays
            // -1 until a row matches, for example while the items have not loaded yet.
            home.onDrawerSlide(list, 0.5f)
            position = (0 until list.adapter.count).firstOrNull { (list.adapter.getView(it, null, list) as? TextView)?.text == label } ?: -1
            position >= 0
        }
        // performItemClick gets a freshly built row view, the position and the adapter's id, as a
        // tap on the list passes them. The intent the home screen then starts is launched and
        // returned as type T.
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        return launch(screen, nextStarted(home))
    }

    /**
     * Depth-first search for the first EditText in a view tree: the view itself if it is one,
     * otherwise each child in order. It returns null when nothing in the tree is an EditText.
     */
    private fun View.firstEditText(): EditText? =
        this as? EditText ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).firstEditText() } }

    /**
     * Every drawer screen here is inspected under the view with id container. The non-null
     * assertion fails the test if a screen has no such view.
     */
    private fun Activity.content(): ViewGroup = findViewById(R.id.container)!!

    @Test
    fun savedItemsOpenTheirPostAndCanBeRemoved() {
        val saved = openFromDrawer("Saved items", BookmarkActivity::class.java)
        // The list is taken as the container's first child, so the cast fails if another view
        // comes before it.
        val rows = saved.content().getChildAt(0) as RecyclerView
        // Each saved row shows its post title and then a Remove text, so two saved posts give four
        // texts in this order.
        waitFor { visibleTexts(rows) == listOf("Quarterly results are in", "Remove", "A word from the CEO", "Remove") }
        // The second row is tapped, and the intent it starts must carry post id 103 under the
        // PostId extra.
        rows.getChildAt(1).performClick()
        assertEquals("103", nextStarted(saved).getStringExtra("com.garlevio.android.voicestorm.PostId"))
        // The first row's link button removes that bookmark, so only the second post's title and
        // Remove are left.
        DataBindingUtil.getBinding<UserBookmarkBinding>(rows.getChildAt(0))!!.linkButton.performClick()
        waitFor { visibleTexts(rows) == listOf("A word from the CEO", "Remove") }
    }

    @Test
    fun theBookmarkOnAFeedPostSavesItAndTakesItOffAgain() {
        signInAs("ann", "secret1")
        val feed = launch(MainActivity::class.java).findViewById<RecyclerView>(R.id.feed_list)!!
        // A card without an author line: its content lies below the bookmark, which takes the tap.
        val card = feed.card { it.findViewById<View>(R.id.post_creator_view).visibility != View.VISIBLE }
        // Once no layout is pending, the positions are final. The post content must start at or
        // below the bottom of the menu holding the bookmark, so nothing covers the bookmark.
        waitFor { !card.isLayoutRequested }
        assertTrue(card.findViewById<View>(R.id.post_inner_view_container).top >= card.findViewById<View>(R.id.menu_layout).bottom)
        val postId = (card.tag as DsApiPost).postId
        // saved() is a local function, so each call reads the store again. It looks for a bookmark
        // with this post id and user id 11.
        fun saved() = server.store.list("bookmarks").any { it.asJsonObject["postId"].asString == postId && it.asJsonObject["userId"].asLong == 11L }
        card.findViewById<View>(R.id.bookmark_post).performClick()
        // The wait covers both the server's record and the card's own post model. The second tap
        // must clear both.
        waitFor { saved() && (card.tag as DsApiPost).isBookmarkedByUser }
        card.findViewById<View>(R.id.bookmark_post).performClick()
        waitFor { !saved() && !(card.tag as DsApiPost).isBookmarkedByUser }
    }

    @Test
    fun leaderboardsRankMembersByTheirPointsInEach() {
        val boards = openFromDrawer("Leaderboards", LeaderboardActivity::class.java)
        // The first nine texts are the member's rank summary, that member's points, then the first
        // board's title and rows given as rank, name and points.
        waitFor { visibleTexts(boards.content()).take(9) == listOf("Top sharers: #1\nTop commenters: #3", "120 points", "Top sharers", "#1", "Ann Archer", "120", "#2", "Bob Baker", "40") }
        val rows = DataBindingUtil.getBinding<LeaderboardFragmentBinding>(boards.content().getChildAt(0))!!.recyclerView
        // Scrolling to the last adapter position brings the final board into view. Only its last
        // ten texts are compared: the title and three rows of rank, name and points.
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        waitFor { visibleTexts(rows).takeLast(10) == listOf("Top commenters", "#1", "Bob Baker", "30", "#2", "Cal Cole", "15", "#3", "Ann Archer", "5") }
    }

    /** Types the term in the directory's search box and searches, as the keyboard's search key does. */
    private fun DirectoryActivity.search(term: String): DirectoryActivity {
        findViewById<EditText>(R.id.directory_search).apply { setText(term) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return this
    }

    /**
     * The list's texts are joined with the empty view's texts, so one comparison covers both
     * matches and the no-match message.
     */
    private fun DirectoryActivity.found() = visibleTexts(findViewById(R.id.directory_list)) + visibleTexts(findViewById(R.id.directory_empty))

    @Test
    fun directoryFindsMembersByName() {
        val directory = openFromDrawer("Directory", DirectoryActivity::class.java)
        // With no term every member is listed. The search for "cole" in lower case then keeps the
        // two members sharing that surname.
        waitFor { directory.found() == listOf("Ann Archer", "Bob Baker", "Cal Cole", "Cara Cole") }
        directory.search("cole")
        waitFor { directory.found() == listOf("Cal Cole", "Cara Cole") }
    }

    @Test
    fun directorySearchFindingNobodySaysSo() {
        val directory = openFromDrawer("Directory", DirectoryActivity::class.java)
        // Searching only after the first load has shown something keeps the later empty message
        // from being mistaken for a list not yet loaded.
        waitFor { directory.found().isNotEmpty() }
        directory.search("Zed")
        waitFor { directory.found() == listOf("No members found") }
    }

    @Test
    fun inviteSendsInvitationsAndSharesTheLink() {
        val invite = openFromDrawer("Invite contacts", InviteActivity::class.java)
        waitFor { visibleTexts(invite.content()).contains("Invite by email") }
        // The binding is fetched from the parent of image_invite, which must be the root view of
        // that binding.
        val binding = DataBindingUtil.getBinding<BaseInviteBinding>(invite.content().findViewById<View>(R.id.image_invite).parent as View)!!
        binding.actionButton.performClick()
        // The action button opens an AlertDialog. Its text field is found by searching the
        // dialog's view tree rather than by id.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Two addresses separated by a comma and a space are entered. The store must then hold one
        // invitation per address, in the same order.
        dialog.window!!.decorView.firstEditText()!!.setText("dan@acme.test, eve@acme.test")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { visibleTexts(invite.content()).containsAll(listOf("dan@acme.test", "Invited")) }
        assertEquals(listOf("dan@acme.test", "eve@acme.test"), server.store.list("invitations").map { it.asJsonObject["email"].asString })
        // Tapping the action text must record exactly one share on the server. It also starts an
        // intent that wraps another under EXTRA_INTENT, whose text holds the invite path.
        binding.actionText.performClick()
        waitFor { server.store.list("inviteShares").size() == 1 }
        val shared = nextStarted(invite).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/c/acme/invite/"))
    }

    /** The drawer shows this item while the device holds no push token. */
    @Test
    fun communityCodeShowsTheCodeAndItsQrCode() {
        val screen = openFromDrawer("Community code", CommunityCodeActivity::class.java)
        // The container's first child is bound directly as the community code layout.
        val binding = CommunityCodeShareBinding.bind(screen.content().getChildAt(0))
        assertEquals("Acme News", binding.communityName.text.toString())
        assertTrue(binding.shareMessage.text.contains("acme"))
        // The QR bitmap's pixels are copied into an array and decoded with ZXing. The decoded text
        // must equal the community code that the share message contains.
        val qr = (binding.communityQrCode.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        assertEquals("acme", QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text)
        binding.shareButton.performClick()
        // The share button's intent wraps one whose EXTRA_TEXT is exactly the share message on
        // screen.
        assertEquals(binding.shareMessage.text.toString(), nextStarted(screen).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aboutShowsTheVersionAndTheCommunitysText() {
        val about = openFromDrawer("About", AboutActivity::class.java)
        waitFor { visibleTexts(about.content()) == listOf("Version 1.0", "\u00a9 2026 Acme Corporation", "Acme News is for Acme's staff, under the Acme member agreement.") }
    }

    @Test
    fun termsShowTheCommunitysTermsAndCloseWithThem() {
        val terms = openFromDrawer("Terms and conditions", TermsActivity::class.java)
        // The terms are shown in a TermsDialogFragment found by its TAG. Its view's binding gives
        // the title, the web view and the button.
        val dialog = terms.supportFragmentManager.findFragmentByTag(TermsDialogFragment.TAG) as TermsDialogFragment
        val binding = DataBindingUtil.getBinding<TermsDialogBinding>(dialog.requireView())!!
        assertEquals("Terms of use", binding.title.text.toString())
        // The web view's last loaded URL, read through its Robolectric shadow, must be the terms
        // path on this test server's port.
        assertEquals("http://localhost:${server.port}/c/acme/terms", shadowOf(binding.text).lastLoadedUrl)
        binding.button.performClick()
        // Tapping the dialog's button must finish the activity that hosts it.
        waitFor { terms.isFinishing }
    }
}
