/*
 * Gives a navigation drawer to every activity that extends this class. onCreate wires the drawer,
 * inflates the option list from a view stub and adds a header bound to the current session.
 * createDrawerAdapter then fills the list from user privileges, community settings and the auth
 * token state. The adapter is rebuilt each time the drawer starts to open from fully closed, and
 * in onPostCreate when the drawer is already open. Clicks are routed by row id to
 * ActivityNavigator destinations or to intents. Sign-out runs through AccountsTaskFragment and
 * returns to onLogout, which clears the stored login state and restarts at the main screen.
 */
package com.garlevio.android.voicestorm.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;

import app.bindingadapters.ActivityHelper;
import app.bindingadapters.BundleBuilder;
import app.databinding.AbstractPickerItemBinding;
import app.databinding.ProfileCommunityBindingBase;

import core.AppConfigAccess;
import session.SessionManager;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.accounts.AccountsTaskFragment;
import com.garlevio.android.voicestorm.broadcast.DrawerAdapter;
import com.garlevio.android.voicestorm.customviews.QuickLinkView;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiCommunitySettings;
import com.garlevio.dsapi.v1.type.DsApiCustomLink;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiMobileAppInfo;
import com.garlevio.dsapi.v1.type.DsApiSuccess;
import com.garlevio.dsapi.v1.type.DsApiUserPrivileges;

import leaderboards.LeaderboardManager;

import account.AccountManager;
import account.FcmPrefs;

import config.FcmConfig;

import java.util.List;
import java.util.Set;

import sharing.CategoryPresenter;

import util.ApiErrorHelper;
import utils.AvatarBinder;
import utils.SearchIntents;
import utils.ThemeResources;
import util.VersionChecks;

/**
 * Base Activity that provides a navigation drawer UI. User privileges and community settings are
 * used to determine which options are available.
 * Support classes for this drawer include:
 * - {@link DrawerAdapter}
 */
