/*
 * A non-cancelable dialog asks for a one-to-five star rating and routes it: one to four stars
 * opens a feedback e-mail that carries the rating, and five stars requests an in-app review.
 * onCreateView inflates and checks the layout, caches the button and the five stars, and registers
 * this fragment as their click and touch listener. onTouch finds the star under the finger by
 * screen coordinates and clicks it, so onClick is the one place that changes rating, selectedStar,
 * the button label and the star images. When the button is pressed with a rating set, each path
 * writes -1 under the show-count preference key and then dismisses.
 */
package app.rating;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.ralvefen.textarc.GraphicsView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import logging.AdLog;
import base.BaseDialogFragment;
import app.core.AppPreferences;
import app.layout.RootLayoutHolder;
import app.promo.AppUtilsKt;
import bls.merge.numbers.puzzle.games.R;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class RateUsDialogFragment extends BaseDialogFragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * A rating of zero means no star has been picked yet, and pressing the button in that state
     * shows a toast instead of rating.
     */
    public static final int NO_RATING = 0;

    public RootLayoutHolder binding;
    public ConstraintLayout rootLayout;
    /**
     * This is created on its first getValue, which happens only inside the review callback, and
     * requireContext throws if the fragment is detached at that moment.
     */
    public final Lazy<AppPreferences> storeLazy = LazyKt.lazy(() -> new AppPreferences(requireContext()));

    public AppCompatButton rateButton;

    /**
     * selectedStar holds the last star chosen and is null until the first star click. A click on
     * the star already held here changes nothing.
     */
    public ImageView firstStar, secondStar, thirdStar, fourthStar, fifthStar, selectedStar;
    /**
     * It starts at zero, and every star click sets it to that star's position from 1 to 5.
     */
    public Integer rating = NO_RATING;

    /**
     * These are scratch objects reused by isPointInView on every touch event. Each call overwrites
     * them, so their contents only mean something during that call.
     */
    public final Rect visibleRect = new Rect();
    public final int[] screenLocation = new int[2];

    public RateUsDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is inflated with no parent, and its root must be a ConstraintLayout because the
        // binding below casts it.
        View view = inflater.inflate(R.layout.fragment_rate_us_dialogue, null, false);

        // Every view the layout must contain; the first one missing is reported
        int missingId = 0;
        if (ViewBindings.findChildViewById(view, R.id.dialogue_background) == null) {
            missingId = R.id.dialogue_background;
        } else if ((AppCompatButton) ViewBindings.findChildViewById(view, R.id.rateButtonID) == null) {
            missingId = R.id.rateButtonID;
        } else if ((ImageView) ViewBindings.findChildViewById(view, R.id.rateTopCircleID) == null) {
            missingId = R.id.rateTopCircleID;
        } else if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.ratingBar) == null) {
            missingId = R.id.ratingBar;
        } else if ((ImageView) ViewBindings.findChildViewById(view, R.id.rating_fifth_star) == null) {
            missingId = R.id.rating_fifth_star;
        } else if ((ImageView) ViewBindings.findChildViewById(view, R.id.rating_first_star) == null) {
            missingId = R.id.rating_first_star;
        } else if ((ImageView) ViewBindings.findChildViewById(view, R.id.rating_fourth_star) == null) {
            missingId = R.id.rating_fourth_star;
        } else if ((ImageView) ViewBindings.findChildViewById(view, R.id.rating_second_star) == null) {
            missingId = R.id.rating_second_star;
        } else if ((ImageView) ViewBindings.findChildViewById(view, R.id.rating_third_star) == null) {
            missingId = R.id.rating_third_star;
        } else if ((ImageView) ViewBindings.findChildViewById(view, R.id.tNdTitle) == null) {
            missingId = R.id.tNdTitle;
        } else if ((TextView) ViewBindings.findChildViewById(view, R.id.text1ID) == null) {
            missingId = R.id.text1ID;
        } else if ((TextView) ViewBindings.findChildViewById(view, R.id.text2ID) == null) {
            missingId = R.id.text2ID;
        } else if ((GraphicsView) ViewBindings.findChildViewById(view, R.id.titleText) == null) {
            missingId = R.id.titleText;
        } else if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.titleView) == null) {
            missingId = R.id.titleView;
        }
        // Resource IDs are never zero, so zero here means every required view was found.
        if (missingId != 0) {
            String resourceName = view.getResources().getResourceName(missingId);
            // The message names the view's full resource name, in the package:id/name form, so a
            // layout that lacks a view fails at once.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        this.binding = new RootLayoutHolder((ConstraintLayout) view);
        // Back presses and outside touches no longer dismiss the dialog through the default
        // handling. Any back-key behaviour comes from the key listener set below.
        setCancelable(false);

        this.rootLayout = binding.root;
        // These IDs were already checked above, so the lookups find views. The null guards only
        // matter when rootLayout is null.
        this.rateButton = rootLayout != null ? (AppCompatButton) rootLayout.findViewById(R.id.rateButtonID) : null;
        this.firstStar = rootLayout != null ? (ImageView) rootLayout.findViewById(R.id.rating_first_star) : null;
        this.secondStar = rootLayout != null ? (ImageView) rootLayout.findViewById(R.id.rating_second_star) : null;
        this.thirdStar = rootLayout != null ? (ImageView) rootLayout.findViewById(R.id.rating_third_star) : null;
        this.fourthStar = rootLayout != null ? (ImageView) rootLayout.findViewById(R.id.rating_fourth_star) : null;
        this.fifthStar = rootLayout != null ? (ImageView) rootLayout.findViewById(R.id.rating_fifth_star) : null;

        if (rateButton != null) {
            rateButton.setOnClickListener(this);
        }

        if (firstStar != null) {
            firstStar.setOnClickListener(this);
        }
        if (secondStar != null) {
            secondStar.setOnClickListener(this);
        }
        if (thirdStar != null) {
            thirdStar.setOnClickListener(this);
        }
        if (fourthStar != null) {
            fourthStar.setOnClickListener(this);
        }
        if (fifthStar != null) {
            fifthStar.setOnClickListener(this);
        }

        if (rootLayout != null) {
            ImageView topCircle = rootLayout.findViewById(R.id.rateTopCircleID);
            if (topCircle != null) {
                // bringToFront moves the circle last among its siblings, so it is drawn over the
                // views that overlap it.
                topCircle.bringToFront();
            }
        }

        // Touches on any star go through onTouch. Because onTouch returns false, each star's
        // normal touch and click handling still runs afterwards.
        if (firstStar != null) firstStar.setOnTouchListener(this);
        if (secondStar != null) secondStar.setOnTouchListener(this);
        if (thirdStar != null) thirdStar.setOnTouchListener(this);
        if (fourthStar != null) fourthStar.setOnTouchListener(this);
        if (fifthStar != null) fifthStar.setOnTouchListener(this);

        Dialog w0 = getDialog();
        // checkNotNull throws if the fragment has no dialog, for example when it is used as a
        // plain embedded fragment.
        Intrinsics.checkNotNull(w0);
        w0.setOnKeyListener(new BackKeyDismissListener2());

        dimAmount = 0.6f;
        widthRatio = 0.95f;

        return rootLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootLayout is cleared once the view is destroyed, so it stays null until the next
        // onCreateView.
        rootLayout = null;
    }

    public void setStarDrawable(ImageView imageView, int drawableResId) {
        FragmentActivity activity = getActivity();
        // When no activity is attached, the drawable is null and the star's image is cleared
        // instead of replaced.
        imageView.setImageDrawable(activity != null ? ContextCompat.getDrawable(activity, drawableResId) : null);
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        Integer id = v != null ? v.getId() : null;

        if (id != null && id == R.id.rating_first_star) {
            // Each star branch has the same shape: if that star is already selected, nothing
            // happens. Otherwise the clicked star and every star before it get the selected image,
            // and the rest get the unselected image. For example, clicking the fourth star sets
            // rating to 4 and fills stars 1 to 4 while star 5 is emptied.
            if (!Intrinsics.areEqual(selectedStar, firstStar)) {
                selectedStar = firstStar;
                if (rateButton != null) {
                    // Stars one to four show the rate_us label, and only the fifth star switches
                    // the label.
                    rateButton.setText(getString(R.string.rate_us));
                }
                rating = 1;
                if (firstStar != null) {
                    setStarDrawable(firstStar, R.drawable.rate_select_star);
                }
                if (secondStar != null) {
                    setStarDrawable(secondStar, R.drawable.rate_unselect_star);
                }
                if (thirdStar != null) {
                    setStarDrawable(thirdStar, R.drawable.rate_unselect_star);
                }
                if (fourthStar != null) {
                    setStarDrawable(fourthStar, R.drawable.rate_unselect_star);
                }
                if (fifthStar != null) {
                    setStarDrawable(fifthStar, R.drawable.rate_unselect_star);
                }
            }
        } else if (id != null && id == R.id.rating_second_star) {
            if (!Intrinsics.areEqual(selectedStar, secondStar)) {
                selectedStar = secondStar;
                if (rateButton != null) {
                    rateButton.setText(getString(R.string.rate_us));
                }
                rating = 2;
                if (firstStar != null) {
                    setStarDrawable(firstStar, R.drawable.rate_select_star);
                }
                if (secondStar != null) {
                    setStarDrawable(secondStar, R.drawable.rate_select_star);
                }
                if (thirdStar != null) {
                    setStarDrawable(thirdStar, R.drawable.rate_unselect_star);
                }
                if (fourthStar != null) {
                    setStarDrawable(fourthStar, R.drawable.rate_unselect_star);
                }
                if (fifthStar != null) {
                    setStarDrawable(fifthStar, R.drawable.rate_unselect_star);
                }
            }
        } else if (id != null && id == R.id.rating_third_star) {
            // View.findViewById returns the view itself when its own ID matches, so this compares
            // against the clicked view, which is thirdStar.
            if (!Intrinsics.areEqual(selectedStar, v.findViewById(R.id.rating_third_star))) {
                selectedStar = thirdStar;
                if (rateButton != null) {
                    rateButton.setText(getString(R.string.rate_us));
                }
                rating = 3;
                if (firstStar != null) {
                    setStarDrawable(firstStar, R.drawable.rate_select_star);
                }
                if (secondStar != null) {
                    setStarDrawable(secondStar, R.drawable.rate_select_star);
                }
                if (thirdStar != null) {
                    setStarDrawable(thirdStar, R.drawable.rate_select_star);
                }
                if (fourthStar != null) {
                    setStarDrawable(fourthStar, R.drawable.rate_unselect_star);
                }
                if (fifthStar != null) {
                    setStarDrawable(fifthStar, R.drawable.rate_unselect_star);
                }
            }
        } else if (id != null && id == R.id.rating_fourth_star) {
            if (!Intrinsics.areEqual(selectedStar, fourthStar)) {
                selectedStar = fourthStar;
                if (rateButton != null) {
                    rateButton.setText(getString(R.string.rate_us));
                }
                rating = 4;
                if (firstStar != null) {
                    setStarDrawable(firstStar, R.drawable.rate_select_star);
                }
                if (secondStar != null) {
                    setStarDrawable(secondStar, R.drawable.rate_select_star);
                }
                if (thirdStar != null) {
                    setStarDrawable(thirdStar, R.drawable.rate_select_star);
                }
                if (fourthStar != null) {
                    setStarDrawable(fourthStar, R.drawable.rate_select_star);
                }
                if (fifthStar != null) {
                    setStarDrawable(fifthStar, R.drawable.rate_unselect_star);
                }
            }
        } else if (id != null && id == R.id.rating_fifth_star) {
            if (!Intrinsics.areEqual(selectedStar, fifthStar)) {
                selectedStar = fifthStar;
                if (rateButton != null) {
                    // Only a five-star choice labels the button with the store-review text, which
                    // matches the review path taken for rating 5.
                    rateButton.setText(getString(R.string.RATE_US_ON_GOOGLE_PLAY));
                }
                rating = 5;
                if (firstStar != null) {
                    setStarDrawable(firstStar, R.drawable.rate_select_star);
                }
                if (secondStar != null) {
                    setStarDrawable(secondStar, R.drawable.rate_select_star);
                }
                if (thirdStar != null) {
                    setStarDrawable(thirdStar, R.drawable.rate_select_star);
                }
                if (fourthStar != null) {
                    setStarDrawable(fourthStar, R.drawable.rate_select_star);
                }
                if (fifthStar != null) {
                    setStarDrawable(fifthStar, R.drawable.rate_select_star);
                }
            }
        } else if (id != null && id == R.id.rateButtonID) {
            Integer currentRating = rating;

            // rating is always assigned a boxed value, so in practice only the zero case is caught
            // here.
            if (currentRating != null && currentRating.intValue() == 0) {
                Context context = getContext();
                Toast.makeText(context, getString(R.string.rate_us_toast), Toast.LENGTH_SHORT).show();
            } else {
                // IntRange includes both ends, so 1, 2, 3 and 4 take the e-mail path and 5 takes
                // the review path.
                IntRange range = new IntRange(1, 4);
                Integer ratingValue = rating;
                // Ratings of one to four stars go to the feedback e-mail, the rest to the store review
                if (ratingValue != null && range.contains(ratingValue.intValue())) {
                    try {
                        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(requireActivity());
                        Intrinsics.checkNotNullExpressionValue(sharedPreference, "getDefaultSharedPreferences(appContext)");
                        String showCountPrefKey = getString(R.string.rating_dialogue_show_count);
                        Intrinsics.checkNotNullExpressionValue(showCountPrefKey, "this.getString(R.string.\u2026ting_dialogue_show_count)");
                        // apply writes the preference asynchronously. The value is stored before
                        // the e-mail is attempted, so it remains even if sending fails.
                        sharedPreference.edit().putInt(showCountPrefKey, -1).apply();

                        FragmentActivity requireActivity = requireActivity();
                        String email = requireActivity().getString(R.string.contact_email);
                        Intrinsics.checkNotNullExpressionValue(email, "requireActivity().getStr\u2026g(R.string.contact_email)");
                        // The subject is the email_subject string followed by the rating, for
                        // example the subject text then " Rating = 3" for three stars.
                        AppUtilsKt.sendFeedbackEmail(requireActivity, email, getString(R.string.email_subject) + " Rating = " + rating);
                        // dismiss runs only when sendFeedbackEmail returns normally. An
                        // ActivityNotFoundException is swallowed and leaves the dialog open.
                        dismiss();
                    } catch (ActivityNotFoundException e) {
                        // ignored
                    }
                } else {
                    try {
                        // Within the callback, putInt2 takes the value first and the key second,
                        // which is the reverse of SharedPreferences.Editor.putInt. Any throwable
                        // inside the callback is wrapped by createFailure and discarded, so a
                        // failure there leaves the dialog open without writing the count.
                        AppUtilsKt.requestInAppReview(requireActivity(), () -> {
                            try {
                                AdLog.INSTANCE.logEvent("completeRatingDialogue");
                                AppPreferences storePref = storeLazy.getValue();
                                String showCountPrefKey = getString(R.string.rating_dialogue_show_count);
                                Intrinsics.checkNotNullExpressionValue(showCountPrefKey, "getString(R.string.rating_dialogue_show_count)");
                                storePref.putInt2(-1, showCountPrefKey);
                                dismiss();
                            } catch (Throwable t) {
                                ResultKt.createFailure(t);
                            }
                            return Unit.INSTANCE;
                        });
                    } catch (Throwable t) {
                        // Exceptions thrown while starting the review request are swallowed the
                        // same way, and the dialog stays open.
                        ResultKt.createFailure(t);
                    }
                }
            }
        }
    }

    /**
     * The drawing rectangle is in the view's own coordinates, and offsetting it by the view's
     * screen location gives its screen bounds. These bounds are compared with raw touch
     * coordinates. For example, an 80 by 80 star at screen position (100, 500) covers x 100 to 179
     * and y 500 to 579 because Rect.contains excludes the right and bottom edges, so (150, 520) is
     * inside it.
     */
    public boolean isPointInView(ImageView view, int x, int y) {
        Rect rect = visibleRect;
        view.getDrawingRect(rect);
        view.getLocationOnScreen(screenLocation);
        rect.offset(screenLocation[0], screenLocation[1]);
        return rect.contains(x, y);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Intrinsics.checkNotNull(event);
        // Raw coordinates are relative to the screen, not to the star that received the event. A
        // finger that goes down on one star and slides onto another therefore hits the second
        // star.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        // Clicks whichever star lies under the touch point
        if (firstStar != null && isPointInView(firstStar, rawX, rawY)) {
            if (firstStar != null) firstStar.performClick();
        } else if (secondStar != null && isPointInView(secondStar, rawX, rawY)) {
            if (secondStar != null) secondStar.performClick();
        } else if (thirdStar != null && isPointInView(thirdStar, rawX, rawY)) {
            if (thirdStar != null) thirdStar.performClick();
        } else if (fourthStar != null && isPointInView(fourthStar, rawX, rawY)) {
            if (fourthStar != null) fourthStar.performClick();
        } else if (fifthStar != null && isPointInView(fifthStar, rawX, rawY)) {
            if (fifthStar != null) fifthStar.performClick();
        }

        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
