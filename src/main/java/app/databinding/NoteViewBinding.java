/*
 * Wraps a note view layout whose root is itself a NoteView. bind casts the given root, looks up
 * the text view and its container by id, and builds the binding only if both are found. Otherwise
 * it throws, naming the resource of the first id that was missing.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.NoteView;
import com.garlevio.dscore.ui.components.DsTextView;

public final class NoteViewBinding implements ViewBinding {
  @NonNull
  private final NoteView rootView;

  @NonNull
  public final NoteView notesView;

  @NonNull
  public final DsTextView notesText;

  @NonNull
  public final FrameLayout notesTextContainer;

  private NoteViewBinding(@NonNull NoteView rootView, @NonNull NoteView notesView,
      @NonNull DsTextView notesText, @NonNull FrameLayout notesTextContainer) {
    this.rootView = rootView;
    this.notesView = notesView;
    this.notesText = notesText;
    this.notesTextContainer = notesTextContainer;
  }

  @Override
  @NonNull
  public NoteView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteViewBinding bind(@NonNull View rootView) {
    // This cast throws ClassCastException if the root is not a NoteView, before any lookup runs.
    NoteView noteView = (NoteView) rootView;

    int id;
    // The labeled block stores each id in id before searching for it, so breaking out leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.note_view_notes_text;
      DsTextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = R.id.note_view_notes_text_container;
      FrameLayout notesTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (notesTextContainer == null) {
        break missingId;
      }

      // The root is passed as both rootView and notesView, so getRoot() and notesView return the
      // same object.
      return new NoteViewBinding((NoteView) rootView, noteView, notesText, notesTextContainer);
    }
    // Example: if the text view exists but the container does not, id holds the container's id and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
