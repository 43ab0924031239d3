/*
 * Binds a profile presenter and two flags, editable and following, to the profile layout's views.
 * Each setter stores its value, ORs one bit into dirtyFlags, notifies observers with the
 * variable's property id and requests a rebind. executeBindings then takes and clears the flags
 * under the lock and updates only the view groups whose mask overlaps them. setLoading stores its
 * value without marking anything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bindingadapters.BindingAdapters;
import app.profile.ProfilePresenter;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.DsButton;
import com.garlevio.dsapi.v1.type.DsApiPostStatistics;
import com.garlevio.dsapi.v1.type.DsApiUser;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Concrete profile binding. Bit 1 marks user, bit 4 following, bit 8 editable, and bit 16 a full
 * rebind.
 */
public class ProfileBindingImpl extends ProfileBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	@Nullable
	private static final SparseIntArray viewIndexMap = new SparseIntArray();

	static {
		// Slots 14 to 30 come from these ids. Slots 0 to 13 are not in this map, so mapBindings
		// needs 31 slots in all.
		viewIndexMap.put(R.id.profile_scroll, 14);
		viewIndexMap.put(R.id.profile_profile_fields, 15);
		viewIndexMap.put(R.id.profile_profile_edit_profile, 16);
		viewIndexMap.put(R.id.profile_profile_buttons_container, 17);
		viewIndexMap.put(R.id.profile_profile_message_button_container, 18);
		viewIndexMap.put(R.id.profile_profile_email_button_container, 19);
		viewIndexMap.put(R.id.profile_profile_phone_button_container, 20);
		viewIndexMap.put(R.id.profile_leaderboard, 21);
		viewIndexMap.put(R.id.profile_leaderboard_points_container, 22);
		viewIndexMap.put(R.id.profile_leaderboard_three_points_container, 23);
		viewIndexMap.put(R.id.profile_leaderboard_active_points_container, 24);
		viewIndexMap.put(R.id.profile_leaderboard_all_time_points_container, 25);
		viewIndexMap.put(R.id.profile_leaderboard_summary_container, 26);
		viewIndexMap.put(R.id.profile_leaderboard_divider_1, 27);
		viewIndexMap.put(R.id.profile_leaderboard_leaderboards, 28);
		viewIndexMap.put(R.id.profile_leaderboard_divider_2, 29);
		viewIndexMap.put(R.id.profile_leaderboard_view_leaderboards, 30);
	}

	/**
	 * Filled from slot 9, and shown or hidden from editable in executeBindings.
	 */
	@NonNull
	private final LinearLayout pointsContainer;
	/**
	 * Filled from slot 7, and set to the user's point balance when the user bit or the full-rebind
	 * bit is dirty.
	 */
	@NonNull
	private final DsTextView pointBalanceText;
	/**
	 * The -1 lasts only until the constructor's invalidateAll replaces it with 16.
	 */
	private long dirtyFlags = -1L;

	public ProfileBindingImpl(DataBindingComponent zone, @NonNull View view) {
		this(zone, view, ViewDataBinding.mapBindings(zone, view, 31, includedLayouts, viewIndexMap));
	}

	@SuppressWarnings("unused")
	@Override
	protected void executeBindings() {
		long finDirtyFlags = 0L;
		synchronized (this) {
			finDirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		// Copies the variables into locals so the whole pass works from one set of values even if
		// a setter runs meanwhile.
		final ProfilePresenter user = this.user;
		final boolean editable = this.editable;
		final boolean following = this.following;
		String stringValue = null;
		long score = 0L;
		DsApiPostStatistics stats = null;
		long myAwards = 0L;
		// 0x11 is the user bit (1) or a full rebind (16). For example, after setUser alone the
		// flags are 1, so 1 & 0x11 is 1 and the text fields are recomputed.
		long dirtyFlag = finDirtyFlags & 0x11L;
		String upvoteCount = null, downvoteCount = null, impressionCount = null, commentCount = null,
				pointsAwarded = null, shareCountText = null;
		if (dirtyFlag != 0L) {
			// A null presenter, or a presenter with no user, leaves the score, balance and
			// statistics at 0, so every text shows "0" rather than being empty.
			final DsApiUser apiUser = user != null ? user.getUser() : null;
			if (apiUser != null) {
				stats = apiUser.statistics;
				score = apiUser.unredeemedPoints;
				myAwards = apiUser.pointBalance;
			}
			long clickCount = 0L, reactionCount = 0L, shareCount = 0L, impressions = 0L;
			if (stats != null) {
				clickCount = stats.clickCount;
				reactionCount = stats.reactionCount;
				impressions = stats.impressionCount;
				shareCount = stats.shareCount;
			}
			// Each long becomes its decimal string; a balance of 1250 gives "1250".
			final String myScore = String.valueOf(score);
			stringValue = String.valueOf(myAwards);
			final String clicks = String.valueOf(clickCount);
			final String reactCount = String.valueOf(reactionCount);
			final String impCount = String.valueOf(impressions);
			final String cnt = String.valueOf(shareCount);
			upvoteCount = myScore;
			commentCount = stringValue;
			impressionCount = clicks;
			pointsAwarded = impCount;
			downvoteCount = reactCount;
			shareCountText = cnt;
		}
		// 0x14 is following (4) or a full rebind (16). After setEditable alone the flags are 8, so
		// 8 & 0x14 is 0 and the header visibility is left alone, while 8 & 0x18 is nonzero and
		// updates the points container.
		final long dirtyFlagEditableFollowing = finDirtyFlags & 0x14L;
		// 0x18 means bit 8 or a full rebind. It drives pointsContainer visibility from editable.
		final long dirtyFlagAll = finDirtyFlags & 0x18L;
		if (dirtyFlag != 0L) {
			// Runs only under the user or full-rebind mask. pointBalanceText and statsText both
			// receive the balance string.
			TextViewBindingAdapter.setText(this.pointBalanceText, commentCount);
			TextViewBindingAdapter.setText(this.bioText, upvoteCount);
			TextViewBindingAdapter.setText(this.statsText, commentCount);
			TextViewBindingAdapter.setText(this.locationText, impressionCount);
			TextViewBindingAdapter.setText(this.joinedText, pointsAwarded);
			TextViewBindingAdapter.setText(this.titleText, downvoteCount);
			TextViewBindingAdapter.setText(this.statusText, shareCountText);
		}
		if (dirtyFlagAll != 0L) {
			BindingAdapters.setVisible(this.pointsContainer, editable);
		}
		if (dirtyFlagEditableFollowing != 0L) {
			BindingAdapters.setVisible(this.profileHeader, following);
		}
		// Bit 16 is set only by invalidateAll, so this block also runs again whenever
		// invalidateAll is called later.
		if ((finDirtyFlags & 0x10L) != 0L) {
			// One-time setup on the first binding pass
			final float forty = 40.0F;
			// The same value of 40 is passed to all three buttons.
			BindingAdapters.setSize(this.shareButton, forty);
			BindingAdapters.setSize(this.editButton, forty);
			BindingAdapters.setSize(this.moreButton, forty);
			BindingAdapters.setSelected(this.nameText, true);
		}
	}

	@Override
	public void setEditable(boolean value) {
		this.editable = value;
		synchronized (this) {
			this.dirtyFlags |= 8L;
		}
		// 9 is the property id for editable, the id that setVariable routes to this setter.
		final int int33 = 9;
		super.notifyPropertyChanged(int33);
		super.requestRebind();
	}

	@Override
	public void setFollowing(boolean value) {
		this.following = value;
		synchronized (this) {
			this.dirtyFlags |= 4L;
		}
		// 30 is the property id for following, matching its branch in setVariable.
		final int int30 = 30;
		super.notifyPropertyChanged(int30);
		super.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces the flags with 16 alone. Because 16 lies inside the 0x11, 0x14 and 0x18
			// masks, one full pass refreshes every bound view.
			this.dirtyFlags = 16L;
		}
		super.requestRebind();
	}

	@Override
	public void setUser(@Nullable ProfilePresenter value) {
		this.user = value;
		synchronized (this) {
			this.dirtyFlags |= 1L;
		}
		// 69 is the property id for user, matching its branch in setVariable.
		final int int69 = 69;
		super.notifyPropertyChanged(int69);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(final int variableId, final Object variable) {
		// Ids 69, 33, 30 and 9 select user, loading, following and editable, and any other id
		// returns false. The Boolean values must be non-null, because each setter takes a
		// primitive.
		if (69 == variableId) {
			this.setUser((ProfilePresenter) variable);
		} else if (33 == variableId) {
			this.setLoading((Boolean) variable);
		} else if (30 == variableId) {
			this.setFollowing((Boolean) variable);
		} else if (9 == variableId) {
			this.setEditable((Boolean) variable);
		} else {
			return false;
		}
		return true;
	}

	@SuppressWarnings({
			"ConstantConditions",
			"deprecation",
			"rawtypes",
			"unused"
	})
	private ProfileBindingImpl(DataBindingComponent zone, @NonNull View view, final Object[] bindings) {
		// Hands the slots to ProfileBinding in its parameter order, not slot order, and each cast
		// must match the view type at that slot in the layout.
		super(
				zone,
				view,
				0,
				(LinearLayout) bindings[8], // profileHeader
				(LinearLayout) bindings[21], // profileLeaderboard
				(DsTextView) bindings[5], // profileLeaderboardActivePoints
				(LinearLayout) bindings[24], // profileLeaderboardActivePointsContainer
				(DsTextView) bindings[6], // profileLeaderboardAllTimePoints
				(LinearLayout) bindings[25], // profileLeaderboardAllTimePointsContainer
				(View) bindings[27], // profileLeaderboardDivider1
				(View) bindings[29], // profileLeaderboardDivider2
				(TableLayout) bindings[28], // profileLeaderboardLeaderboards
				(FrameLayout) bindings[22], // profileLeaderboardPointsContainer
				(LinearLayout) bindings[26], // profileLeaderboardSummaryContainer
				(LinearLayout) bindings[23], // profileLeaderboardThreePointsContainer
				(DsButton) bindings[30], // profileLeaderboardViewLeaderboards
				(LinearLayout) bindings[17], // profileProfileButtonsContainer
				(DsButton) bindings[16], // profileProfileEditProfile
				(ImageButton) bindings[3], // profileProfileEmailButton
				(LinearLayout) bindings[19], // profileProfileEmailButtonContainer
				(TableLayout) bindings[15], // profileProfileFields
				(ImageButton) bindings[2], // profileProfileMessageButton
				(LinearLayout) bindings[18], // profileProfileMessageButtonContainer
				(ImageButton) bindings[4], // profileProfilePhoneButton
				(LinearLayout) bindings[20], // profileProfilePhoneButtonContainer
				(DsTextView) bindings[1], // profileProfileScore
				(NestedScrollView) bindings[14], // profileScroll
				(DsTextView) bindings[11], // profileStatusBio
				(DsTextView) bindings[13], // profileStatusJoinedDate
				(DsTextView) bindings[12], // profileStatusLocation
				(DsTextView) bindings[10], // profileStatusStats
				(SwipeRefreshLayout) bindings[0] // refreshLayout
		);
		// These two views are not fields of ProfileBinding and are kept as private fields of this
		// class.
		this.pointBalanceText = (DsTextView) bindings[7];
		this.pointBalanceText.setTag(null);
		this.pointsContainer = (LinearLayout) bindings[9];
		this.pointsContainer.setTag(null);
		// Clears the mapping tags on every view that executeBindings updates, plus the root, and
		// then tags the root with this binding.
		this.profileHeader.setTag(null);
		this.bioText.setTag(null);
		this.statsText.setTag(null);
		this.shareButton.setTag(null);
		this.editButton.setTag(null);
		this.moreButton.setTag(null);
		this.nameText.setTag(null);
		this.locationText.setTag(null);
		this.joinedText.setTag(null);
		this.titleText.setTag(null);
		this.statusText.setTag(null);
		this.refreshLayout.setTag(null);
		this.setRootTag(view);
		// Marks a full rebind so the first pass sets the texts, the visibility, the button sizes
		// and the name selection.
		this.invalidateAll();
	}

	@Override
	public void setLoading(boolean value) {
		// Only stores the value: no bit is set and no rebind is requested, so no view changes in
		// response.
		this.loading = value;
	}

	@Override
	protected boolean onFieldChange(final int id, final Object object, final int modIndex) {
		return false;
	}
}
