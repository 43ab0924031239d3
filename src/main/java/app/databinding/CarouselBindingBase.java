/*
 * Holds the views of a carousel item: a title, a help-copy title, a see-all text, a
 * featured-category label with its explore button, and the carousel view itself. There are no
 * variables or setters, so callers fill in text and handle clicks through these public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.CarouselView;

/**
 * The Binding for <code>item_carousel.xml</code>: the featured category's posts in a row.
 */
public abstract class CarouselBindingBase extends ViewDataBinding {
    @NonNull
    public final Button carouselFeaturedCategoryExplore;
    @NonNull
    public final TextView carouselFeaturedCategoryLabel;
    @NonNull
    public final TextView carouselHelpCopyTitle;
    @NonNull
    public final TextView carouselSeeAll;
    @NonNull
    public final TextView carouselTitle;
    @NonNull
    public final CarouselView carouselView;

    /**
     * Parameters arrive in the order the fields are declared, and each one is stored unchanged.
     */
    protected CarouselBindingBase(Object bindingComponent, View root, int localFieldCount,
            Button carouselFeaturedCategoryExplore, TextView carouselFeaturedCategoryLabel,
            TextView carouselHelpCopyTitle, TextView carouselSeeAll, TextView carouselTitle,
            CarouselView carouselView) {
        super(bindingComponent, root, localFieldCount);
        this.carouselFeaturedCategoryExplore = carouselFeaturedCategoryExplore;
        this.carouselFeaturedCategoryLabel = carouselFeaturedCategoryLabel;
        this.carouselHelpCopyTitle = carouselHelpCopyTitle;
        this.carouselSeeAll = carouselSeeAll;
        this.carouselTitle = carouselTitle;
        this.carouselView = carouselView;
    }
}
