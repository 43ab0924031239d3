/*
 * Shows either the inbox or the hidden conversations in one RecyclerView, with a menu item to
 * switch between them and a search box for participants. Every load goes through the
 * ConversationListViewModel, whose callbacks fill the adapter: results for the list not on screen
 * are dropped, and search results count only while their query is current. Each resume reloads the
 * shown list, and binding the last row asks for another page unless search results are shown.
 * Started with a conversation type, it also passes that type to the activity's MessagingViewModel
 * and adds a message bar.
 */
package com.garlevio.android.voicestorm.messaging;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.HelperFragment;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiConversationSummary;
import com.garlevio.dsapi.v1.type.DsApiEnums;

import java.util.ArrayList;
import java.util.List;

import app.databinding.MessageListBinding;
import text.SpanBuilder;

/**
 * The user's conversations in two lists, the inbox and the hidden ones: each pages on as it is
 * scrolled to its end, and a conversation can be hidden or shown again.
 */
public class ConversationMessageListFragment extends HelperFragment implements ConversationListViewModel.ConversationListListener {
    private MessageListBinding binding;
    private ConversationListViewModel viewModel;
    private final ConversationAdapter adapter = new ConversationAdapter();
    /**
     * False shows the inbox, true the hidden conversations; the callbacks check it to drop results
     * for the other list.
     */
    private boolean showingHidden;
    /** The participant searched for while the search's results are shown; null otherwise. */
    private String query;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_list, container, false);
        binding.setFragment(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // Scoped to this fragment, so the same view model outlives recreation while its listener
        // is set to the new fragment each time the view is made.
        viewModel = new ViewModelProvider(this).get(ConversationListViewModel.class);
        viewModel.setListener(this);
        String type = argumentsOrEmpty().getString(ConversationMessageListActivity.EXTRA_CONVERSATION_TYPE);
        if (type != null) {
            // Kept in the activity's scope; valueOf throws if the extra names no enum constant.
            new ViewModelProvider(requireActivity()).get(MessagingViewModel.class)
                    .setConversationType(DsApiEnums.ConversationTypeEnum.valueOf(type));
            // Only on first creation: after recreation the child fragment manager restores the bar
            // itself, and adding it again would make a second one.
            if (savedInstanceState == null) {
                getChildFragmentManager().beginTransaction().add(R.id.message_bar_container, new MessageBarFragment()).commit();
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, the first included, so coming back to the screen reloads the shown
        // list.
        load();
    }

    /**
     * Hides any old warning and shows the loading bar until showList or onError hides it; which
     * refresh runs follows showingHidden.
     */
    private void load() {
        binding.warningText.setVisibility(View.GONE);
        binding.upperMessageLoadingBar.setVisibility(View.VISIBLE);
        if (showingHidden) {
            viewModel.refreshSecondary();
        } else {
            viewModel.refreshPrimary();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The label names the list not shown; invalidateOptionsMenu rebuilds the menu so it
        // follows each toggle.
        menu.add(Menu.NONE, R.id.menu_toggle_hidden, Menu.NONE,
                showingHidden ? R.string.messages_show_inbox : R.string.messages_show_hidden);
        SearchView search = new SearchView(requireContext());
        search.setQueryHint(getString(R.string.messages_search_hint));
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                // Stored trimmed because onLookupResult compares it with the query each result
                // carries.
                query = text.trim();
                binding.upperMessageLoadingBar.setVisibility(View.VISIBLE);
                viewModel.requestConversationLookup(showingHidden, query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Returning false leaves typing to the default handling; a search starts only on
                // submit.
                return false;
            }
        });
        menu.add(Menu.NONE, R.id.menu_search_conversations, Menu.NONE, R.string.messages_search)
                .setActionView(search)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
                .setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(@NonNull MenuItem item) {
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(@NonNull MenuItem item) {
                        // Back from the search: the list it covered.
                        query = null;
                        // The search results replaced the rows in the adapter, so the list being
                        // browsed is loaded again.
                        load();
                        return true;
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() != R.id.menu_toggle_hidden) {
            return super.onOptionsItemSelected(item);
        }
        // The adapter is emptied before loading so no rows of the previous list remain while the
        // new one loads.
        showingHidden = !showingHidden;
        requireActivity().invalidateOptionsMenu();
        requireActivity().setTitle(showingHidden ? R.string.messages_hidden_title : R.string.messages_title);
        adapter.show(new ArrayList<>());
        load();
        return true;
    }

    private void showList(List<DsApiConversationSummary> list) {
        binding.upperMessageLoadingBar.setVisibility(View.GONE);
        adapter.show(list);
        binding.warningText.setText(R.string.messages_empty);
        // Clears a retry listener left by onError, so tapping the empty-list text does nothing.
        binding.warningText.setOnClickListener(null);
        binding.warningText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(DsApiResponse error, Runnable retry) {
        binding.upperMessageLoadingBar.setVisibility(View.GONE);
        binding.warningText.setText(R.string.messages_error);
        binding.warningText.setVisibility(View.VISIBLE);
        // The tap hides the message and runs the view model's retry.
        binding.warningText.setOnClickListener(v -> {
            binding.warningText.setVisibility(View.GONE);
            retry.run();
        });
    }

    @Override
    public void onListsInvalidated() {
        load();
    }

    @Override
    public void onPrimaryPageLoaded(List<DsApiConversationSummary> page, int v) {
        // Pages for the list not shown are ignored; the adapter clamps the position v.
        if (!showingHidden) {
            adapter.insert(v, page);
        }
    }

    @Override
    public void onPrimaryListLoaded(List<DsApiConversationSummary> page) {
        if (showingHidden) {
            return;
        }
        showList(page);
        // A conversation push opens this list at the conversation it names.
        Integer open = viewModel.findOpenConversationIndex(requireActivity().getIntent());
        // Null means the intent names no conversation to open, and no scroll happens.
        if (open != null) {
            binding.recyclerView.scrollToPosition(open);
        }
    }

    @Override
    public void onSecondaryPageLoaded(List<DsApiConversationSummary> page, int v) {
        if (showingHidden) {
            adapter.insert(v, page);
        }
    }

    @Override
    public void onSecondaryListLoaded(List<DsApiConversationSummary> page) {
        if (showingHidden) {
            showList(page);
        }
    }

    @Override
    public void onLookupResult(List<DsApiConversationSummary> result, String query) {
        // Results for an earlier query, or arriving after the search closed and query became null,
        // are dropped: with "ann" current, a result for "an" is ignored.
        if (query != null && query.equals(this.query)) {
            showList(result);
        }
    }

    @Override
    public void onConversationMoved(boolean wasRemoved, int index, DsApiConversationSummary max) {
        // wasRemoved: it left the inbox; otherwise it left the hidden list.
        if (wasRemoved != showingHidden) {
            // Hiding from the inbox gives wasRemoved true; with showingHidden false the two differ
            // and the row at index goes.
            adapter.remove(index);
        }
    }

    @Override
    public void onConversationInserted(int insertAt, DsApiConversationSummary max) {
        if (!showingHidden) {
            // A new conversation appears only in the inbox view, and the empty-list warning goes
            // since the list now has a row.
            adapter.insert(insertAt, java.util.Collections.singletonList(max));
            binding.warningText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConversationRefreshed(int insertAt, DsApiConversationSummary max) {
        // A refresh is handled as a change: the row at that index is replaced in place.
        onConversationChanged(insertAt, max);
    }

    @Override
    public void onConversationChanged(int toRemove, DsApiConversationSummary max) {
        if (!showingHidden) {
            adapter.set(toRemove, max);
        }
    }

    /**
     * Holds its own copy of the rows, which the view model's callbacks edit by position through
     * the helpers below.
     */
    private final class ConversationAdapter extends RecyclerView.Adapter<ConversationHolder> {
        private final List<DsApiConversationSummary> items = new ArrayList<>();

        void show(List<DsApiConversationSummary> list) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

        void insert(int at, List<DsApiConversationSummary> list) {
            // Clamped so a position past the end appends: at 20 with 12 rows the page goes in at
            // 12.
            int position = Math.min(at, items.size());
            items.addAll(position, list);
            notifyItemRangeInserted(position, list.size());
        }

        void remove(int position) {
            // Out-of-range positions are ignored, so a stale index from a callback changes
            // nothing; set does the same.
            if (position >= 0 && position < items.size()) {
                items.remove(position);
                notifyItemRemoved(position);
            }
        }

        void set(int position, DsApiConversationSummary conversation) {
            if (position >= 0 && position < items.size()) {
                items.set(position, conversation);
                notifyItemChanged(position);
            }
        }

        @NonNull
        @Override
        public ConversationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ConversationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ConversationHolder holder, int position) {
            DsApiConversationSummary conversation = items.get(position);
            // Participant names come from the view model's truncating helper, built into a fresh
            // SpanBuilder.
            holder.participants.setText(ConversationListViewModel.appendParticipantsTruncated(
                    holder.itemView.getContext(), new SpanBuilder(), conversation.participants).build());
            holder.lastMessage.setText(conversation.lastMessageText);
            holder.hide.setText(showingHidden ? R.string.conversation_show : R.string.conversation_hide);
            holder.hide.setOnClickListener(v -> {
                // Read at tap time, not bind time, so the position is current even if rows moved
                // after binding; it can be RecyclerView.NO_POSITION.
                int at = holder.getAdapterPosition();
                if (showingHidden) {
                    viewModel.showConversation(conversation.conversationId, at);
                } else {
                    viewModel.hideConversation(conversation.conversationId, at);
                }
            });
            // Reaching the last row asks for the next page of the list shown (search results have one).
            if (position == items.size() - 1 && query == null) {
                // The hidden list pages through fetchOlderPage, the inbox through fetchNewerPage;
                // each rebinding of the last row asks again.
                if (showingHidden) {
                    viewModel.fetchOlderPage();
                } else {
                    viewModel.fetchNewerPage();
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Looks up the three row views once per holder so binding does no view searches.
     */
    private static final class ConversationHolder extends RecyclerView.ViewHolder {
        final TextView participants;
        final TextView lastMessage;
        final Button hide;

        ConversationHolder(View view) {
            super(view);
            participants = view.findViewById(R.id.conversation_participants);
            lastMessage = view.findViewById(R.id.conversation_last_message);
            hide = view.findViewById(R.id.conversation_hide);
        }
    }
}
