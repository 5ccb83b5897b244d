/*
 * onCreateView inflates and checks the layout, then, unless the stored show count is -1, wires
 * each star for clicks and touches; with -1 it hides the rating bar instead. A star click stores a
 * rating of 1 to 5, repaints the stars and may fall through to submitRating. That method writes -1
 * to the show count, sends ratings 1 to 4 to a feedback e-mail and others to the app link, then
 * dismisses and finishes the host's affinity. onTouch turns a touch release over a star into that
 * star's click, and the star, rating and binding fields are shared by all these callbacks.
 */
package app.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.ralvefen.textarc.GraphicsView;

import java.util.Objects;

import base.BaseDialogFragment;
import app.clicks.ButtonClickListener;
import app.clicks.ClickActionListener;
import app.clicks.GameDialogClickListener;
import app.core.AppPreferences;
import app.layout.RatingBinding;
import app.promo.AppUtilsKt;
import bls.merge.numbers.puzzle.games.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;

/**
 * Registers itself as both the click listener and the touch listener of each star, so onTouch and
 * onClick work on the same star fields below.
 */
public final class RatingDialogFragment extends BaseDialogFragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * Value of rating before any star is picked; the rate button refuses to submit while rating
     * still equals it.
     */
    public static final int NO_RATING = 0;
    /**
     * Root of the inflated layout, returned by onCreateView and cleared in onDestroyView; the
     * binding and star fields are not cleared there.
     */
    public ConstraintLayout rootLayout;
    public RatingBinding binding;
    /**
     * Current star count: 0 until a star is clicked, then 1 to 5; submitRating treats 1 to 4 as
     * low and any other value, null included, as high.
     */
    public Integer rating = 0;
    /**
     * Star picked last; compared with the clicked star so that repeat clicks on the third to fifth
     * star return early.
     */
    public ImageView selectedStar;
    /**
     * Star views are looked up only when the show count is not -1 and stay null otherwise, so
     * every use checks them for null.
     */
    public ImageView firstStar;
    public ImageView secondStar;
    public ImageView thirdStar;
    public ImageView fourthStar;
    public ImageView fifthStar;
    /**
     * Built on the first getValue by calling requireActivity(), so that first read must happen
     * while the fragment is attached; onCreateView makes it.
     */
    public final Lazy<AppPreferences> preferencesLazy;
    /**
     * The scratch rectangle and the two-element location array are reused by isTouchInsideView for
     * every star test on every touch event.
     */
    public final Rect hitRect;
    public final int[] bias;

    public RatingDialogFragment() {
        Function0<AppPreferences> function0 = new PreferencesProvider();
        // Deferred because requireActivity() throws IllegalStateException while the fragment is
        // still being constructed and is not attached.
        preferencesLazy = LazyKt.lazy(function0);
        hitRect = new Rect();
        bias = new int[2];
    }

    /**
     * Supplies the lazy AppPreferences; arity 0 matches its no-argument invoke.
     */
    private final class PreferencesProvider extends Lambda<AppPreferences> implements Function0<AppPreferences> {
        PreferencesProvider() {
            super(0);
        }

        @Override
        public final AppPreferences invoke() {
            FragmentActivity activity = requireActivity();
            return new AppPreferences(activity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not taken from container.
        View rootView = inflater.inflate(R.layout.fragment_exit_dialogue, null, false);
        // id always holds the view being checked next, so a failed lookup at any depth falls out
        // of the nested ifs to the exception that names that ID.
        int id = R.id.dialogue_background;
        if (ViewBindings.findChildViewById(rootView, R.id.dialogue_background) != null) {
            id = R.id.exitCloseButton;
            ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, R.id.exitCloseButton);
            if (close != null) {
                id = R.id.exit_dialogueText;
                if ((TextView) ViewBindings.findChildViewById(rootView, R.id.exit_dialogueText) != null) {
                    id = R.id.exitNo;
                    AppCompatButton noButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.exitNo);
                    if (noButton != null) {
                        id = R.id.exitYes;
                        AppCompatButton yesButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.exitYes);
                        if (yesButton != null) {
                            id = R.id.ratingBar;
                            ConstraintLayout bar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ratingBar);
                            if (bar != null) {
                                id = R.id.rating_fifth_star;
                                if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.rating_fifth_star) != null) {
                                    // The stars are checked in the order fifth, first, fourth,
                                    // second, third; each matching else below sets id, e.g. a
                                    // missing second star sets id to rating_second_star before the
                                    // throw.
                                    if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.rating_first_star) != null) {
                                        if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.rating_fourth_star) != null) {
                                            if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.rating_second_star) != null) {
                                                if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.rating_third_star) != null) {
                                                    id = R.id.tNdTitle;
                                                    if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.tNdTitle) != null) {
                                                        id = R.id.titleText;
                                                        if ((GraphicsView) ViewBindings.findChildViewById(rootView, R.id.titleText) != null) {
                                                            id = R.id.titleView;
                                                            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.titleView) != null) {
                                                                // Only the root, the close, no and yes buttons and
                                                                // the rating bar are kept; the other checked views
                                                                // only have to exist, and the stars are fetched
                                                                // again further down.
                                                                this.binding = new RatingBinding((ConstraintLayout) rootView, close, noButton, yesButton, bar);
                                                                // Stops the framework from cancelling the dialog on
                                                                // back or outside touch; back handling in the wiring
                                                                // branch comes from the key listener set on the
                                                                // dialog below.
                                                                setCancelable(false);
                                                                RatingBinding ratingBinding = this.binding;
                                                                this.rootLayout = ratingBinding != null ? ratingBinding.getRoot() : null;
                                                                // Scale fields of BaseDialogFragment, set before the
                                                                // view is returned.
                                                                startScale = 0.5F;
                                                                endScale = 0.95F;
                                                                // This is the first read of the lazy preferences and
                                                                // creates AppPreferences for the host activity. The
                                                                // count is read through
                                                                // AppPreferences.sharedPreferences with default 0,
                                                                // while submitRating writes it through the default
                                                                // shared preferences. A stored -1 is therefore seen
                                                                // here only when both are the same store.
                                                                AppPreferences it = preferencesLazy.getValue();
                                                                String showCountKey = getString(R.string.rating_dialogue_show_count);
                                                                // -1 marks that the user already went through the rating flow
                                                                if (it.sharedPreferences.getInt(showCountKey, 0) != -1) {
                                                                    // Stars are resolved by ID from the root instead of
                                                                    // from the binding; with a null root all five stay
                                                                    // null.
                                                                    View root = this.rootLayout;
                                                                    this.firstStar = root != null ? (ImageView) root.findViewById(R.id.rating_first_star) : null;
                                                                    this.secondStar = root != null ? (ImageView) root.findViewById(R.id.rating_second_star) : null;
                                                                    this.thirdStar = root != null ? (ImageView) root.findViewById(R.id.rating_third_star) : null;
                                                                    this.fourthStar = root != null ? (ImageView) root.findViewById(R.id.rating_fourth_star) : null;
                                                                    this.fifthStar = root != null ? (ImageView) root.findViewById(R.id.rating_fifth_star) : null;

                                                                    // Every star gets this fragment as click listener;
                                                                    // onClick tells the stars apart by view ID.
                                                                    ImageView first = this.firstStar;
                                                                    if (first != null) {
                                                                        first.setOnClickListener(this);
                                                                    }

                                                                    ImageView second = this.secondStar;
                                                                    if (second != null) {
                                                                        second.setOnClickListener(this);
                                                                    }

                                                                    ImageView third = this.thirdStar;
                                                                    if (third != null) {
                                                                        third.setOnClickListener(this);
                                                                    }

                                                                    ImageView fourth = this.fourthStar;
                                                                    if (fourth != null) {
                                                                        fourth.setOnClickListener(this);
                                                                    }

                                                                    ImageView fifth = this.fifthStar;
                                                                    if (fifth != null) {
                                                                        fifth.setOnClickListener(this);
                                                                    }

                                                                    if (root != null) {
                                                                        // Optional view, not among the required IDs above;
                                                                        // when present it is moved to the top of its
                                                                        // parent's drawing order so it draws over its
                                                                        // siblings.
                                                                        ImageView around = (ImageView) root.findViewById(R.id.rateTopCircleID);
                                                                        if (around != null) {
                                                                            around.bringToFront();
                                                                        }
                                                                    }

                                                                    // The fragment is also each star's touch listener;
                                                                    // onTouch consumes touches on stars and turns a
                                                                    // release into performClick, which then reaches
                                                                    // onClick.
                                                                    ImageView star = this.firstStar;
                                                                    if (star != null) {
                                                                        star.setOnTouchListener(this);
                                                                    }

                                                                    star = this.secondStar;
                                                                    if (star != null) {
                                                                        star.setOnTouchListener(this);
                                                                    }

                                                                    star = this.thirdStar;
                                                                    if (star != null) {
                                                                        star.setOnTouchListener(this);
                                                                    }

                                                                    star = this.fourthStar;
                                                                    if (star != null) {
                                                                        star.setOnTouchListener(this);
                                                                    }

                                                                    star = this.fifthStar;
                                                                    if (star != null) {
                                                                        star.setOnTouchListener(this);
                                                                    }

                                                                    // getDialog() is dereferenced directly, so this
                                                                    // relies on the dialog already existing when
                                                                    // onCreateView runs. Its key events then go to this
                                                                    // BackKeyDismissListener.
                                                                    Dialog dialog = getDialog();
                                                                    dialog.setOnKeyListener(new BackKeyDismissListener());
                                                                } else {
                                                                    // Show count -1: the stars stay unwired and the
                                                                    // rating bar is set to GONE so it takes no layout
                                                                    // space.
                                                                    RatingBinding currentBinding = this.binding;
                                                                    View ratingBarView;
                                                                    if (currentBinding != null) {
                                                                        ratingBarView = currentBinding.ratingBar;
                                                                    } else {
                                                                        ratingBarView = null;
                                                                    }

                                                                    if (ratingBarView != null) {
                                                                        ratingBarView.setVisibility(View.GONE);
                                                                    }
                                                                }

                                                                // Returns the binding root; the exception below is
                                                                // reached only when a required view ID was not
                                                                // found.
                                                                return this.rootLayout;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    // Records which star was missing so the exception
                                                    // message names it.
                                                    id = R.id.rating_third_star;
                                                }
                                            } else {
                                                id = R.id.rating_second_star;
                                            }
                                        } else {
                                            id = R.id.rating_fourth_star;
                                        }
                                    } else {
                                        id = R.id.rating_first_star;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Turns the failing ID into its full resource name, in package:id/name form, for the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the root reference is dropped; the binding and star fields still point at the old
        // views until a later onCreateView replaces them.
        this.rootLayout = null;
    }

    /**
     * Called from onClick after a star pick. It writes -1 to the show count, then either mails
     * feedback or opens the app link. Last it dismisses and finishes the host activity together
     * with those below it in the task that share its affinity.
     */
    public final void submitRating() {
        // Inclusive at both ends: 1, 2, 3 and 4 take the e-mail branch; 5, 0 or null take the link
        // branch.
        IntRange ratingBarRange = new IntRange(1, 4);
        Integer currentRating = rating;

        // Low ratings go to the feedback e-mail, everything else to the store page
        if (currentRating != null && ratingBarRange.contains(currentRating.intValue())) {
            // If sendFeedbackEmail throws ActivityNotFoundException, the catch swallows it and
            // control still reaches the dismiss and finishAffinity after the if; other exceptions
            // propagate.
            try {
                // Writes through the default shared preferences rather than through
                // preferencesLazy.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
                String showCountKey = getString(R.string.rating_dialogue_show_count);
                // The -1 is stored before the e-mail launch, so the flow counts as done even if
                // that launch fails.
                preferences.edit().putInt(showCountKey, -1).apply();

                FragmentActivity activity = requireActivity();
                String contactEmail = requireActivity().getString(R.string.contact_email);
                // Subject is the email_subject string followed by the rating, e.g. a two-star pick
                // appends Rating = 2.
                AppUtilsKt.sendFeedbackEmail(activity, contactEmail, getString(R.string.email_subject) + " Rating = " + rating);

                dismiss();
            } catch (ActivityNotFoundException e) {
            }
        } else {
            // Any Throwable here is caught, including one from the preferences or getString.
            // createFailure only wraps it and the result is dropped, so the failure is silent.
            try {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
                String showCountKey = getString(R.string.rating_dialogue_show_count);
                preferences.edit().putInt(showCountKey, -1).apply();
                String appLink = requireActivity().getString(R.string.AppLink);
                FragmentActivity activity = getActivity();
                // getActivity() is null after detach; then no link is opened, but the -1 is
                // already stored.
                if (activity != null) {
                    AppUtilsKt.openUrl(activity, appLink);
                }
            } catch (Throwable e) {
                kotlin.ResultKt.createFailure(e);
            }
        }

        // Runs after both branches and after a swallowed failure; in the e-mail branch this
        // repeats the dismiss above.
        dismiss();
        Activity hostActivity = getActivity();
        if (hostActivity != null) {
            // finishAffinity closes this activity and the ones below it in the same task that
            // share its affinity, so the app leaves the screen right after rating.
            hostActivity.finishAffinity();
        }
    }

    /**
     * Sets the star image from resId using the host activity as context; when detached the
     * drawable is null, which clears the image.
     */
    public final void setStarDrawable(ImageView star, int resId) {
        FragmentActivity activity = getActivity();
        Drawable drawable;
        if (activity != null) {
            drawable = ContextCompat.getDrawable(activity, resId);
        } else {
            drawable = null;
        }

        star.setImageDrawable(drawable);
    }

    /**
     * Each star branch sets rating to its position and paints stars 1 to n selected and the rest
     * unselected; e.g. the fourth star selects 1 to 4 and unselects 5. The first and second
     * branches skip only the repaint when their star is already selected, while the third to fifth
     * return early. Each branch that does not return falls through to submitRating; the
     * rate-button branch handles submission itself and always returns.
     */
    @Override
    public void onClick(View view) {
        // Boxed so a null view leaves it null; every test below compares null-safely, and a null
        // ends at the return in the rate-button test.
        Integer clickedId = null;
        if (view != null) {
            clickedId = view.getId();
        }

        if (clickedId != null && clickedId == R.id.rating_first_star) {
            // Views compare by identity, so a repeat click on the first star skips the repaint but
            // still reaches submitRating.
            if (!Objects.equals(selectedStar, firstStar)) {
                selectedStar = firstStar;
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
        } else {
            // Same pattern as the first star; a repeat click on the second star also still reaches
            // submitRating.
            if (clickedId != null && clickedId == R.id.rating_second_star) {
                if (!Objects.equals(selectedStar, secondStar)) {
                    selectedStar = secondStar;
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
            } else {
                if (clickedId != null && clickedId == R.id.rating_third_star) {
                    // view is the clicked third star, and findViewById on a view with the matching
                    // ID returns the view itself, so this compares the selection with the clicked
                    // star.
                    if (Objects.equals(selectedStar, view.findViewById(R.id.rating_third_star))) {
                        return;
                    }
                    selectedStar = thirdStar;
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
                } else {
                    // Unlike the first two stars, a repeat click on the fourth or fifth star
                    // returns without submitting.
                    if (clickedId != null && clickedId == R.id.rating_fourth_star) {
                        if (Objects.equals(selectedStar, fourthStar)) {
                            return;
                        }
                        selectedStar = fourthStar;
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
                    } else {
                        if (clickedId != null && clickedId == R.id.rating_fifth_star) {
                            if (Objects.equals(selectedStar, fifthStar)) {
                                return;
                            }
                            selectedStar = fifthStar;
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
                        } else {
                            // Any ID other than the rate button does nothing.
                            if (clickedId == null || clickedId != R.id.rateButtonID) {
                                return;
                            }

                            // Rate pressed before any star is picked: a short toast asks for a
                            // rating (duration 0 is Toast.LENGTH_SHORT) and nothing is stored.
                            if (rating != null && rating == NO_RATING) {
                                Toast.makeText(getContext(), getString(R.string.rate_us_toast), 0).show();
                                return;
                            }

                            // Same 1-to-4 split as submitRating, but this path never finishes the
                            // host affinity, and for high ratings it does not dismiss the dialog.
                            IntRange ratingBarRange = new IntRange(1, 4);
                            Integer currentRating = rating;
                            if (currentRating != null && ratingBarRange.contains(currentRating.intValue())) {
                                try {
                                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
                                    String showCountKey = getString(R.string.rating_dialogue_show_count);
                                    preferences.edit().putInt(showCountKey, -1).apply();

                                    FragmentActivity activity = requireActivity();
                                    String contactEmail = requireActivity().getString(R.string.contact_email);
                                    AppUtilsKt.sendFeedbackEmail(activity, contactEmail, getString(R.string.email_subject) + " Rating = " + this.rating);
                                    dismiss();
                                    return;
                                } catch (ActivityNotFoundException e) {
                                    // A missing e-mail handler returns silently with the dialog
                                    // still showing.
                                    return;
                                }
                            }

                            try {
                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
                                String showCountKey = getString(R.string.rating_dialogue_show_count);
                                preferences.edit().putInt(showCountKey, -1).apply();

                                String appLink = requireActivity().getString(R.string.AppLink);
                                FragmentActivity activity = this.getActivity();
                                if (activity != null) {
                                    AppUtilsKt.openUrl(activity, appLink);
                                }
                                return;
                            } catch (Throwable e) {
                                // The failure is wrapped and dropped; on this path the dialog
                                // stays open either way.
                                kotlin.ResultKt.createFailure(e);
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Reached only from a star branch that did not return, so a star pick submits at once with
        // the new rating.
        submitRating();
    }

    /**
     * Attaches the close, no and yes buttons to their listener classes, each built with the value
     * 3 and this fragment; a null binding or button skips that button.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RatingBinding ratingBinding = this.binding;
        if (ratingBinding != null) {
            View closeButton = ratingBinding.closeButton;
            if (closeButton != null) {
                closeButton.setOnClickListener(new ButtonClickListener(3, this));
            }
        }

        RatingBinding noBinding = this.binding;
        if (noBinding != null) {
            View noButton = noBinding.noButton;
            if (noButton != null) {
                noButton.setOnClickListener(new ClickActionListener(3, this));
            }
        }

        RatingBinding yesBinding = this.binding;
        if (yesBinding != null) {
            View yesButton = yesBinding.yesButton;
            if (yesButton != null) {
                yesButton.setOnClickListener(new GameDialogClickListener(3, this));
            }
        }
    }

    /**
     * Hit test in screen coordinates: getDrawingRect gives the view's local bounds,
     * getLocationOnScreen its top-left corner on screen, and the offset moves the rectangle there.
     * Example: a 60 by 60 star at screen (100, 400) becomes [100, 400, 160, 460]. A touch at (130,
     * 420) is inside, while x = 160 is outside because contains excludes the right and bottom
     * edges.
     */
    public final boolean isTouchInsideView(ImageView view, int x, int y) {
        Rect hitRect = this.hitRect;
        view.getDrawingRect(hitRect);
        int[] bias = this.bias;
        view.getLocationOnScreen(bias);
        hitRect.offset(bias[0], bias[1]);
        return hitRect.contains(x, y);
    }

    // Forwards a touch that lands on a star as a click on that star
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw coordinates are screen based, as isTouchInsideView expects, so the star under the
        // finger is found whichever star's listener got the event; a drag released over another
        // star clicks that star.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        ImageView target;
        // Stars are tested first to fifth and the first hit wins, so overlapping bounds resolve to
        // the lower-numbered star.
        if (firstStar != null && this.isTouchInsideView(this.firstStar, x, y)) {
            target = firstStar;
        } else if (secondStar != null && this.isTouchInsideView(this.secondStar, x, y)) {
            target = secondStar;
        } else if (thirdStar != null && this.isTouchInsideView(this.thirdStar, x, y)) {
            target = thirdStar;
        } else if (fourthStar != null && this.isTouchInsideView(this.fourthStar, x, y)) {
            target = fourthStar;
        } else if (fifthStar != null && this.isTouchInsideView(this.fifthStar, x, y)) {
            target = fifthStar;
        } else {
            // No star contains the point, so the event is left to the view's normal handling.
            return false;
        }

        if (target == null) {
            return false;
        }

        // Down and move events on a star are consumed without effect; only the release triggers
        // the click, which reaches onClick through the star's click listener.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            target.performClick();
        }
        // Returns true so the event does not also reach the view's own click handling.
        return true;
    }
}
