/*
 * Lets the user choose which divisions a broadcast targets before moving on to recipient
 * selection. onCreateView prepares postParams and asks BroadcastComposeTaskFragment for the user's
 * broadcast permissions and the division list. onManagedDivisionsForBroadcasting filters the
 * divisions to those the user may broadcast to and hands them to the DivisionsView. Selection
 * changes update a subtitle and show the Next menu item. Both Next paths store the chosen division
 * ids in postParams and replace this fragment with BroadcastSelectRecipientFragment on the back
 * stack, and a Next pressed before loading finishes is deferred through pendingAction.
 */
package com.garlevio.android.voicestorm.broadcast;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.bindingadapters.ActivityHelper;
import app.bindingadapters.BundleBuilder;
import text.SpanBuilder;

import app.databinding.BroadcastSelectDivisionsBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.CallbackKeep;
import com.garlevio.android.voicestorm.activity.GenericDialogFragment;
import com.garlevio.android.voicestorm.activity.HelperFragment;
import com.garlevio.android.voicestorm.customviews.DivisionsView;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiDivision;
import com.garlevio.dsapi.v1.type.DsApiDivisions;
import com.garlevio.dsapi.v1.type.DsApiUserPermissionsInfo;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import utils.DimensionUtils;
import utils.ThemeResources;

/**
 * Select a division for the broadcast.
 */
public class BroadcastSelectDivisionFragment extends HelperFragment implements DivisionsView.SelectionListener {
  public static final String TAG = BroadcastSelectDivisionFragment.class.getName() + "TAG";

  public static BroadcastSelectDivisionFragment newInstance(final BroadcastComposeHelper.PostBroadcastParams postBroadcastParams) {
    final BroadcastSelectDivisionFragment fragment = new BroadcastSelectDivisionFragment();
    Bundle args = BundleBuilder
            .create()
            .putParcelable(BroadcastComposeHelper.ARG_POST_BROADCAST_PARAMS, postBroadcastParams != null ? Parcels.wrap(BroadcastComposeHelper.PostBroadcastParams.class, postBroadcastParams) : null)
            .build();
    fragment.setArguments(args);
    return fragment;
  }

  BroadcastSelectDivisionsBinding binding;
  BroadcastComposeHelper.PostBroadcastParams postParams;
  MenuItem nextItem;
  /**
   * This is set when Next is pressed before the divisions arrive, and the fetch callback runs it
   * once and then clears it.
   */
  Runnable pendingAction = null;
  /**
   * Created on the first selection change and reused for every later one.
   */
  SpanBuilder selectionSummary;

  /**
   * Also passed by its name string as the retry callback after an API error.
   */
  @CallbackKeep
  private void fetchManagedDivisionsForBroadcasting() {
    BroadcastComposeTaskFragment.getInstance(getFragmentManager()).fetchManagedDivisions(createCallback("onManagedDivisionsForBroadcasting"));
  }

  private void onLoadComplete(View view) {
    GenericDialogFragment.dismissDialog(getParentFragmentManager());
    onNextClicked(view);
  }

  /**
   * Success needs both responses to succeed. If there are no broadcast-editable division ids or no
   * divisions at all, a toast is shown and the flow skips straight to recipients with no
   * divisions.
   */
  @CallbackKeep
  public void onManagedDivisionsForBroadcasting(DsApiResponse<DsApiUserPermissionsInfo> userPermissionsApiResp, DsApiResponse<DsApiDivisions> divisionApiResp) {
    if (DsApiUtilities.isSuccess(userPermissionsApiResp) && DsApiUtilities.isSuccess(divisionApiResp)) {
      if (DimensionUtils.isNullOrEmpty(userPermissionsApiResp.result.editBroadcast) || DimensionUtils.isNullOrEmpty(divisionApiResp.result.divisions)) {
        ThemeResources.showToast(getContext(), getString(R.string.divisions_error_none));
        GenericDialogFragment.dismissDialog(getParentFragmentManager());
        openRecipientStep(null);
      } else {
        final List<DsApiDivision> selectableDivisions = new ArrayList<>();
        // Only divisions whose id is in editBroadcast are kept. For example, divisions 1, 2 and 3
        // with editBroadcast [1, 3] leave divisions 1 and 3.
        for (final DsApiDivision division : divisionApiResp.result.divisions) {
          if (userPermissionsApiResp.result.editBroadcast.contains(division.divisionId) ) {
            selectableDivisions.add(division);
          }
        }
        ActivityHelper.sortDivisions(selectableDivisions);

        binding.divisionsView.setDivisions(selectableDivisions);
        if (pendingAction != null) {
          // The action is cleared before it runs so the deferred step fires only once.
          final Runnable action = pendingAction;
          pendingAction = null;
          action.run();
        }
      }
    } else {
      // Both error fields are reported, with a retry that fetches permissions and divisions again.
      handleApiErrors(
              true,
              null,
              createCallback("fetchManagedDivisionsForBroadcasting"),
              userPermissionsApiResp.error,
              divisionApiResp.error
      );
    }

  }

