/*
 * Holds the binding for a layout whose only exposed view is a rich comment editor, which the
 * subclass constructor passes in and which is fixed afterwards.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.discussions.RichCommentEditorView;

public abstract class RichCommentEditorBinding extends ViewDataBinding {
  @NonNull
  public final RichCommentEditorView editor;

  protected RichCommentEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RichCommentEditorView editor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editor = editor;
  }
}
