/*
 * The adapter binds two parallel lists, a share entry and a post per row, and position i of one
 * goes with position i of the other. The CategoryPresenter passed in picks the row layout. bindRow
 * then picks the binding by the class of the inflated binding. Taps on the rows reach the screen
 * only through the ShareActionListener, which must be set before the member can tap. Callers
 * replace the lists with the setters; these don't refresh the list, so the caller must tell the
 * adapter.
 */
package com.garlevio.android.voicestorm.shares;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.channel.ChannelHelper;
import com.garlevio.android.voicestorm.sharepost.PostViewBinder;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiScheduledShare;
import com.garlevio.dsapi.v1.type.DsApiScheduledShares;

import java.util.ArrayList;
import java.util.List;

import app.bindingadapters.EndlessScrollAdapter;
import app.databinding.IncludeShareTopBinding;
import app.databinding.SubmitTargetBinding;
import sharing.CategoryPresenter;
import utils.DateFormatter;

/**
 * The rows of a list of shares: for shares made, each post shared (a tap opens it, a long press
 * shares it again); for scheduled shares, each post with its channels and time (a tap on the time
 * changes it, the button offers the options).
 */
public class ShareListAdapter extends EndlessScrollAdapter<ShareListAdapter.Holder> {
    public interface ShareActionListener {
        void onScheduledSharesLoaded(DsApiScheduledShares shares);

        void startReactionSelection(String postId, DsApiEnums.ProviderReactionTypeEnum currentReactionType);

        void openPostView(@NonNull String postId, DsApiEnums.ProviderReactionTypeEnum currentReactionType);

        void onShareOptionsRequested(DsApiScheduledShares shares);
    }

    private final Context context;
    private final CategoryPresenter type;
    /**
     * Parallel to displayItems: shares.get(i) and displayItems.get(i) form row i.
     */
    private List<DsApiScheduledShares> shares = new ArrayList<>();
    private List<DsApiPost> displayItems = new ArrayList<>();
    private ShareActionListener actionListener;

    public ShareListAdapter(Context context, CategoryPresenter type) {
        this.context = context;
        this.type = type;
    }

    public void setActionListener(ShareActionListener listener) {
        actionListener = listener;
    }

    public void setShares(List<DsApiScheduledShares> list) {
        shares = list;
    }

    public void setScheduledShares(List<DsApiScheduledShares> list) {
        shares = list;
    }

    /** The posts of the rows, in the same order. */
    public void setDisplayItems(List<DsApiPost> items) {
        displayItems = items;
    }

    @Override
    public int getItemCount() {
        // Counting only as far as the shorter list means a row never reads past the end of either
        // one. Shares of 5 and posts of 3 show 3 rows.
        return Math.min(shares.size(), displayItems.size());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The SCHEDULED type gets the scheduled-post layout; every other type shows the post card.
        int layout = type == CategoryPresenter.SCHEDULED ? R.layout.item_scheduled_post : R.layout.include_share_top;
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(context), layout, parent, false));
    }

    @Override
    protected void bindRow(Holder holder, int position) {
        DsApiScheduledShares item = shares.get(position);
        DsApiPost post = displayItems.get(position);
        // The class of the inflated binding decides how the row is filled, not the type field.
        if (holder.binding instanceof SubmitTargetBinding) {
            SubmitTargetBinding row = (SubmitTargetBinding) holder.binding;
            row.titleView.setText(post.title);
            // Shows the time of the entry's first share. The entry must have at least one share,
            // and that share must have a next date.
            row.subtitleView.setText(DateFormatter.formatTimestamp(context, item.shares.get(0).nextShareDate.getTime()));
            row.subtitleView.setOnClickListener(v -> actionListener.onScheduledSharesLoaded(item));
            row.actionButton.setOnClickListener(v -> actionListener.onShareOptionsRequested(item));
            // Rows are reused, so the previous row's icons are cleared before new ones are added.
            row.leftContainer.removeAllViews();
            // One icon for each share in the entry, in list order, from its provider.
            for (DsApiScheduledShare share : item.shares) {
                ImageView icon = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_channel_icon, row.leftContainer, false);
                icon.setImageResource(ChannelHelper.getIconResource(context, share.provider, true));
                row.leftContainer.addView(icon);
            }
        } else {
            PostViewBinder.bindPost((IncludeShareTopBinding) holder.binding, post);
            // Returning true consumes the long press, so no ordinary tap follows it.
            holder.itemView.setOnLongClickListener(v -> {
                actionListener.startReactionSelection(post.postId, null);
                return true;
            });
        }
        // Set for both kinds of row: a tap anywhere else on the row opens the post.
        holder.itemView.setOnClickListener(v -> actionListener.openPostView(post.postId, null));
    }
}
