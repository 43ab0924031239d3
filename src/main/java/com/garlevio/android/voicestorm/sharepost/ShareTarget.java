package com.garlevio.android.voicestorm.sharepost;

import android.view.View;
import android.widget.EditText;

import java.util.List;

import app.databinding.SharePostBinding;

/**
 * One group of the share screen's channels (Twitter, Facebook or the others): its text input, its
 * label (which switches the suggested text) and the filter that picks its channels.
 */
public class ShareTarget extends ShareTextHolder {
    private final View iconLayout;
    private final View inputContainer;
    private final int filter;
    private Runnable tooltipListener;
    private boolean tooltipActive;

    private ShareTarget(EditText input, View label, View iconLayout, View inputContainer, int filter) {
        super(input, label, null);
        this.iconLayout = iconLayout;
        this.inputContainer = inputContainer;
        this.filter = filter;
    }

    /** The group of the kind named: "TWITTER", "FACEBOOK" or "OTHER". */
    public static ShareTarget create(SharePostBinding binding, String kind) {
        switch (kind) {
            case "TWITTER":
                return new ShareTarget(binding.twitterInput, binding.footerText, binding.twitterLayout, binding.twitterInputContainer, 1);
            case "FACEBOOK":
                return new ShareTarget(binding.bodyInput, binding.shareTitle, binding.facebookLayout, binding.authorContainer, 3);
            default:
                return new ShareTarget(binding.linkInput, binding.categoriesLabel, binding.footerContainer, binding.linkContainer, 2);
        }
    }

    /** The suggestions for this group; none disables its label. */
    public void setSuggestions(List<String> suggestions, String preferred) {
        super.setSuggestions(suggestions, preferred);
        showToggle(suggestions != null && suggestions.size() > 1);
    }

    /** Enables the label while switching is worth it; the listener runs when it becomes so. */
    public void setTooltipListener(boolean active, Runnable listener) {
        tooltipListener = listener;
        showToggle(active && hasSuggestions());
        if (active && !tooltipActive && hasSuggestions()) {
            tooltipListener.run();
        }
        tooltipActive = active;
    }

    /** The group has channels on screen. */
    public boolean isActive() {
        return iconLayout.getVisibility() == View.VISIBLE;
    }

    /** The filter of ShareViewFragment.getChannelsForFilter that picks this group's channels. */
    public int getFilter() {
        return filter;
    }

    /** The text this group's channels get. */
    public String getGroupLabel() {
        return getShareText();
    }

    /** The group's input is the one shown and it has suggestions to switch between. */
    public boolean needsRefresh() {
        return inputContainer.getVisibility() == View.VISIBLE && hasSuggestions();
    }

    public void refresh() {
        showNextSuggestion();
    }
}
