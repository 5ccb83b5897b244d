package app.games.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import bls.merge.numbers.puzzle.games.R;
import i7.ResultEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A null result event means the load succeeded and the reward is granted; any non-null event shows
 * the connectivity message instead.
 */
public final class NetworkStatusHandler extends Lambda implements Function2 {
    public final RewardFragment owner;

    public NetworkStatusHandler(RewardFragment rewardFragment) {
        super(2);
        this.owner = rewardFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The loader argument is cast but not otherwise used.
        v7.RewardedAdLoader receiver = (v7.RewardedAdLoader) obj;
        ResultEvent resultEvent = (ResultEvent) obj2;
        RewardFragment rewardFragment = this.owner;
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
