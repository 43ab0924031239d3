/*
 * Holds typed references to the eleven views of the compose post layout: title, header, list,
 * avatar, footer, toolbar, editor, send text, mention toggle, hint and counter. A subclass maps
 * the layout and passes these views in through the protected constructor. This class inflates no
 * layout and declares no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.customviews.RichUserEditorView;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class ComposePostBinding extends ViewDataBinding {
	@NonNull
	public final DsTextView title;
	@NonNull
	public final LinearLayout header;
	@NonNull
	public final RecyclerView list;
	@NonNull
	public final ImageView avatar;
	@NonNull
	public final LinearLayout footer;
	@NonNull
	public final LinearLayout toolbar;
	@NonNull
	public final RichUserEditorView editor;
	@NonNull
	public final DsTextView sendText;
	@NonNull
	public final CheckedTextView mentionToggle;
	@NonNull
	public final DsTextView hintText;
	@NonNull
	public final DsTextView counterText;

	protected ComposePostBinding(Object zone, View view, int modIndex, DsTextView title, LinearLayout header, RecyclerView list, ImageView avatar, LinearLayout footer, LinearLayout toolbar, RichUserEditorView editor, DsTextView sendText, CheckedTextView mentionToggle, DsTextView hintText, DsTextView counterText) {
		// Passes the binding component, root view and observed-field count to ViewDataBinding
		// before the view fields are assigned. Every field is final, so each one must be set here.
		super(zone, view, modIndex);
		this.title = title;
		this.header = header;
		this.list = list;
		this.avatar = avatar;
		this.footer = footer;
		this.toolbar = toolbar;
		this.editor = editor;
		this.sendText = sendText;
		this.mentionToggle = mentionToggle;
		this.hintText = hintText;
		this.counterText = counterText;
	}
}
