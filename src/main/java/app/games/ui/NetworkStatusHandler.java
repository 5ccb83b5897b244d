/*
 * Two-argument callback run when a rewarded ad flow finishes. A null error grants the reward
 * through the owning RewardFragment; any error shows the connectivity message instead.
 */
package app.games.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import bls.merge.numbers.puzzle.games.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NetworkStatusHandler extends Lambda implements Function2 {
    public final RewardFragment owner;

    public NetworkStatusHandler(RewardFragment rewardFragment) {
        super(2);
        this.owner = rewardFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The reward argument is cast but not otherwise used.
        RewardItem receiver = (RewardItem) obj;
        AdError resultEvent = (AdError) obj2;
        RewardFragment rewardFragment = this.owner;
        // Only the error decides the outcome, and Unit is returned either way. A second argument
        // that is not an AdError throws ClassCastException at the cast above.
        if (resultEvent == null) {
            rewardFragment.grantReward();
        } else {
            String q = rewardFragment.getString(R.string.please_check_internet_connectivity);
            Intrinsics.checkNotNullExpressionValue(q, "getString(R.string.pleas…ck_internet_connectivity)");
            rewardFragment.showMessage(q);
        }
        return Unit.INSTANCE;
    }
}
