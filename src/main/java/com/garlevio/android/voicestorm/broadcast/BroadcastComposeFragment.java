/*
 * First screen of composing a broadcast, driven by click handlers that the layout reaches through
 * setFragment. Two counters track the headline and message lengths as the user types. The attach
 * button loads posts and lets the user pick one, whose id is kept in postId. The mic button hands
 * dictation to the device's speech recognizer and appends its first result to the message. Next
 * checks the headline, copies the fields into a PostBroadcastParams and replaces this fragment
 * with the division step on the back stack, so Back returns here.
 */
package com.garlevio.android.voicestorm.broadcast;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.HelperFragment;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiPostStream;

import java.util.List;

import api.endpoints.CategoryEndpoint;
import app.bindingadapters.ApiRequestTask;
import app.databinding.BroadcastSearchPostBinding;
import app.databinding.FragmentBroadcastComposeBinding;

/**
 * First step of a broadcast: its headline and message (typed or spoken), whether recipients are
 * asked to acknowledge it, its priority and the post it carries. Next goes on to the divisions.
 */
public class BroadcastComposeFragment extends HelperFragment {
  public static final String TAG = BroadcastComposeFragment.class.getName() + ".TAG";
  /**
   * Request code checked in onActivityResult to tell the speech result apart from any other result
   * this fragment receives.
   */
  private static final int REQUEST_SPEECH = 4712;

  FragmentBroadcastComposeBinding binding;
  private String postId;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentBroadcastComposeBinding.inflate(inflater, container, false);
    binding.setFragment(this);
    getActivity().setTitle(R.string.title_fragment_broadcast_compose);
    // count only shows the limit in the counter text; it does nothing to stop typing past it.
    count(binding.titleEdit, binding.titleCounter, 100);
    count(binding.bodyEdit, binding.bodyCounter, 1000);
    return binding.getRoot();
  }

  /** Shows how many of its characters the field has used. */
  private void count(EditText edit, TextView counter, int max) {
    // The counter text is formatted with (used, max); it starts at (0, max) before any text event.
    counter.setText(getString(R.string.broadcast_compose_counter, 0, max));
    edit.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // s is the whole text after the change, so its length is the total used, e.g. (12, 100) once
      // twelve headline characters are typed.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        counter.setText(getString(R.string.broadcast_compose_counter, s.length(), max));
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
  }

  /** Offers the community's latest posts; the one picked goes out with the broadcast. */
  public void onAttachClicked(View view) {
    VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
      @Override public DsApiResponse<?> request() {
        return VoiceStormApp.getInstance().getDsApi().send(CategoryEndpoint.INSTANCE.getCategoryPosts(0, null, null, 0, 20, null));
      }

      @Override public void onSuccess() {
        List<DsApiPost> posts = ((DsApiPostStream) getResponse().result).posts;
        // The response arrives later on another path; if the fragment has left its activity by
        // then, or the post list is null, no dialog is shown.
        if (isAdded() && posts != null) {
          // In the click listener, which is the tapped row's index, the same index PostAdapter
          // used to draw that row.
          new AlertDialog.Builder(requireContext())
                  .setTitle(R.string.broadcast_compose_attach)
                  .setAdapter(new PostAdapter(posts), (dialog, which) -> attach(posts.get(which)))
                  .show();
        }
      }

      @Override public void onFailure() {
        // Errors are shown only while the fragment is still attached, since handling them needs
        // its host.
        if (isAdded()) {
          handleApiErrors(true, null, null, getResponse().error);
        }
      }
    });
  }

  private void attach(DsApiPost post) {
    // Picking again overwrites the earlier choice; only one post id travels with the broadcast.
    postId = post.postId;
    // The label is looked up inside optionsLayout, then filled with the post's title and made
    // visible.
    binding.optionsLayout.<TextView>findViewById(R.id.broadcast_compose_attached).setText(getString(R.string.broadcast_compose_attached, post.title));
    binding.optionsLayout.findViewById(R.id.broadcast_compose_attached).setVisibility(View.VISIBLE);
  }

  /** The device's speech recognizer types the message. */
  public void onMicClicked(View view) {
    try {
      startActivityForResult(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
              .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM), REQUEST_SPEECH);
    } catch (ActivityNotFoundException e) {
      // With no app to handle speech recognition, the launch throws; the mic view is then disabled
      // so later taps do nothing.
      view.setEnabled(false);
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // data can be null, for example when the recognizer is cancelled; the list is read before the
    // request code is checked, so other results simply fail the check below.
    List<String> spoken = data == null ? null : data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
    if (requestCode == REQUEST_SPEECH && resultCode == Activity.RESULT_OK && spoken != null && !spoken.isEmpty()) {
      String body = binding.bodyEdit.getText().toString().trim();
      // The first result is appended after one space, e.g. body "Meet at" plus spoken "noon" gives
      // "Meet at noon"; an empty body takes the spoken text alone.
      binding.bodyEdit.setText(body.isEmpty() ? spoken.get(0) : body + " " + spoken.get(0));
    }
  }

  public void onNextClicked(View view) {
    String headline = binding.titleEdit.getText().toString().trim();
    // Only the headline is required; an empty message goes on as an empty string.
    if (TextUtils.isEmpty(headline)) {
      binding.titleEdit.setError(getString(R.string.broadcast_compose_headline_required));
      return;
    }
    BroadcastComposeHelper.PostBroadcastParams params = new BroadcastComposeHelper.PostBroadcastParams();
    params.headline = headline;
    params.message = binding.bodyEdit.getText().toString().trim();
    params.readConfirmationRequested = binding.notifySwitch.isChecked();
    params.postId = postId;
    // Only the urgent switch changes priority; leaving it off keeps the Normal default from
    // PostBroadcastParams.
    if (binding.optionsLayout.<CompoundButton>findViewById(R.id.broadcast_compose_urgent).isChecked()) {
      params.priority = DsApiEnums.UserNotificationPriorityEnum.Urgent.toString();
    }
    // The animation pairs slide the division step in and, when Back pops the transaction, slide
    // this screen back.
    getParentFragmentManager()
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_left_enter, R.anim.slide_left_exit, R.anim.slide_right_enter, R.anim.slide_right_exit)
            .replace(R.id.container, BroadcastSelectDivisionFragment.newInstance(params), BroadcastSelectDivisionFragment.TAG)
            .addToBackStack(BroadcastSelectDivisionFragment.TAG)
            .commit();
  }

  public void onCloseClicked(View view) {
    // Closing finishes the whole composing activity, so the params built so far are dropped.
    getActivity().finish();
  }

  /** The posts to attach, as rows of their picture and title. */
  private static final class PostAdapter extends BaseAdapter {
    private final List<DsApiPost> posts;

    PostAdapter(List<DsApiPost> posts) {
      this.posts = posts;
    }

    @Override public int getCount() {
      return posts.size();
    }

    @Override public Object getItem(int position) {
      return posts.get(position);
    }

    @Override public long getItemId(int position) {
      // Rows have no stable ids; the position stands in as the id.
      return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      // A new row is inflated on every call; convertView is not reused.
      BroadcastSearchPostBinding row = BroadcastSearchPostBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      DsApiPost post = posts.get(position);
      row.title.setText(post.title);
      // Posts without media, or with media that has no url, show no picture.
      if (post.media != null && post.media.url != null) {
        Glide.with(row.image).load(post.media.url).centerCrop().into(row.image);
      }
      return row.getRoot();
    }
  }
}
