/*
 * Shows posts in a horizontal list with fixed size. onFinishInflate installs a horizontal
 * LinearLayoutManager, 8 dp spacing that includes the edges, and a CarouselAdapter with stable
 * ids. setItems hands a list of DsApiPost to the adapter. Each PostViewHolder binds a post's
 * thumbnail, caption and tag, and every item tap goes to the one OnItemClickListener given through
 * setListener. openPostFull opens a post by id in the full view when the session is logged in, and
 * in the public view otherwise.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bindingadapters.BundleBuilder;
import bindingadapters.SpacingDecoration;
import app.databinding.CarouselPostBinding;

import session.SessionManager;

import com.garlevio.android.voicestorm.activity.ActivityNavigator;
import com.garlevio.android.voicestorm.channel.ChannelHelper;
import com.garlevio.dsapi.v1.type.DsApiPost;

import java.util.List;

import utils.DimensionUtils;

public class CarouselView extends RecyclerView {

  /**
   * Created only in onFinishInflate, and setItems and setListener dereference it, so the view must
   * be inflated before either is called.
   */
  private CarouselAdapter adapter;

  public CarouselView(Context context) {
    this(context, null);
  }

  public static void openPostFull(Context _context, String _id) {
    Bundle bundle = BundleBuilder.create()
        .putString("com.garlevio.android.voicestorm.PostId", _id)
        .build();
    ActivityNavigator.ActivityDestination destination = SessionManager.getInstance().isLoggedIn()
        ? ActivityNavigator.ActivityDestination.ViewPostFull
        : ActivityNavigator.ActivityDestination.PublicPostFull;
    ActivityNavigator.navigate(_context, destination, bundle);
  }

  /**
   * A null or empty list leaves the previous items in place rather than clearing the carousel.
   */
  public void setItems(List items, int _unused) {
    if (items != null && items.size() > 0) {
      adapter.replaceItems(items);
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    setHasFixedSize(true);
    setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    addItemDecoration(new SpacingDecoration(DimensionUtils.dpToPx(getContext(), 8.0F)).setIncludeEdge(true));
    adapter = new CarouselAdapter();
    adapter.setHasStableIds(true);
    setAdapter(adapter);
  }

  public CarouselView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setListener(CarouselView.OnItemClickListener listener) {
    adapter.setItemClickListener(listener);
  }

  private static class CarouselAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is stored by reference, and its elements are cast to DsApiPost in getPost.
     */
    List items;
    CarouselView.OnItemClickListener itemClickListener;

    public void replaceItems(List _posts) {
      items = _posts;
      notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
      return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
      // The stable id is the post id's hashCode widened to long, so posts whose ids share a hash
      // share an item id.
      return getPost(position).postId.hashCode();
    }

    public DsApiPost getPost(int position) {
      // Returns null only when no list has been set; otherwise every element must be a DsApiPost
      // for the cast to succeed.
      return items != null ? (DsApiPost) items.get(position) : null;
    }

    public void setItemClickListener(CarouselView.OnItemClickListener _listener) {
      itemClickListener = _listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      PostViewHolder.bindHolder((PostViewHolder) holder, getPost(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new PostViewHolder(
          CarouselPostBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      CarouselPostBinding binding;

      private PostViewHolder(CarouselPostBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
      }

      static void bindHolder(PostViewHolder holder, DsApiPost post) {
        holder.bindPost(post);
      }

      private void bindPost(DsApiPost post) {
        binding.thumbnail.setPost(post);
        binding.captionView.setText(resolveTitle(post));
        // The tag lets a click listener recover the bound post from the tapped root view.
        binding.getRoot().setTag(post);
        binding.getRoot().setOnClickListener(this);
      }

      /**
       * Social posts from a non-native provider use the first link's title when they have any
       * links, and the post title otherwise; all other posts use the post title. Example: a social
       * post with two links shows the title of link 0.
       */
      private String resolveTitle(DsApiPost post) {
        String title = post.isSocialPost && !ChannelHelper.isNativeProvider(post.provider)
            ? (post.links != null && post.links.size() > 0 ? post.links.get(0).title : post.title)
            : post.title;
        return title;
      }

      /**
       * Forwards the tapped root view, whose tag holds the bound post.
       */
      @Override
      public void onClick(View view) {
        if(CarouselAdapter.this.itemClickListener != null) {
          CarouselAdapter.this.itemClickListener.onItemClick(view);
        }
      }
    }
  }

  public interface OnItemClickListener {
    void onItemClick(View view);
  }
}
