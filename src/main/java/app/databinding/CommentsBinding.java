/*
 * Connects the discussion comments layout's views to the fields of its base binding without
 * binding any variables. dirtyFlags only tracks whether a rebind is pending: invalidateAll sets it
 * to 1, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public class CommentsBinding extends DiscussionCommentsBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	@Nullable
	private static final SparseIntArray viewIndexMap = new SparseIntArray();
	@SuppressWarnings("UnusedDeclaration")
	private final LinearLayout rootLayout;
	/**
	 * Starts at -1 and becomes 1 when the constructor calls invalidateAll.
	 */
	private long dirtyFlags = -1L;

	static {
		// Slots 1 to 4 receive the progress bar, message, upper loading bar and list. Slot 0 is
		// the root layout, which is not in this map, so mapBindings is asked for 5 slots.
		viewIndexMap.put(R.id.progress_bar, 1);
		viewIndexMap.put(R.id.message, 2);
		viewIndexMap.put(R.id.upper_comment_loading_bar, 3);
		viewIndexMap.put(R.id.comments_list, 4);
	}

	public CommentsBinding(DataBindingComponent zone, View relativeLayout) {
		// Finds all the required views from layout.xml and sets it to the
		// right variable
		this(zone, relativeLayout, ViewDataBinding.mapBindings(zone, relativeLayout, 5, includedLayouts, viewIndexMap));
	}

	@Override
	protected void executeBindings() {
		// Only clears the pending flag, so hasPendingBindings returns false after each pass.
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
		// Stores nothing and returns true for any id or value.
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
	private CommentsBinding(DataBindingComponent zone, View view, Object[] bindings) {
		super(
				zone,
				view,
				0,
				(RecyclerView) bindings[4], // commentsList
				(DsTextView) bindings[2], // message
				(ProgressBar) bindings[1], // progressBar
				(ProgressBar) bindings[3] // upperCommentLoadingBar
		);
		this.rootLayout = (LinearLayout) bindings[0];
		// Clears the tag that mapBindings used to find the root, then tags the root with this
		// binding.
		this.rootLayout.setTag(null);
		this.setRootTag(view);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int id, Object object, int modIndex) {
		return false;
	}
}
