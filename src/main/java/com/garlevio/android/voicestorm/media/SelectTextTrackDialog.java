/*
 * Shows a single-choice list whose first row turns captions off and whose other rows are the
 * player's caption languages, each named in the given locale. Choosing a row switches captions on
 * or off, sets the chosen language as preferred, and closes the dialog. The player and locale live
 * only in fields set by show, so a dialog rebuilt after recreation has no player and dismisses
 * itself.
 */
package com.garlevio.android.voicestorm.media;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.AlertDialogBuilder;
import com.garlevio.android.voicestorm.fragment.BaseDialogFragment;

import java.util.List;
import java.util.Locale;

/**
 * Picks the captions of a video: off, or one of its languages, named in the member's locale.
 */
public class SelectTextTrackDialog extends BaseDialogFragment {
    public static final String TAG = SelectTextTrackDialog.class.getName();

    private TextTrackOption player;
    private Locale locale;

    /**
     * The fields are set before show so that onCreateDialog, run later by the fragment manager,
     * finds them.
     */
    public static SelectTextTrackDialog show(FragmentManager fragmentManager, TextTrackOption player, Locale locale) {
        SelectTextTrackDialog dialog = new SelectTextTrackDialog();
        dialog.player = player;
        dialog.locale = locale;
        dialog.show(fragmentManager, TAG);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (player == null) {
            // Recreated without its player: there is nothing to pick from.
            setShowsDialog(false);
            dismissAllowingStateLoss();
            // A non-null dialog must still be returned, and setShowsDialog(false) keeps it from
            // being displayed.
            return super.onCreateDialog(savedInstanceState);
        }
        List<String> languages = player.getTextLanguages();
        // One row more than languages: row 0 is off and row i + 1 is language i, so [en, fr] in an
        // English locale gives [off, English, French].
        String[] names = new String[languages.size() + 1];
        names[0] = getString(R.string.captions_off);
        for (int i = 0; i < languages.size(); i++) {
            names[i + 1] = new Locale(languages.get(i)).getDisplayLanguage(locale);
        }
        return new AlertDialogBuilder(requireContext())
                .setTitle(R.string.captions_title)
                .setSingleChoiceItems(names, player.isCaptionsOn() ? 1 : 0, (dialog, which) -> {
                    player.setCaptionsOn(which > 0);
                    if (which > 0) {
                        player.setPreferredLanguage(requireContext(), languages.get(which - 1));
                    }
                    dialog.dismiss();
                })
                .create();
    }
}
