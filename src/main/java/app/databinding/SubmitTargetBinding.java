/*
 * Declares the binding type for a submit target row, holding a title, a subtitle, an action button
 * and left and right containers. It has no inflate method, so the only way to create one is
 * through a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.garlevio.dscore.ui.components.DsTextView;

public abstract class SubmitTargetBinding extends ViewDataBinding {
    public final Button actionButton;
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;
    public final DsTextView subtitleView;
    public final DsTextView titleView;

    /**
     * Parameter names differ from the fields: button2 is stored as actionButton and linearLayout
     * as rightContainer.
     */
    protected SubmitTargetBinding(Object _bindingComponent, View _root, int _localFieldCount, DsTextView titleView, DsTextView subtitleView, Button button2, LinearLayout leftContainer, LinearLayout linearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionButton = button2;
        this.leftContainer = leftContainer;
        this.rightContainer = linearLayout;
    }
}