public abstract class ProfileCommunityNavDrawerActivity extends HelperActivity implements
    DrawerLayout.DrawerListener, AdapterView.OnItemClickListener {

  /**
   * Offset from the previous onDrawerSlide call, where 0 is closed and 1 is fully open; it is
   * compared with the new offset to detect when opening or closing begins.
   */
  private float lastSlideOffset;
  /**
   * List inflated from the stub in onCreate; its only header is the profile header, so header
   * position 0 is the profile row.
   */
  private ListView optionList;
  private AbstractPickerItemBinding headerBinding;
  /**
   * Session captured once in onCreate; updatePointsLabel reads the balance from it, and
   * refreshUserState clears its refresh flag.
   */
  private SessionManager currentUser;
  private DrawerLayout drawerLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // When the session is redirecting, setup stops here and every field stays null, which is why
    // onBackPressed and closeDrawer check drawerLayout for null.
    if (getSessionState().isRedirecting()) {
      return;
    }
    drawerLayout = getBinding().drawerLayout;
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
    drawerLayout.addDrawerListener(this);
    setNavigationIcon(R.drawable.ic_menu,
        R.string.profile_community_drawer_open_icon_description);
    // A ViewStub can be inflated only once, so this step must run exactly once for each activity
    // instance.
    ViewStub stub = getBinding().stubProxy.getViewStub();
    View inflated = stub.inflate();
    optionList = inflated.findViewById(R.id.profile_community_option_list);
    optionList.setOnItemClickListener(this);
    optionList.setDividerHeight(0);
    currentUser = AccountManager.getInstance(this).getSession();
    // The header is inflated without attaching it, then added as a list header, so it takes header
    // position 0 in onItemClick.
    headerBinding = DataBindingUtil.inflate(getLayoutInflater(),
        R.layout.profile_community_header, optionList, false);
    headerBinding.setItem(currentUser);
    headerBinding.setColor(VoiceStormApp.getInstance().getPrimaryColor());
    optionList.addHeaderView(headerBinding.getRoot());
    // Sets the points label now; the label stays hidden until leaderboards have loaded.
    updatePointsLabel();
  }

  @Override
  public void onBackPressed() {
    // Back first closes an open drawer and leaves the activity only when the drawer is already
    // closed.
    if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.closeDrawer(GravityCompat.START);
    } else {
      super.onBackPressed();
    }
  }

  private void closeDrawer() {
    if (null != drawerLayout) {
      drawerLayout.closeDrawer(GravityCompat.START);
    }
  }

  /**
   * onPostCreate callback; if the drawer is open, ensure its data is refreshed.
   */
  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Normally the adapter is built only when a slide starts from the closed state, so a drawer
    // that is already open here would show no entries without this rebuild.
    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
      refreshAdapter();
    }
  }

  /**
   * Refresh the drawer header if the session needs it.
   */
  @Override
  protected void onStart() {
    super.onStart();
    // Only the header is rebound here; the option list waits for the next drawer open.
    if (AccountManager.getInstance(this).getSession().isRefreshNeeded()) {
      headerBinding.setItem(AccountManager.getInstance(this).getSession());
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar home button set by setNavigationIcon opens the drawer instead of navigating up.
    if (item.getItemId() == android.R.id.home) {
      openDrawer();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Helper method to open an {@link ActivityNavigator.ActivityDestination}.
   *
   * @param destination of type {@link ActivityNavigator.ActivityDestination}
   */
  private void openScreen(ActivityNavigator.ActivityDestination destination) {
    openScreenWithArgs(destination, null);
  }

  /**
   * Helper method to open an {@link ActivityNavigator.ActivityDestination} with optional parameters.
   *
   * @param destination of type {@link ActivityNavigator.ActivityDestination}
   * @param args        optional {@link Bundle} with parameter data
   */
  private void openScreenWithArgs(ActivityNavigator.ActivityDestination destination, Bundle args) {
    ActivityNavigator.navigate(this, destination, args);
  }

  /**
   * Once leaderboards are loaded, adds the 'Leaderboard' entry into the supplied {@link DrawerAdapter},
   * updates the point total and removes the 'LeaderboardManager' observer.
   */
  private void addLeaderboardItem(DrawerAdapter drawerAdapter, int menuIcon) {
    // Acts only once data is loaded; it inserts the entry with the value passed from
    // createDrawerAdapter, refreshes the points label, then removes this activity's observers so
    // the insert runs once for that load.
    LeaderboardManager currentLeaderboards = LeaderboardManager.instance;
    if (currentLeaderboards.isLoaded()) {
      drawerAdapter.addItemAt(R.string.profile_community_drawer_item_leaderboards, menuIcon);
      updatePointsLabel();
      currentLeaderboards.getLiveData().removeObservers(this);
    }
  }

  /**
   * Leaderboard data changed; try to add the entry once the option list is ready.
   */
  private void onLeaderboardsChanged(DrawerAdapter drawerAdapter, int position, Set leaderboards) {
    // Posting to the list queue defers the insert until the list has handled its pending work; the
    // forwarded position becomes the second argument of addLeaderboardItem.
    optionList.post(() -> addLeaderboardItem(drawerAdapter, position));
  }

  /**
   * Builds the drawer adapter with entries based on the current user's privileges and the
   * community settings.
   */
  private DrawerAdapter createDrawerAdapter() {
    // Entries appear in the order they are added: personal items, the managers, members, share
    // settings and custom links sections, then the switch community row and the footer items.
    DrawerAdapter drawerAdapter;
    int optionsMenuPosition;
    SessionManager manager = AccountManager.getInstance(this).getSession();
    DsApiUserPrivileges privileges = manager.getPrivileges();
    DsApiCommunitySettings settings = AppConfigAccess.getInstance().getConfig();
    drawerAdapter = new DrawerAdapter(getActivityContext(), R.layout.item_profile_community_nav_drawer);
    drawerAdapter.addItem(R.string.profile_community_drawer_item_saved_items);
    drawerAdapter.addItem(R.string.profile_community_drawer_item_manage_subscriptions);
    if (settings.enableCategoryDiscovery) {
      drawerAdapter.addItem(R.string.profile_community_drawer_item_explore_categories);
    }
    // Whether FcmConfig has an auth token picks between two sets of entries: without one, the
    // community code and switch community rows appear; with one, only sign out is added.
    if (null == FcmConfig.getAuthToken()) {
      drawerAdapter.addItem(R.string.profile_community_drawer_item_community_code);
    }
    if (manager.isManager()) {
      drawerAdapter.addHeader(R.string.profile_community_drawer_item_managers);
      drawerAdapter.addItem(R.string.profile_community_drawer_item_broadcasts);
    }
    // The members header appears when at least one of its three items will follow it, so the
    // section is never left empty.
    if (settings.enableUserDirectory || settings.enableLeaderboards || settings.enableInviteContacts) {
      drawerAdapter.addHeader(R.string.profile_community_drawer_item_members);
    }
    if (settings.enableUserDirectory) {
      drawerAdapter.addItem(R.string.profile_community_drawer_item_user_directory);
    }
    if (settings.enableLeaderboards) {
      drawerAdapter.addItem(R.string.profile_community_drawer_item_leaderboards);
      // Index of the leaderboard row just added; for example, with six rows the count is 6 and the
      // index is 5. It is assigned only once, so the lambda below can capture it.
      optionsMenuPosition = drawerAdapter.getCount() - 1;
      LeaderboardManager currentLeaderboards = LeaderboardManager.instance;
      currentLeaderboards.load(manager.getUserId());
      // Each adapter rebuild loads the leaderboards again and registers a new observer tied to the
      // new adapter and to this activity's lifecycle.
      currentLeaderboards.getLiveData().observe(this, x -> onLeaderboardsChanged(drawerAdapter, optionsMenuPosition, x));
      updatePointsLabel();
    }
    if (settings.enableInviteContacts) {
      drawerAdapter.addItem(R.string.profile_community_drawer_item_invite);
    }
    if (privileges.canSharePosts || privileges.canSubmitPosts) {
      drawerAdapter.addHeader(R.string.profile_community_drawer_label_share_settings);
    }
    if (privileges.canSharePosts) {
      drawerAdapter.addItem(R.string.profile_community_drawer_item_social_accounts);
      drawerAdapter.addItem(R.string.profile_community_drawer_item_my_shares);
      drawerAdapter.addItem(R.string.profile_community_drawer_item_scheduled_shares);
    }
    if (privileges.canSubmitPosts) {
      drawerAdapter.addItem(R.string.profile_community_drawer_item_approved_posts);
    }

    List<DsApiCustomLink> customLinks = ActivityHelper.getCustomLinks();
    // A null or empty link list adds neither the header nor any rows.
    if (null != customLinks && 0 < customLinks.size()) {
      drawerAdapter.addHeader(R.string.profile_community_drawer_label_custom_links);
      for (DsApiCustomLink cl : customLinks) {
        drawerAdapter.addCustomLink(cl);
      }
    }

    drawerAdapter.build();
    // The switch community row uses its own inflated view, which shows the community's translated
    // name and the avatar instead of a plain text row.
    if (null == FcmConfig.getAuthToken()) {
      ProfileCommunityBindingBase binding =
          ProfileCommunityBindingBase.inflate(getLayoutInflater(), optionList, false);
      binding.titleView.setText(AppConfigAccess.getInstance().currentCommunity().translatedName);
      binding.subtitleView.setText(getString(R.string.profile_community_drawer_item_switch_community));
      AvatarBinder.bind(binding.imageView);
      drawerAdapter.addItemWithView(R.string.profile_community_drawer_item_switch_community, binding.getRoot());
    }
    if (settings.enableDivisions) {
      drawerAdapter.addFooterItem(R.string.profile_community_drawer_item_divisions);
    }
    drawerAdapter.addFooterItem(R.string.profile_community_drawer_item_settings);
    drawerAdapter.addFooterItem(R.string.profile_community_drawer_item_about);
    drawerAdapter.addFooterItem(R.string.profile_community_drawer_item_terms_and_conditions);
    DsApiMobileAppInfo info = AppConfigAccess.getInstance().currentCommunity().mobileApps.android;
    String installedVersion = FcmPrefs.getPackageInfo(this).versionName;
    // The update entry needs both a non-empty download URL and a version check that finds the
    // installed version older than the update-message version.
    if (!TextUtils.isEmpty(info.downloadUrl) &&
        VersionChecks.Compare.isUpdateRequired(info.updateMessageVersion, installedVersion)) {
      drawerAdapter.addFooterItem(R.string.profile_community_drawer_item_update_app);
    }
    drawerAdapter.addFooterItem(R.string.profile_community_drawer_item_send_feedback);
    drawerAdapter.addFooterItem(R.string.profile_community_drawer_item_member_help);
    drawerAdapter.addFooterItem(R.string.profile_community_drawer_item_licenses);
    // Debug entries appear only in builds whose manifest marks the application as debuggable.
    if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
      drawerAdapter.addFooterItem(R.string.profile_community_drawer_item_debug);
    }
    if (null != FcmConfig.getAuthToken()) {
      drawerAdapter.addFooterItem(R.string.profile_community_drawer_item_sign_out);
    }
    return drawerAdapter;
  }

  /**
   * Open the drawer.
   */
  protected void openDrawer() {
    drawerLayout.openDrawer(GravityCompat.START);
  }

  @Override
  public void onDrawerSlide(View drawerView, float slideOffset) {
    // Opening is detected when the offset leaves 0 (for example 0 to 0.1) and closing when it
    // leaves 1 (for example 1 to 0.95); offsets in between trigger neither.
    if (0 == lastSlideOffset && 0 < slideOffset) {
      // We are starting to open
      refreshUserState();
    } else if (1 == lastSlideOffset && slideOffset < 1) {
      // We started to close
      onDrawerStartClosing();
    }
    lastSlideOffset = slideOffset;

    // The toolbar fades opposite to the drawer: at an offset of 0.25 its visible children get an
    // alpha of 0.75, and at full open they get 0.
    if (null != toolbar) {
      setToolbarAlpha(toolbar, 1.0f - slideOffset);
    }
  }

  private static void setToolbarAlpha(Toolbar toolbar, float alpha) {
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      View v = toolbar.getChildAt(i);
      // Only visible children are faded; hidden children keep whatever alpha they had.
      if (v.getVisibility() == View.VISIBLE) {
        v.setAlpha(alpha);
      }
    }
  }

  private void onDrawerStartClosing() {

  }

  private void refreshUserState() {
    // Rebinds the header to the latest session and clears the refresh flag, so onStart skips the
    // rebind until the session marks itself stale again, then rebuilds the option list.
    headerBinding.setItem(AccountManager.getInstance(this).getSession());
    currentUser.setRefreshNeeded(false);
    refreshAdapter();
  }

  @Override
  public void onDrawerClosed(View drawerView) {

  }

  @Override
  public void onDrawerStateChanged(int newState) {

  }

  @Override
  public void onDrawerOpened(@NonNull View drawerView) {
    // Moves focus to the list and hides the soft keyboard so typing does not carry on into views
    // behind the drawer.
    optionList.requestFocus();
    hideKeyboard(drawerView);
  }

  /**
   * Set the points label within the drawer header.
   */
  private void updatePointsLabel() {
    // Called from onCreate, after leaderboards load, and on each adapter build, so the text and
    // visibility follow the current balance.
    headerBinding.subtitleView.setText(
        getString(R.string.user_points, currentUser.getUser().pointBalance));
    // The label is visible only when leaderboards are enabled, the balance is above 0, and the
    // leaderboards are loaded. For example, a balance of 0 always hides it.
    headerBinding.subtitleView.setVisibility(
        !AppConfigAccess.getInstance().getConfig().enableLeaderboards || 0 >= currentUser.getUser().pointBalance || !LeaderboardManager.instance.isLoaded() ? View.GONE : View.VISIBLE);
  }

  /**
   * Recreate the {@link DrawerAdapter}.
   */
  protected void refreshAdapter() {
    optionList.setAdapter(createDrawerAdapter());
  }

  @Override
  public void onItemClick(AdapterView adapterView, View view, int menuItem, long id) {
    // Positions below the header count belong to header views; of these only position 0, the
    // profile header, does anything.
    if (menuItem < optionList.getHeaderViewsCount()) {
      // User clicked the header - allow the current user to view/edit their profile.
      if (0 == menuItem) {
        ActivityNavigator.openProfile(getActivityContext(), currentUser.getUserId());
      }
    } else if (view.getTag() instanceof DsApiCustomLink) {
      QuickLinkView.open(this, (DsApiCustomLink) view.getTag(), DsApiEnums.CustomLinkTypeEnum.MobileMenu);
    } else {
      // The row id is matched against the same string resource ids given to the adapter's add
      // methods, so a new drawer entry needs both an add call and a case here.
      switch ((int) id) {
        case R.string.profile_community_drawer_item_saved_items:
          openScreen(ActivityNavigator.ActivityDestination.Bookmark);
          break;
        case R.string.profile_community_drawer_item_manage_subscriptions:
          openScreen(ActivityNavigator.ActivityDestination.ManageFeed);
          break;
        case R.string.profile_community_drawer_item_explore_categories:
          openScreen(ActivityNavigator.ActivityDestination.CategoryDiscovery);
          break;
        case R.string.profile_community_drawer_item_leaderboards:
          // Leaderboards open for the signed-in user, whose id is passed in the bundle.
          Bundle args = BundleBuilder.create()
                                    .putLong("com.garlevio.android.voicestorm.UserId", AccountManager.getInstance(this).getSession().getUserId())
                                    .build();
          openScreenWithArgs(ActivityNavigator.ActivityDestination.AllLeaderboards, args);
          break;
        case R.string.profile_community_drawer_item_user_directory:
          openScreen(ActivityNavigator.ActivityDestination.UserDirectory);
          break;
        case R.string.profile_community_drawer_item_settings:
          openScreen(ActivityNavigator.ActivityDestination.Settings);
          break;
        case R.string.profile_community_drawer_item_divisions:
          openScreen(ActivityNavigator.ActivityDestination.Divisions);
          break;
        case R.string.profile_community_drawer_item_social_accounts:
          openScreen(ActivityNavigator.ActivityDestination.AddChannel);
          break;
        case R.string.profile_community_drawer_item_my_shares:
          // My shares and scheduled shares open the same destination; only the schedule type name
          // in the bundle differs.
          args = BundleBuilder.create()
                             .putString("com.garlevio.android.voicestorm.ShareScheduleType", CategoryPresenter.SHARED.name())
                             .build();
          openScreenWithArgs(ActivityNavigator.ActivityDestination.MyShares, args);
          break;
        case R.string.profile_community_drawer_item_scheduled_shares:
          args = BundleBuilder.create()
                             .putString("com.garlevio.android.voicestorm.ShareScheduleType", CategoryPresenter.SCHEDULED.name())
                             .build();
          openScreenWithArgs(ActivityNavigator.ActivityDestination.MyShares, args);
          break;
        case R.string.profile_community_drawer_item_broadcasts:
          openScreen(ActivityNavigator.ActivityDestination.ManagerBroadcast);
          break;
        case R.string.profile_community_drawer_item_community_code:
          openScreen(ActivityNavigator.ActivityDestination.CommunityCode);
          break;
        case R.string.profile_community_drawer_item_invite:
          openScreen(ActivityNavigator.ActivityDestination.Invite);
          break;
        case R.string.profile_community_drawer_item_approved_posts:
          openScreen(ActivityNavigator.ActivityDestination.SubmittedPost);
          break;
        case R.string.profile_community_drawer_item_switch_community:
          openScreen(ActivityNavigator.ActivityDestination.Accounts);
          break;
        case R.string.profile_community_drawer_item_about:
          openScreen(ActivityNavigator.ActivityDestination.About);
          break;
        case R.string.profile_community_drawer_item_terms_and_conditions:
          openScreen(ActivityNavigator.ActivityDestination.Terms);
          break;
        case R.string.profile_community_drawer_item_send_feedback:
          sendFeedback();
          break;
        case R.string.profile_community_drawer_item_sign_out:
          startLogout();
          break;
        case R.string.profile_community_drawer_item_debug:
          openScreen(ActivityNavigator.ActivityDestination.Debug);
          break;
        case R.string.profile_community_drawer_item_member_help:
          // Help and licenses open inside WebActivity with a fixed URL; only licenses also passes
          // a title.
          Intent intent = new Intent(getActivityContext(), WebActivity.class);
          intent.putExtra(
              "com.garlevio.android.voicestorm.PostUrl",
              "https://support.vendor.example/hc/en-us/categories/360000076612-Member-Guide");
          startActivity(intent);
          break;
        case R.string.profile_community_drawer_item_licenses:
          intent = new Intent(getActivityContext(), WebActivity.class);
          intent.putExtra(
              "com.garlevio.android.voicestorm.PostUrl",
              "https://static.vendor.example/licenses/android/licenses.html");
          intent.putExtra("com.garlevio.android.voicestorm.WebActivityTitle",
              getString(R.string.profile_community_drawer_item_licenses));
          startActivity(intent);
          break;
        case R.string.profile_community_drawer_item_update_app:
          // Opens the community's download URL in an external viewer; the entry exists only when
          // createDrawerAdapter found a non-empty URL.
          intent = new Intent(Intent.ACTION_VIEW,
              Uri.parse(AppConfigAccess.getInstance().currentCommunity().mobileApps.android.downloadUrl));
          startActivity(intent);
          break;
      }
    }
    // The drawer closes after every click, including header taps and unmatched ids.
    closeDrawer();
  }

  private void startLogout() {
    Log.d("ProfileCommunityNDA", "logout: " + this);
    // The callback refers to onLogout by its name as a string, so that method's name and
    // parameters must stay in step with this call.
    AccountsTaskFragment accountsTaskFragment = AccountsTaskFragment.get(getSupportFragmentManager());
    accountsTaskFragment.logout(createCallback("onLogout"));
  }

  private void sendFeedback() {
    String subject = getString(R.string.feedback_subject, AppConfigAccess.getInstance().currentCommunity().translatedName);
    // Builds an email with a subject that includes the community name and a recipient from
    // resources, then shows a chooser so the user picks the mail app.
    Intent intent = SearchIntents.buildEmailIntent(getActivityContext(),
        subject,
        null,
        new String[]{getString(R.string.feedback_recipient)},
        null);
    startActivity(Intent.createChooser(intent,
        getString(R.string.send_feedback)));
  }

  @CallbackKeep
  public void onLogout(int progress,
                       DsApiResponse<DsApiSuccess> prefResult,
                       DsApiResponse<DsApiSuccess> registrationResult) {
    // An error dialog is shown only when progress is negative and both responses exist; in every
    // case the clearing below still runs.
    if (!DsApiUtilities.isSuccess(prefResult) || !DsApiUtilities.isSuccess(registrationResult)) {
      if (progress < 0 && null != prefResult && null != registrationResult) {
        ThemeResources.showDialog(getActivityContext(),
            ApiErrorHelper.buildErrorMessage(getActivityContext(), null, prefResult.error, registrationResult.error));
      }
    }
    // The registration token is written back before clearToken runs, then login info and the
    // ActivityHelper caches are cleared, in that order.
    FcmPrefs.setFcmRegistrationToken(this, FcmPrefs.getFcmRegistrationToken(this));
    FcmPrefs.clearToken(this);
    AccountManager.clearLoginInfo(this);
    ActivityHelper.clearAll();
    // Starting Main with NEW_TASK and CLEAR_TASK removes every activity of the signed-out session
    // from the back stack.
    ActivityNavigator.navigate(this, ActivityNavigator.ActivityDestination.Main, null,
        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    finish();
  }
}
