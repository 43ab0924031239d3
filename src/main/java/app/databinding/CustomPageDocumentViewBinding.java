/*
 * Abstract binding that exposes one documents view from item_custom_page_document_view and is
 * created through the inflate overloads.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.DocumentsView;

public abstract class CustomPageDocumentViewBinding extends ViewDataBinding {
  public final DocumentsView documentsView;

  protected CustomPageDocumentViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DocumentsView documentsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentsView = documentsView;
  }

  /**
   * Same as the four-argument form, using the default binding component.
   */
  public static CustomPageDocumentViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the item layout against root and attaches it only when attachToRoot is true.
   */
  public static CustomPageDocumentViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CustomPageDocumentViewBinding>inflateInternal(inflater, R.layout.item_custom_page_document_view, root, attachToRoot, component);
  }
}
