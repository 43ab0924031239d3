/*
 * Lets the sender of a broadcast narrow its recipients to chosen members, keeping the choices in
 * postParams. postParams arrives in the arguments and is passed on to the next step. Typing runs a
 * user type-ahead search, limited to the chosen divisions when there are any. Each hit row toggles
 * that user's id in postParams.userIds, and the footer shows how many are picked. Tapping the
 * header clears the picks before moving on, while the Next menu item keeps them. Both routes go
 * through openChannelStep to BroadcastSelectChannelsFragment, which replaces this fragment on the
 * back stack.
 */
package com.garlevio.android.voicestorm.broadcast;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.HelperFragment;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiTypeAhead;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import api.endpoints.SearchApi;
import app.bindingadapters.ApiRequestTask;
import app.bindingadapters.BundleBuilder;
import app.databinding.BroadcastSelectRecipientsBinding;
import app.databinding.ItemRecipientsEmptyBinding;

/**
 * Recipient step of broadcast composing: everyone in the chosen divisions, or the members picked
 * from a search among them.
 */
public class BroadcastSelectRecipientFragment extends HelperFragment {
  public static final String TAG = BroadcastSelectRecipientFragment.class.getName() + ".TAG";

  public static BroadcastSelectRecipientFragment newInstance(final BroadcastComposeHelper.PostBroadcastParams postParams) {
    final BroadcastSelectRecipientFragment fragment = new BroadcastSelectRecipientFragment();
    // Parceler wraps the params under ARG_POST_BROADCAST_PARAMS, and onCreate unwraps them. The
    // unwrapped object is the one this fragment edits and hands on.
    fragment.setArguments(BundleBuilder.create().putParcelable(BroadcastComposeHelper.ARG_POST_BROADCAST_PARAMS, Parcels.wrap(postParams)).build());
    return fragment;
  }

  BroadcastSelectRecipientsBinding binding;
  BroadcastComposeHelper.PostBroadcastParams postParams;
  /**
   * The current search hits, replaced as a whole by each accepted reply and emptied when the
   * search text is cleared.
   */
  final List<DsApiUserOverview> found = new ArrayList<>();
  /** Set once a search came back, so an empty result shows its row. */
  boolean searched;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    postParams = Parcels.unwrap(argumentsOrEmpty().getParcelable(BroadcastComposeHelper.ARG_POST_BROADCAST_PARAMS));
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = BroadcastSelectRecipientsBinding.inflate(inflater, container, false);
    getActivity().setTitle(R.string.title_fragment_broadcast_select_recipients);
    setHasOptionsMenu(true);
    // With three divisions, for example, the plural string is formatted with 3. With no divisions,
    // the community text shows instead.
    binding.emptyView.setText(postParams.hasDivisions()
            ? getResources().getQuantityString(R.plurals.broadcast_recipients_divisions, postParams.divisionsIds.size(), postParams.divisionsIds.size())
            : getString(R.string.broadcast_recipients_community));
    binding.headerView.setOnClickListener(v -> {
      // Clearing the picks before moving on means no individual members are chosen.
      postParams.userIds.clear();
      openChannelStep();
    });
    binding.recipientsList.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.recipientsList.setAdapter(new RecipientAdapter());
    binding.searchInput.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        // Every edit starts a search for the trimmed text, so several requests can be in flight at
        // once. onSuccess discards the stale ones.
        search(s.toString().trim());
      }
    });
    showSelectedCount();
    return binding.getRoot();
  }

  @Override public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // The string resource id doubles as the menu item id, which onOptionsItemSelected matches
    // against.
    MenuItem nextItem = menu.add(Menu.NONE, R.string.broadcast_compose_next, 1, R.string.broadcast_compose_next);
    nextItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
  }

  @Override public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    if (item.getItemId() == R.string.broadcast_compose_next) {
      openChannelStep();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void search(final String term) {
    // An empty term sends no request. It clears the hits and resets searched, so neither hit rows
    // nor the empty row show.
    if (term.isEmpty()) {
      found.clear();
      searched = false;
      binding.recipientsList.getAdapter().notifyDataSetChanged();
      return;
    }
    // The divisions are copied into a List<Object> for the search call. null is passed when the
    // params have no divisions.
    final List<Object> divisionIds = postParams.hasDivisions() ? new ArrayList<>(postParams.divisionsIds) : null;
    VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
      @Override
      public DsApiResponse<?> request() {
        return VoiceStormApp.getInstance().getDsApi().send(SearchApi.INSTANCE.manageTypeAhead(divisionIds, term,
                DsApiEnums.SearchRequestType.User, 20, true, true, false, null, null, new ArrayList<>(), null));
      }

      @Override
      public void onSuccess() {
        DsApiTypeAhead result = (DsApiTypeAhead) getResponse().result;
        // Drops the reply if the fragment is detached or the text has changed since. For example,
        // a late reply for "an" is ignored once the field reads "ann".
        if (!isAdded() || !term.equals(binding.searchInput.getText().toString().trim())) {
          return;
        }
        found.clear();
        searched = true;
        // A null users list counts as no hits, so the adapter shows its empty row.
        if (result.users != null) {
          found.addAll(result.users);
        }
        binding.recipientsList.getAdapter().notifyDataSetChanged();
      }
    });
  }

  private void showSelectedCount() {
    int count = postParams.userIds.size();
    // The plural is formatted with the count, and the footer is hidden when nothing is picked.
    binding.footerView.setText(getResources().getQuantityString(R.plurals.broadcast_recipients_selected, count, count));
    binding.footerView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
  }

  void openChannelStep() {
    // The custom animations and the back stack entry let Back return here with the picks still in
    // postParams.
    getParentFragmentManager()
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_left_enter, R.anim.slide_left_exit, R.anim.slide_right_enter, R.anim.slide_right_exit)
            .replace(R.id.container, BroadcastSelectChannelsFragment.newInstance(postParams), BroadcastSelectChannelsFragment.class.getName())
            .addToBackStack(BroadcastSelectChannelsFragment.class.getName())
            .commit();
  }

  private class RecipientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override public int getItemViewType(int position) {
      // Type 1 is the placeholder row for a search with no hits, and type 0 is a checkable user
      // row.
      return found.isEmpty() ? 1 : 0;
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View row = viewType == 1
              ? ItemRecipientsEmptyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()
              : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
      return new RecyclerView.ViewHolder(row) {
      };
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      // The placeholder row has nothing to bind.
      if (found.isEmpty()) {
        return;
      }
      final DsApiUserOverview user = found.get(position);
      final CheckedTextView row = (CheckedTextView) holder.itemView;
      row.setText(user.displayName);
      row.setChecked(postParams.userIds.contains(user.userId));
      row.setOnClickListener(v -> {
        // Toggles the user: if remove finds nothing to take out, the id is added. The check mark
        // is then re-read from the list.
        if (!postParams.userIds.remove(user.userId)) {
          postParams.userIds.add(user.userId);
        }
        row.setChecked(postParams.userIds.contains(user.userId));
        showSelectedCount();
      });
    }

    @Override public int getItemCount() {
      // With no hits, one placeholder row shows after a search and none before. Otherwise there is
      // one row per hit.
      return found.isEmpty() && searched ? 1 : found.size();
    }
  }
}
