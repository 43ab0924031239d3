/*
 * Declares the binding type for the member award layout. It holds the award icon, a LinearLayout
 * container, nine DsTextViews and one plain View as public final fields. A subclass calls the
 * protected constructor with those views already found. The inflate overloads supply the default
 * DataBindingComponent when needed and pass member_award_fragment to inflateInternal, which
 * creates the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.AwardIconView;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class MemberAwardBinding extends ViewDataBinding {

    public final AwardIconView awardIconView;
    public final LinearLayout container;
    public final DsTextView textView1;
    public final DsTextView textView2;
    public final DsTextView textView3;
    public final DsTextView textView4;
    public final DsTextView textView5;
    public final DsTextView textView6;
    public final DsTextView textView7;
    public final DsTextView textView8;
    public final DsTextView textView9;
    public final View view;

    /**
     * The parameter order differs from the field order above, and callers must follow the
     * parameter order; since most parameters share the DsTextView type, a swap would still compile
     * but attach the wrong views.
     */
    protected MemberAwardBinding(Object bindingComponent, View root, int localFieldCount,
                                 DsTextView textView1, DsTextView textView2, DsTextView textView3,
                                 AwardIconView awardIconView, DsTextView textView4,
                                 LinearLayout container, DsTextView textView5, DsTextView textView6, DsTextView textView7,
                                 DsTextView textView8, DsTextView textView9, View view) {
        // localFieldCount tells the base class how many observable local fields to allocate
        // listeners for.
        super(bindingComponent, root, localFieldCount);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.awardIconView = awardIconView;
        this.textView4 = textView4;
        this.container = container;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.view = view;
    }

    public static MemberAwardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MemberAwardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<MemberAwardBinding>inflateInternal(inflater, R.layout.member_award_fragment, root, attachToRoot, component);
    }

}
