/*
 * Exercises the category screens against a local server, reached through the navigation drawer or
 * launched directly. The tests check the rows and buttons the screens show, the subscriptions the
 * server stores for a user, and the toasts shown on saving. The h2000dp qualifier gives a screen
 * tall enough for the whole category list, so rows can be found by their text. Helpers find views
 * by exact text and walk up to the enclosing row, and subscriptionsOf reads the store back as a
 * set of category ids for one user. The last test calls CategoryInfoHelper.isVisible directly with
 * dates.
 */
package com.garlevio.android.voicestorm.category

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.GravityCompat
import com.cooperhealth.pulseplus.dysi.R
import categories.CategoryInfoPersisterImpl
import categoryinfo.CategoryInfoHelper
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.customviews.SubscriptionButton
import com.garlevio.dsapi.v1.type.DsApiCategory
import com.garlevio.android.voicestorm.launch
import com.garlevio.android.voicestorm.signInAs
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.subscriptions.ManageFeedActivity
import com.garlevio.android.voicestorm.visibleTexts
import com.garlevio.feed.ui.CategoryCardView
import com.garlevio.android.voicestorm.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class CategoriesTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /** Opens the drawer and taps the item with this label; returns the screen it starts. */
    private fun MainActivity.openFromDrawer(label: String) = shadowOf(this).let { home ->
        getBinding().drawerLayout.openDrawer(GravityCompat.START)
        val list = requireViewById<ListView>(R.id.profile_community_option_list)
        // Two slide calls, closed and then half open, feed the drawer's slide callback before the
        // list is searched. There is no waiting here, so the label must already be present, and
        // first() throws otherwise.
        onDrawerSlide(list, 0f)
        onDrawerSlide(list, 0.5f)
        val position = (0 until list.adapter.count).first { (list.adapter.getView(it, null, list) as? TextView)?.text == label }
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        // The intent the tap started, or null if the tap started nothing.
        home.nextStartedActivity
    }

    /**
     * Depth-first search over the children in order. It returns null when nothing matches, where
     * the broadcast test's helper throws instead.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The subscription button in the row of the category with this name. */
    private fun buttonOf(root: View, name: String): SubscriptionButton {
        // Expects the name label and its button to share one parent; the !! fails when no view
        // shows the name.
        val row = find(root, name)!!.parent as ViewGroup
        return (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<SubscriptionButton>().first()
    }

    /**
     * Collects the category ids of every stored subscription of this user; as a set, duplicate
     * rows collapse and order is dropped.
     */
    private fun subscriptionsOf(userId: Long) = server.store.list("subscriptions").map { it.asJsonObject }
        .filter { it.get("userId").asLong == userId }.map { it.get("categoryId").asLong }.toSet()

    @Test
    fun manageSubscriptionsFromTheDrawer() {
        signInAs("ann", "secret1")
        val intent = launch(MainActivity::class.java).openFromDrawer("Manage subscriptions")
        assertEquals(ManageFeedActivity::class.java.name, intent.component?.className)
        val screen = launch(ManageFeedActivity::class.java, intent)
        val root = screen.requireViewById<View>(R.id.container)
        waitFor { visibleTexts(root).containsAll(listOf("Company news", "Products", "Community", "Careers")) }
        assertTrue(visibleTexts(root).containsAll(listOf("Announcements", "Launches")))
        assertFalse(visibleTexts(root).contains("What we make and sell"))

        // Nothing subscribed yet, and this community requires a subscription.
        shadowOf(screen).clickMenuItem(R.id.menu_done)
        // Saving is refused while nothing is subscribed: a toast shows and the screen stays open.
        assertEquals("Subscribe to at least one category", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)

        // Tapping the name expands the row, which brings up the description checked next.
        find(root, "Products")!!.performClick()
        assertTrue(visibleTexts(root).contains("What we make and sell"))
        val products = buttonOf(root, "Products")
        assertEquals("Subscribe", products.text)
        products.performClick()
        // Subscribing to Products also subscribes its child Launches, which then shows Assigned,
        // so one tap leaves three ids in the store for this user.
        waitFor { products.text == "Subscribed" }
        assertEquals("Assigned", buttonOf(root, "Launches").text)
        assertEquals(setOf(2L, 21L, 22L), subscriptionsOf(11))

        shadowOf(screen).clickMenuItem(R.id.menu_done)
        assertEquals("Your subscriptions were saved", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun discoverCategoriesFromTheDrawer() {
        signInAs("bob", "secret2")
        val intent = launch(MainActivity::class.java).openFromDrawer("Explore categories")
        assertEquals(CategoryDiscoveryActivity::class.java.name, intent.component?.className)
        val screen = launch(CategoryDiscoveryActivity::class.java, intent)
        val root = screen.window.decorView
        waitFor { visibleTexts(root).contains("Careers") }
        // The tile without an image shows the name too.
        assertEquals(listOf("Subscribed", "Explore more", "Community", "Community", "Life at Acme", "Unsubscribe", "Explore",
            "Company news", "Company news", "Official news from the Acme board", "Subscribe"), visibleTexts(root).take(11))

        // Finds the Products tile through its description, then clicks the parent of its Subscribe
        // label.
        val products = find(root, "What we make and sell")!!.parent as ViewGroup
        (find(products, "Subscribe")!!.parent as View).performClick()
        waitFor { visibleTexts(root).contains("Your subscription to Products was updated") }
        // One tap leaves four ids in this user's set, so the subscription pulls in more than the
        // tapped category.
        assertEquals(setOf(2L, 3L, 21L, 22L), subscriptionsOf(12))
        val texts = visibleTexts(root)
        // After subscribing, Products is listed ahead of the Explore heading, which is the
        // subscribed group in the order checked above.
        assertTrue(texts.indexOf("Products") < texts.indexOf("Explore"))

        // Walks up from the Careers text through its parents to the enclosing CategoryCardView and
        // taps the card itself.
        generateSequence(find(root, "Careers")) { it.parent as? View }.first { it is CategoryCardView }.performClick()
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(CategoryDetailActivity::class.java.name, detail.component?.className)
        assertEquals(4L, detail.getLongExtra("com.garlevio.android.voicestorm.CategoryId", 0))
        // The category's info is expected to be persisted locally by the time its detail screen is
        // started.
        assertTrue(CategoryInfoPersisterImpl().getInfo(4) != null)
    }

    @Test
    fun unsubscribingAParentTakesItsChildrenAlong() {
        signInAs("ann", "secret1")
        val screen = launch(ManageFeedActivity::class.java)
        val root = screen.requireViewById<View>(R.id.container)
        waitFor { visibleTexts(root).contains("Products") }
        val products = buttonOf(root, "Products")
        products.performClick()
        // Waits until the child shows Assigned, so the second tap unsubscribes a parent that has
        // children.
        waitFor { buttonOf(root, "Launches").text == "Assigned" }
        products.performClick()
        waitFor { products.text == "Subscribe" }
        assertEquals("Subscribe", buttonOf(root, "Launches").text)
        // Unsubscribing the parent also removes its children's subscriptions and leaves this user
        // with none, so Done again refuses to close the screen.
        assertTrue(subscriptionsOf(11).isEmpty())
        shadowOf(screen).clickMenuItem(R.id.menu_done)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun badgeShowsOnlyForPostsNewerThanTheLastRead() {
        // Only the latest post date for category 3 and the last-read date are compared. A null
        // last read with a known latest date shows the badge, 1000 before 2000 shows it, 3000
        // after 2000 hides it, and a category with no latest entry hides it.
        val category = DsApiCategory(id = 3)
        val latest = mapOf(3L to Date(2000))
        assertTrue(CategoryInfoHelper.isVisible(category, null, latest))
        assertTrue(CategoryInfoHelper.isVisible(category, Date(1000), latest))
        assertFalse(CategoryInfoHelper.isVisible(category, Date(3000), latest))
        assertFalse(CategoryInfoHelper.isVisible(category, null, emptyMap<Long, Date>()))
    }
}
