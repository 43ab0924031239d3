/*
 * Holds the one WebView of the section page layout for subclasses that bind it; the constructor
 * passes the binding component, root and observable field count to ViewDataBinding and keeps the
 * view.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The Binding for <code>view_section_web.xml</code>: a section's web page.
 */
public abstract class SectionWebViewBinding extends ViewDataBinding {
    @NonNull
    public final WebView sectionWebView;

    protected SectionWebViewBinding(Object bindingComponent, View root, int localFieldCount, WebView sectionWebView) {
        super(bindingComponent, root, localFieldCount);
        this.sectionWebView = sectionWebView;
    }
}