  @Override public void onSelectionChanged(boolean isConfirmEnabled, String selectionSummaryNames) {
    if (selectionSummary == null) {
      selectionSummary = new SpanBuilder();
    }
    // The subtitle is rebuilt from the ordered selected divisions rather than from the summary
    // string passed in.
    BroadcastComposeHelper.buildDivisionsSummary(getContext(), selectionSummary, binding.divisionsView.getOrderedSelectedDivisions());
    binding.subtitleText.setText(selectionSummary.build());
    nextItem.setVisible(isConfirmEnabled);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = BroadcastSelectDivisionsBinding.inflate(inflater, container, false);
    getActivity().setTitle(R.string.title_fragment_broadcast_select_division);
    binding.divisionsView.setOnSelectionChangedListener(this);
    binding.setFragment(this);
    setHasOptionsMenu(true);

    Parcelable postBroadcastParamsParcelable = argumentsOrEmpty().getParcelable(BroadcastComposeHelper.ARG_POST_BROADCAST_PARAMS);

    BroadcastComposeHelper.PostBroadcastParams postParams = (BroadcastComposeHelper.PostBroadcastParams) Parcels.unwrap(postBroadcastParamsParcelable);
    this.postParams = postParams;
    // A missing argument starts fresh params, and a present one goes through
    // PostBroadcastParams.from, so postParams is non-null before the fetch starts.
    if (this.postParams == null) {
      this.postParams = new BroadcastComposeHelper.PostBroadcastParams();
    } else {
      this.postParams = BroadcastComposeHelper.PostBroadcastParams.from(postParams);
    }

    fetchManagedDivisionsForBroadcasting();
    return binding.getRoot();
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // The string resource id doubles as the menu item id, which onOptionsItemSelected matches. The
    // item stays hidden until a selection enables it.
    nextItem = menu.add(Menu.NONE, R.string.broadcast_compose_next, 1, R.string.broadcast_compose_next);
    nextItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    nextItem.setVisible(false);
    getHelperActivity().invalidateToolbar();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.string.broadcast_compose_next) {
      binding.divisionsView.applySelection();
      final List<DsApiDivision> divsSelected = binding.divisionsView.getOrderedSelectedDivisions();
      openRecipientStep(divsSelected);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public void onNextClicked(View mView) {
    // Without loaded divisions this shows progress and defers to onLoadComplete, which dismisses
    // the dialog and calls this method again.
    if (binding.divisionsView.getDivisions() == null) {
      GenericDialogFragment.newProgressDialog(getActivity(), getString(R.string.progress_bar_loading), true);
      // Continue once the divisions have been loaded
      pendingAction = () -> onLoadComplete(mView);
      return;
    }

    binding.divisionsView.applySelection();
    final List<DsApiDivision> divsSelected = binding.divisionsView.getOrderedSelectedDivisions();
    openRecipientStep(divsSelected);
  }

  /**
   * divisionsIds is replaced with the given divisions' ids, and null simply clears it. The raw
   * List is cast, so its entries must be DsApiDivision.
   */
  public void openRecipientStep(List divisions) {
    postParams.divisionsIds.clear();
    if (divisions != null) {
      for (DsApiDivision division : (List<DsApiDivision>) divisions) {
        postParams.divisionsIds.add(division.divisionId);
      }
    }

    // The transaction is added to the back stack, so Back returns to this division step.
    getFragmentManager()
            .beginTransaction()
            .setCustomAnimations(
                    R.anim.slide_left_enter,
                    R.anim.slide_left_exit,
                    R.anim.slide_right_enter,
                    R.anim.slide_right_exit
            )
            .replace(R.id.container, BroadcastSelectRecipientFragment.newInstance(postParams))
            .addToBackStack(BroadcastSelectRecipientFragment.TAG)
            .commit();
  }
}
