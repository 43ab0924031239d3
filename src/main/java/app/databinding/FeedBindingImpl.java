/*
 * Connects the feed layout's root frame, header, list and lower loading bar to the fields of
 * FeedBinding, and binds no variables. dirtyFlags only records that a pass is pending:
 * invalidateAll sets it to 1, and executeBindings resets it to 0 without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;

public class FeedBindingImpl extends FeedBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	@Nullable
	private static final SparseIntArray viewIndexMap = new SparseIntArray();

	static {
		// Slot 0 is the root frame, which is not in this map. The header, list and loading bar
		// take slots 1 to 3, so mapBindings is asked for 4 slots.
		viewIndexMap.put(R.id.see_all_header, 1);
		viewIndexMap.put(R.id.feed_list, 2);
		viewIndexMap.put(R.id.lower_feed_loading, 3);
	}

	private long dirtyFlags = -1L;

	public FeedBindingImpl(DataBindingComponent zone, @NonNull View view) {
		this(zone, view, ViewDataBinding.mapBindings(zone, view, 4, includedLayouts, viewIndexMap));
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0L;
		}
	}

	@Override
	public boolean setVariable(int id, @Nullable Object valueToSet) {
		// Returns true for any id and stores nothing.
		return true;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@SuppressWarnings({
			"ConstantConditions",
			"deprecation",
			"rawtypes",
			"unused"
	})
	private FeedBindingImpl(DataBindingComponent zone, @NonNull View view, Object[] bindings) {
		super(
				zone,
				view,
				0,
				(RecyclerView) bindings[2], // feedList
				(FrameLayout) bindings[0], // contentFrame
				(ProgressBar) bindings[3], // lowerFeedLoadingBar
				(FrameLayout) bindings[1] // seeAllHeader
		);
		// Only the root frame's tag is cleared before the binding is tagged onto the root.
		this.contentFrame.setTag(null);
		this.setRootTag(view);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int id, Object object, int modIndex) {
		return false;
	}
}
