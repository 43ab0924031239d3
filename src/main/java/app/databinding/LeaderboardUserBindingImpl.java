/*
 * Binds one leaderboard row: an avatar plus rank, name and points texts inside a linear layout,
 * driven by six variables. Each setter stores its value, sets its own bit in a dirty-flag word,
 * notifies the matching property id and requests a rebind; executeBindings later copies and clears
 * the flags and updates only the views whose inputs changed. The rank and score integers are used
 * as colors, for the row background and the three texts, with resource colors when they are null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.BindingAdapters;
import leaderboard.LeaderboardAvatarHelper;
import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dsapi.v1.type.DsApiLeaderboardUser;
import com.garlevio.dsapi.v1.type.DsApiUser;
import com.garlevio.dscore.ui.components.DsTextView;

import java.util.Map;

public class LeaderboardUserBindingImpl extends LeaderboardUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView avatar;
    @NonNull
    private final DsTextView rankText;
    @NonNull
    private final DsTextView nameText;
    @NonNull
    private final DsTextView pointsText;

    /**
     * Bits 1, 2, 4, 8, 16 and 32 mark rank, progress, user, score, target value and avatar helper.
     * Bit 64 comes from invalidateAll and is part of every mask in executeBindings, so a full
     * invalidation refreshes every view. The initial -1 is replaced by 64 when the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public LeaderboardUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for five slots: index 0 is the root layout and 1 to 4 are the avatar
        // and the three texts, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LeaderboardUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.rankText = (DsTextView) bindings[2];
        this.rankText.setTag(null);
        this.nameText = (DsTextView) bindings[3];
        this.nameText.setTag(null);
        this.pointsText = (DsTextView) bindings[4];
        this.pointsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids route to setters: 6 rank, 31 progress, 40 user, 67 score, 76 target value, 75 avatar
        // helper; any other id returns false. A wrong type throws ClassCastException, and a null
        // progress or target value throws NullPointerException when unboxed to float.
        if (6 == variableId) {
            setRank((Integer) variable);
        }
        else if (31 == variableId) {
            setProgress((Float) variable);
        }
        else if (40 == variableId) {
            setUser((DsApiLeaderboardUser) variable);
        }
        else if (67 == variableId) {
            setScore((Integer) variable);
        }
        else if (76 == variableId) {
            setTargetValue((Float) variable);
        }
        else if (75 == variableId) {
            setAvatarHelper((LeaderboardAvatarHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRank(@Nullable Integer Rank) {
        this.rank = Rank;
        synchronized(this) {
            mDirtyFlags |= (long) 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setProgress(float Progress) {
        this.progress = Progress;
        synchronized(this) {
            mDirtyFlags |= (long) 2;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable DsApiLeaderboardUser User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= (long) 4;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setScore(@Nullable Integer Score) {
        this.score = Score;
        synchronized(this) {
            mDirtyFlags |= (long) 8;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setTargetValue(float TargetValue) {
        this.targetValue = TargetValue;
        synchronized(this) {
            mDirtyFlags |= (long) 16;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    public void setAvatarHelper(@Nullable LeaderboardAvatarHelper AvatarHelper) {
        // The helper goes into the leaderboardRecord field, which executeBindings reads to build
        // the avatar parameters.
        this.leaderboardRecord = AvatarHelper;
        synchronized(this) {
            mDirtyFlags |= (long) 32;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Integer PRank = null;
        float pTargetValue = 0;
        boolean PRankNull = false;
        DsApiUser private_get_user = null;
        DsApiLeaderboardUser pUser = null;
        Map private_buildAvatarParams_pUser = null;
        String private_get_user_displayName = null;
        long private_get_user_id = 0;
        long private_get_points = 0;
        long private_get_rank = 0;
        boolean pUserNull = false;
        String private_get_pointsString = null;
        Integer pScore = null;
        boolean PScoreNull = false;
        int pScoreColorGetColorFromResourceDsTextView = 0;
        int pScoreValScore = 0;
        int pScoreColorGetColorFromResourceDsTextView2 = 0;
        int pScoreDrawableGetColorFromResourceRootLayout = 0;
        float pProgress = 0;
        String rankTextResourcesGetStringRankFormatPointsTotal = null;
        LeaderboardAvatarHelper pLeaderboardRecord = null;

        // Flags are copied and cleared under the lock and the fields are read afterwards without
        // it, so a setter running meanwhile sets a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PRank = rank;
        pTargetValue = targetValue;
        pUser = user;
        pScore = score;
        pProgress = progress;
        pLeaderboardRecord = leaderboardRecord;

        if ((dirtyFlags & 65) != 0) {
            PRankNull = PRank == null;
            if ((dirtyFlags & 65) != 0) {
                dirtyFlags |= PRankNull ? 16384L : 8192L;
            }
        }
        // Mask 100 is user, helper or full invalidation. The avatar parameters depend on both the
        // user and the helper, so either change rebuilds them, and the nested user's id is read
        // here for the image load even when only the helper changed.
        if ((dirtyFlags & 100) != 0) {
            if (pUser != null) {
                // read pUser.user
                private_get_user = pUser.user;
            }

            private_buildAvatarParams_pUser = pLeaderboardRecord != null ? pLeaderboardRecord.buildAvatarParams(pUser)
            : null;

            if ((dirtyFlags & 68) != 0) {
                // read pUser.user.displayName
                private_get_user_displayName = private_get_user != null ? private_get_user.displayName : null;
            }
            if (private_get_user != null) {
                // read pUser.user.id
                private_get_user_id = private_get_user.id;
            }
            // Mask 68 is user or full invalidation. With a null user, points and rank stay 0, the
            // points text is "0" and setGoneIf hides the row. For a user with rank 3 and 120
            // points, the rank text is leaderboard_rank_format applied to 3 and the points text is
            // "120".
            if ((dirtyFlags & 68) != 0) {
                if (pUser != null) {
                    // read pUser.points
                    private_get_points = pUser.points;
                    // read pUser.rank
                    private_get_rank = pUser.rank;
                }
                pUserNull = pUser == null;
                private_get_pointsString = Long.toString(private_get_points);
                rankTextResourcesGetStringRankFormatPointsTotal = rankText.getResources().
                getString(R.string.leaderboard_rank_format, Long.valueOf(private_get_rank));
            }
        }
        if ((dirtyFlags & 72) != 0) {
            PScoreNull = pScore == null;
            if ((dirtyFlags & 72) != 0) {
                dirtyFlags |= PScoreNull ? 256L : 128L;
            }
            if ((dirtyFlags & 72) != 0) {
                dirtyFlags |= PScoreNull ? 1024L : 512L;
            }
            if ((dirtyFlags & 72) != 0) {
                dirtyFlags |= PScoreNull ? 4096L : 2048L;
            }
        }
        // A non-null score is unboxed and used directly as the text color of all three texts; a
        // null score gives each the primary_text_light color instead.
        if ((dirtyFlags & 72) != 0) {
            pScoreColorGetColorFromResourceDsTextView = PScoreNull ? getColorFromResource(rankText, R.color.primary_text_light) : pScore;
            pScoreValScore = PScoreNull ? getColorFromResource(nameText, R.color.primary_text_light) : pScore;
            pScoreColorGetColorFromResourceDsTextView2 = PScoreNull ? getColorFromResource(pointsText, R.color.primary_text_light) : pScore;
        }
        if ((dirtyFlags & 65) != 0) {
            // The rank likewise becomes the row's background color, falling back to
            // primary_app_bar_bg_light when null.
            pScoreDrawableGetColorFromResourceRootLayout = PRankNull ? getColorFromResource(rootLayout, R.color.primary_app_bar_bg_light) : PRank;
        }
        if ((dirtyFlags & 65) != 0) {
            // View.setBackground exists only from API level 16, so the background is applied only
            // at or above it.
            if (getBuildSdkInt() >= 16) {
                this.rootLayout.setBackground(Converters.convertColorToDrawable(pScoreDrawableGetColorFromResourceRootLayout));
            }
        }
        // Target value drives the animated progress adapter on the root layout, and progress
        // drives the avatar target adapter, each only when its own bit or full invalidation is
        // set.
        if ((dirtyFlags & 80) != 0) {
            BindingAdapters.setProgressAnimated(this.rootLayout, pTargetValue, true);
        }
        if ((dirtyFlags & 66) != 0) {
            BindingAdapters.setAvatarTarget(this.avatar, pProgress);
        }
        if ((dirtyFlags & 100) != 0) {
            // Reloads the avatar with the built parameters and the nested user's id, which stays 0
            // when the user or its nested user is null.
            BindingAdapters.loadImage(this.avatar, private_buildAvatarParams_pUser, "drawable/ic_user", null, private_get_user_id, false, "circle", 0);
        }
        if ((dirtyFlags & 72) != 0) {
            this.rankText.setTextColor(pScoreColorGetColorFromResourceDsTextView);
            this.nameText.setTextColor(pScoreValScore);
            this.pointsText.setTextColor(pScoreColorGetColorFromResourceDsTextView2);
        }
        if ((dirtyFlags & 68) != 0) {
            BindingAdapters.setGoneIf(this.rootLayout, pUserNull);
            TextViewBindingAdapter.setText(this.rankText, rankTextResourcesGetStringRankFormatPointsTotal);
            TextViewBindingAdapter.setText(this.nameText, private_get_user_displayName);
            TextViewBindingAdapter.setText(this.pointsText, private_get_pointsString);
        }
    }
}
