package app.promo;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import logging.AdLog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Handles the result of the review-info request and launches the review flow when that request
 * succeeds.
 */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public  final Activity activity;

    public final Ref.ObjectRef manager;

    public final Function0 onComplete;


    @Override
    public final void onComplete(Task<ReviewInfo> request) {

        Ref.ObjectRef manager = this.manager;
        Activity $this$review = activity;
        Function0 onComplete = this.onComplete;
        Intrinsics.checkNotNullParameter(manager, "$manager");
        Intrinsics.checkNotNullParameter($this$review, "$this_review");
        Intrinsics.checkNotNullParameter(onComplete, "$onComplete");

        Intrinsics.checkNotNullParameter(request, "request");
        if (request.isSuccessful()) {
            ReviewInfo reviewInfo = request.getResult();
            // The manager is read through a shared reference, so it must be set before this
            // callback runs.
            Task flow = ((ReviewManager) manager.element).launchReviewFlow($this$review, reviewInfo);
            Intrinsics.checkNotNullExpressionValue(flow, "manager.launchReviewFlow(this, reviewInfo)");
            // onComplete runs once the review flow completes; a failed request is logged and
            // onComplete is called directly.
            flow.addOnCompleteListener(task -> onComplete.invoke());
        }
        else {
            AdLog.INSTANCE.log("ReviewManagerFactory facing error in open");
            onComplete.invoke();
        }
    }

    public ReviewFlowListener(final Ref.ObjectRef manager,
                              final FragmentActivity $this$review,
                              final Function0 onComplete){
        this.manager = manager;
        this.activity = $this$review;
        this.onComplete = onComplete;
    }
}
