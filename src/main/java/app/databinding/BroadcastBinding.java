/*
 * Binds the manager broadcast layout to two variables, a fragment and a selected id, and routes
 * link-button clicks back to that fragment. Each setter records which variable changed as a bit in
 * dirtyFlags (1 fragment, 2 selected id, 4 full rebind) and requests a rebind. executeBindings
 * later takes and clears those bits under the lock and updates only the views they cover. The
 * fragment bit alone updates no view, because the fragment is read only when a click arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindingadapters.BindingAdapters;
import app.callback.BroadcastReportClickListener;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.broadcast.ManagerBroadcastFragment;
import com.garlevio.android.voicestorm.customviews.LinkButton;
import com.garlevio.dscore.ui.components.DsTextView;

public class BroadcastBinding extends ManagerBroadcastBinding implements BroadcastReportClickListener.CallbackHandler {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	@Nullable
	private static final SparseIntArray viewIndexMap = new SparseIntArray();

	static {
		// Maps layout ids to slots in the array built by mapBindings. Slots 0 to 2 are not in this
		// map and hold the root, list and link button, so the constructor reads slot 5 as the
		// empty card, slot 6 as its title, and so on.
		viewIndexMap.put(R.id.placeholder_view, 3);
		viewIndexMap.put(R.id.lower_broadcast_loading, 4);
		viewIndexMap.put(R.id.empty_card, 5);
		viewIndexMap.put(R.id.empty_title, 6);
	}

	@NonNull
	private final FrameLayout rootFrame;
	@Nullable
	private final View.OnClickListener clickListener;
	/**
	 * The -1 marks every bit dirty until the constructor's invalidateAll narrows it to 4.
	 */
	private long dirtyFlags = -1L;

	public BroadcastBinding(DataBindingComponent zone, @NonNull View view) {
		// 7 is the slot count, one past the highest index 6 used in viewIndexMap.
		this(zone, view, ViewDataBinding.mapBindings(zone, view, 7, BroadcastBinding.includedLayouts, BroadcastBinding.viewIndexMap));
	}

	// Invoked by the link button's click listener
	@Override
	public final void _internalCallbackOnClick(int type, View view) {
		// Reads the field into a local so the null check and the call see the same fragment; with
		// no fragment set, the click does nothing.
		ManagerBroadcastFragment broadcastFragment = this.fragment;
		boolean fragmentIsNonNull = broadcastFragment != null;
		if (fragmentIsNonNull) {
			broadcastFragment.onLinkButtonClicked();
		}
	}

	@SuppressWarnings("unused")
	@Override
	protected void executeBindings() {
		long finDirtyFlags = 0L;
		// Copies and clears the flags under the lock, so a setter that runs on another thread
		// during this pass sets bits that survive for the next pass.
		synchronized (this) {
			finDirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final Integer selectedId = this.selectedId;
		int selectedIdSafeUnbox = 0;
		// Mask 6 is the selected id bit (2) or the full rebind bit (4). With only the fragment bit
		// set, 1 & 6 is 0 and the text color is left alone.
		long dirtyFlag = finDirtyFlags & 6L;
		if (dirtyFlag != 0L) {
			// safeUnbox turns a null id into 0, so the link button's color becomes 0 when no id
			// has been set.
			selectedIdSafeUnbox = ViewDataBinding.safeUnbox(selectedId);
		}
		if (dirtyFlag != 0L) {
			this.linkButton.setTextColor(selectedIdSafeUnbox);
		}
		// Bit 4 is set only by invalidateAll, so the listener and list dividers are applied on the
		// first pass and after later full invalidations, not on each variable change.
		if ((finDirtyFlags & 4L) != 0L) {
			this.linkButton.setOnClickListener(this.clickListener);
			BindingAdapters.setDividers(this.list, true);
		}
	}

	@Override
	public void setSelectedId(@Nullable Integer value) {
		this.selectedId = value;
		synchronized (this) {
			this.dirtyFlags |= 2L;
		}
		// 1 is the property id reported to observers for selectedId, the same id that setVariable
		// routes to this setter.
		@SuppressWarnings("deprecation") final int finDirtyFlags = 1;
		super.notifyPropertyChanged(finDirtyFlags);
		super.requestRebind();
	}

	@Override
	public void setFragment(@Nullable ManagerBroadcastFragment manager) {
		this.fragment = manager;
		synchronized (this) {
			this.dirtyFlags |= 1L;
		}
		// 29 is the fragment's property id, matching fragmentVariable in setVariable.
		@SuppressWarnings({
				"deprecation",
				"unused"
		}) final int finDirtyFlags = 29;
		super.notifyPropertyChanged(finDirtyFlags);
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
			// Replaces the flags rather than ORing into them, because 4 alone already makes
			// executeBindings update every view it handles.
			this.dirtyFlags = 4L;
		}
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Finds the annotated variable and compares it against the supplied variable
		boolean shouldSet = true;
		@SuppressWarnings({
				"unused",
				"deprecation"
		}) final int fragmentVariable = 29, selectedIdVariable = 1;
		// Any id other than 29 or 1 returns false. The casts require the value to have the
		// setter's type.
		if (fragmentVariable == variableId) {
			this.setFragment((ManagerBroadcastFragment) variable);
		} else {
			if (selectedIdVariable == variableId) {
				this.setSelectedId((Integer) variable);
			} else {
				shouldSet = false;
			}
		}
		return shouldSet;
	}

	@SuppressWarnings({
			"ConstantConditions",
			"deprecation",
			"rawtypes",
			"unused"
	})
	private BroadcastBinding(DataBindingComponent zone, @NonNull View view, Object[] bindings) {
		// Slot numbers come from mapBindings, and each cast must match the view type at that slot
		// in the layout or construction fails.
		super(
				zone,
				view,
				0,
				(LinkButton) bindings[2],
				(LinearLayout) bindings[5], // emptyCard
				(DsTextView) bindings[6], // emptyTitle
				(ProgressBar) bindings[4], // lowerBroadcastLoading
				(RecyclerView) bindings[1], // list
				(View) bindings[3] // placeholderView
		);
		// Clears the tags that mapBindings used to locate these views.
		this.linkButton.setTag(null);
		this.list.setTag(null);
		this.rootFrame = (FrameLayout) bindings[0];
		this.rootFrame.setTag(null);
		// Tags the root with this binding so the binding can be looked up from the view later.
		this.setRootTag(view);
		// Id 1 comes back as the type argument of _internalCallbackOnClick, which ignores it; only
		// this one listener is created.
		this.clickListener = new BroadcastReportClickListener(this, 1);
		// Sets the full-rebind bit so the first pass binds every view.
		this.invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int id, Object object, int modIndex) {
		return false;
	}
}
