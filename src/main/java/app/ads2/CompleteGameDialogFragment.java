/*
 * Builds the screen shown after a level ends. onCreateView inflates the layout and checks every
 * required child view, failing if any is missing. It then binds the views it keeps, clears one
 * Paper entry, and writes the tube, row and colour counts for the next board, all based on the
 * stored level. onViewCreated runs afterwards and reads the same level and the bindingRoot set
 * earlier. It uses them to animate four progress cards, collect a reward pair for each card whose
 * cycle ends at this level, and hand those pairs to the next button's listener.
 */
package app.ads2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.ralvefen.textarc.GraphicsView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.paperdb.Paper;

import java.util.ArrayList;

import animations.ProgressBarAnimation;
import bls.merge.numbers.puzzle.games.R;
import app.layout.CompleteGameDialogBinding;
import app.flow.ViewFinder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import app.game.ui.DialogActionClickListener;
import app.core.AppPreferences;
import app.promo.AppUtilsKt;

public final class CompleteGameDialogFragment extends Fragment {
    /**
     * Assigned only at the end of onCreateView, once every required view has been found.
     * onViewCreated dereferences it without a check, so it relies on onCreateView having returned
     * normally first.
     */
    public CompleteGameDialogBinding bindingRoot;
    /**
     * Each goal is the length of one card's cycle in levels. Card n reads progressGoaln, so card 1
     * completes every 6 levels, card 2 every 12, card 3 every 15 and card 4 every 10; only the
     * declaration order differs from the card order.
     */
    public final long progressGoal3 = 15;
    public final long progressGoal1 = 6;
    public final long progressGoal4 = 10;
    public final long progressGoal2 = 12;
    /**
     * Milliseconds passed to setDuration on each bar animation, so every bar moves over one
     * second.
     */
    public final long animationDuration = 1000;
    /**
     * The preferences wrapper is built on the first getPrefs call, not at construction, because
     * requireContext throws until the fragment is attached. Kotlin's lazy then returns that same
     * instance on every later call.
     */
    public final Lazy<AppPreferences> prefsLazy = LazyKt.lazy(() -> new AppPreferences(requireContext()));
    public static final int DEFAULT_INDEX = 0;

    public final AppPreferences getPrefs() {
        return this.prefsLazy.getValue();
    }

    /** Share of the current cycle of {@code total} levels that is done, in percent. */
    public static float progressPercent(long level, float total) {
        // The float remainder is divided by the cycle length and scaled to percent. Example: level
        // 7 with total 6 gives 1 / 6 * 100 ≈ 16.67, while level 12 gives 0. A finished cycle
        // therefore reads 0, not 100. With cycles of at most 15, any non-zero remainder yields at
        // least 6, so the int cast is 0 only when a non-negative level is an exact multiple of
        // total.
        return level % total / total * 100;
    }

    /**
     * Runs after onCreateView. Each card animates its bar from the previous level's share to the
     * current one. When the current level closes that card's cycle, the bar is forced to full and
     * a (card number, value) pair is recorded.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each card shows the next unlock. The theme key holds how many themes are unlocked
        // (1 = only theme 1, one-based like getThemeDrawable), the bottle key the highest unlocked
        // bottle (0 = only bottle 0, zero-based like getBottleDrawable), so with nothing stored the
        // theme shown is 2 and the bottle shown is 1.
        int themeIndex = getPrefs().sharedPreferences.getInt(getString(R.string.unlock_theme_index_key), 1) + 1;
        int bottleIndex = getPrefs().sharedPreferences.getInt(getString(R.string.unlock_bottles_index_key), 0) + 1;
        // Cards 3 and 4 preview the next theme and bottle, using the same indices that go into
        // their pairs further down.
        this.bindingRoot.completeGameDialogueImgView3.setImageResource(AppUtilsKt.getThemeDrawable(themeIndex));
        this.bindingRoot.completeGameDialogueImgView4.setImageResource(AppUtilsKt.getBottleDrawable(bottleIndex));
        // Stored level minus one, so with nothing stored the default 2 gives level 1. onCreateView
        // derives the board size from this same value.
        long level = getPrefs().getLong(getString(R.string.water_sort_level_key), 2L) - 1;
        // Raw list of (card number, value) pairs for cards whose cycle completes at this level. It
        // can stay empty, and it is passed to the next button's listener at the end.
        ArrayList arrayList = new ArrayList();
        int progress1Percent = (int) progressPercent(level, (float) this.progressGoal1);
        // Zero means the level is a multiple of 6. Example: level 12 adds pair (1, 50) and
        // animates from progressPercent(11, 6) ≈ 83.3 to 100. The text then reads "6 / 6" rather
        // than "0 / 6".
        if (progress1Percent == 0) {
            arrayList.add(new Pair(1, 50));
            ProgressBarAnimation progressBarAnimation = new ProgressBarAnimation(this.bindingRoot.cDProgres1, progressPercent(level - 1, (float) this.progressGoal1), 100.0f);
            progressBarAnimation.setDuration(this.animationDuration);
            this.bindingRoot.cDProgres1.startAnimation(progressBarAnimation);
            this.bindingRoot.cDText1.setText(((int) this.progressGoal1) + " / " + ((int) this.progressGoal1));
        } else {
            // Otherwise the bar moves between consecutive shares. At level 7 it goes from
            // progressPercent(6, 6) = 0 to 16, and the text reads "1 / 6".
            ProgressBarAnimation progressBarAnimation = new ProgressBarAnimation(this.bindingRoot.cDProgres1, progressPercent(level - 1, (float) this.progressGoal1), progress1Percent);
            progressBarAnimation.setDuration(this.animationDuration);
            this.bindingRoot.cDProgres1.startAnimation(progressBarAnimation);
            this.bindingRoot.cDText1.setText(((int) level) % ((int) this.progressGoal1) + " / " + ((int) this.progressGoal1));
        }
        // Card 2 repeats the same scheme on a 12-level cycle. Every multiple of 12 also closes
        // card 1, so level 24 adds both (1, 50) and (2, 5).
        int progress2Percent = (int) progressPercent(level, (float) this.progressGoal2);
        if (progress2Percent == 0) {
            arrayList.add(new Pair(2, 5));
            ProgressBarAnimation progressBarAnimation = new ProgressBarAnimation(this.bindingRoot.cDProgres2, progressPercent(level - 1, (float) this.progressGoal2), 100.0f);
            progressBarAnimation.setDuration(this.animationDuration);
            this.bindingRoot.cDProgres2.startAnimation(progressBarAnimation);
            this.bindingRoot.cDText2.setText(((int) this.progressGoal2) + " / " + ((int) this.progressGoal2));
        } else {
            ProgressBarAnimation progressBarAnimation = new ProgressBarAnimation(this.bindingRoot.cDProgres2, progressPercent(level - 1, (float) this.progressGoal2), progress2Percent);
            progressBarAnimation.setDuration(this.animationDuration);
            this.bindingRoot.cDProgres2.startAnimation(progressBarAnimation);
            this.bindingRoot.cDText2.setText(((int) level) % ((int) this.progressGoal2) + " / " + ((int) this.progressGoal2));
        }
        // Card 3 is hidden from level 46 on, which means no card 3 pair can appear after that. Its
        // last completion is level 45, since 45 % 15 == 0, and that pair carries themeIndex.
        if (level > 45) {
            this.bindingRoot.cDProgres3.setVisibility(View.GONE);
            this.bindingRoot.completeGameDialogueImg3.setVisibility(View.GONE);
            this.bindingRoot.completeThemeText.setVisibility(View.GONE);
            this.bindingRoot.cDText3.setVisibility(View.GONE);
        } else {
            int progress3Percent = (int) progressPercent(level, (float) this.progressGoal3);
            if (progress3Percent == 0) {
                arrayList.add(new Pair(3, Integer.valueOf(themeIndex)));
                ProgressBarAnimation progressBarAnimation = new ProgressBarAnimation(this.bindingRoot.cDProgres3, progressPercent(level - 1, (float) this.progressGoal3), 100.0f);
                progressBarAnimation.setDuration(this.animationDuration);
                this.bindingRoot.cDProgres3.startAnimation(progressBarAnimation);
                this.bindingRoot.cDText3.setText(((int) this.progressGoal3) + " / " + ((int) this.progressGoal3));
            } else {
                ProgressBarAnimation progressBarAnimation = new ProgressBarAnimation(this.bindingRoot.cDProgres3, progressPercent(level - 1, (float) this.progressGoal3), progress3Percent);
                progressBarAnimation.setDuration(this.animationDuration);
                this.bindingRoot.cDProgres3.startAnimation(progressBarAnimation);
                this.bindingRoot.cDText3.setText(((int) level) % ((int) this.progressGoal3) + " / " + ((int) this.progressGoal3));
            }
        }
        // Card 4 is hidden from level 51 on, so it last completes at level 50 (50 % 10 == 0). Its
        // pair carries bottleIndex.
        if (level > 50) {
            this.bindingRoot.cDProgres4.setVisibility(View.GONE);
            this.bindingRoot.completeGameDialogueImg4.setVisibility(View.GONE);
            this.bindingRoot.completeBottleText.setVisibility(View.GONE);
            this.bindingRoot.cDText4.setVisibility(View.GONE);
        } else {
            int progress4Percent = (int) progressPercent(level, (float) this.progressGoal4);
            if (progress4Percent == 0) {
                arrayList.add(new Pair(4, Integer.valueOf(bottleIndex)));
                ProgressBarAnimation progressBarAnimation = new ProgressBarAnimation(this.bindingRoot.cDProgres4, progressPercent(level - 1, (float) this.progressGoal4), 100.0f);
                progressBarAnimation.setDuration(this.animationDuration);
                this.bindingRoot.cDProgres4.startAnimation(progressBarAnimation);
                this.bindingRoot.cDText4.setText(((int) this.progressGoal4) + " / " + ((int) this.progressGoal4));
            } else {
                ProgressBarAnimation progressBarAnimation = new ProgressBarAnimation(this.bindingRoot.cDProgres4, progressPercent(level - 1, (float) this.progressGoal4), progress4Percent);
                progressBarAnimation.setDuration(this.animationDuration);
                this.bindingRoot.cDProgres4.startAnimation(progressBarAnimation);
                this.bindingRoot.cDText4.setText(((int) level) % ((int) this.progressGoal4) + " / " + ((int) this.progressGoal4));
            }
        }
        // Pairs are only collected here. Acting on them is left to DialogActionClickListener,
        // which also receives this fragment and the constant 2.
        this.bindingRoot.nextBtn.setOnClickListener(new DialogActionClickListener(this, arrayList, 2));
    }

    /**
     * Inflates and validates the layout, builds the binding, then removes the Paper entry and
     * stores the next board's settings before returning the root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with no parent and attachToRoot false, so the returned root is attached by the
        // fragment machinery rather than here.
        View inflate = inflater.inflate(R.layout.complete_game_dialogue, (ViewGroup) null, false);
        // missingId is moved to each id just before that id is looked up, so when a lookup returns
        // null the final throw names exactly that view. Views that are checked but not kept, such
        // as the celebration animation, title views and some cards, must still exist or the screen
        // fails.
        int missingId = R.id.c_d_progres1;
        LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewFinder.findChildViewById(inflate, R.id.c_d_progres1);
        if (linearProgressIndicator != null) {
            missingId = R.id.c_d_progres2;
            LinearProgressIndicator linearProgressIndicator2 = (LinearProgressIndicator) ViewFinder.findChildViewById(inflate, R.id.c_d_progres2);
            if (linearProgressIndicator2 != null) {
                missingId = R.id.c_d_progres3;
                LinearProgressIndicator linearProgressIndicator3 = (LinearProgressIndicator) ViewFinder.findChildViewById(inflate, R.id.c_d_progres3);
                if (linearProgressIndicator3 != null) {
                    missingId = R.id.c_d_progres4;
                    LinearProgressIndicator linearProgressIndicator4 = (LinearProgressIndicator) ViewFinder.findChildViewById(inflate, R.id.c_d_progres4);
                    if (linearProgressIndicator4 != null) {
                        missingId = R.id.c_d_text1;
                        TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.c_d_text1);
                        if (textView != null) {
                            missingId = R.id.c_d_text2;
                            TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.c_d_text2);
                            if (textView2 != null) {
                                missingId = R.id.c_d_text3;
                                TextView textView3 = (TextView) ViewFinder.findChildViewById(inflate, R.id.c_d_text3);
                                if (textView3 != null) {
                                    missingId = R.id.c_d_text4;
                                    TextView textView4 = (TextView) ViewFinder.findChildViewById(inflate, R.id.c_d_text4);
                                    if (textView4 != null) {
                                        missingId = R.id.complete_bottle_text;
                                        TextView textView5 = (TextView) ViewFinder.findChildViewById(inflate, R.id.complete_bottle_text);
                                        if (textView5 != null) {
                                            missingId = R.id.complete_celebration_anim;
                                            if (((LottieAnimationView) ViewFinder.findChildViewById(inflate, R.id.complete_celebration_anim)) != null) {
                                                missingId = R.id.completeGameDialogueImg1;
                                                if (((ImageView) ViewFinder.findChildViewById(inflate, R.id.completeGameDialogueImg1)) != null) {
                                                    missingId = R.id.completeGameDialogueImg2;
                                                    if (((ImageView) ViewFinder.findChildViewById(inflate, R.id.completeGameDialogueImg2)) != null) {
                                                        missingId = R.id.completeGameDialogueImg3;
                                                        MaterialCardView materialCardView = (MaterialCardView) ViewFinder.findChildViewById(inflate, R.id.completeGameDialogueImg3);
                                                        if (materialCardView != null) {
                                                            missingId = R.id.completeGameDialogueImg4;
                                                            MaterialCardView materialCardView2 = (MaterialCardView) ViewFinder.findChildViewById(inflate, R.id.completeGameDialogueImg4);
                                                            if (materialCardView2 != null) {
                                                                missingId = R.id.completeGameDialogueImgView3;
                                                                ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.completeGameDialogueImgView3);
                                                                if (imageView != null) {
                                                                    missingId = R.id.completeGameDialogueImgView4;
                                                                    ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(inflate, R.id.completeGameDialogueImgView4);
                                                                    if (imageView2 != null) {
                                                                        missingId = R.id.complete_jewel_text;
                                                                        if (((TextView) ViewFinder.findChildViewById(inflate, R.id.complete_jewel_text)) != null) {
                                                                            missingId = R.id.complete_level_text;
                                                                            if (((TextView) ViewFinder.findChildViewById(inflate, R.id.complete_level_text)) != null) {
                                                                                missingId = R.id.complete_theme_text;
                                                                                TextView textView6 = (TextView) ViewFinder.findChildViewById(inflate, R.id.complete_theme_text);
                                                                                if (textView6 != null) {
                                                                                    missingId = R.id.materialCardView;
                                                                                    if (((MaterialCardView) ViewFinder.findChildViewById(inflate, R.id.materialCardView)) != null) {
                                                                                        missingId = R.id.materialCardView2;
                                                                                        if (((MaterialCardView) ViewFinder.findChildViewById(inflate, R.id.materialCardView2)) != null) {
                                                                                            missingId = R.id.materialCardView3;
                                                                                            if (((MaterialCardView) ViewFinder.findChildViewById(inflate, R.id.materialCardView3)) != null) {
                                                                                                missingId = R.id.materialCardView4;
                                                                                                if (((MaterialCardView) ViewFinder.findChildViewById(inflate, R.id.materialCardView4)) != null) {
                                                                                                    missingId = R.id.nextBtn;
                                                                                                    AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChildViewById(inflate, R.id.nextBtn);
                                                                                                    if (appCompatButton != null) {
                                                                                                        missingId = R.id.tNdTitle;
                                                                                                        if (((ImageView) ViewFinder.findChildViewById(inflate, R.id.tNdTitle)) != null) {
                                                                                                            missingId = R.id.titleText;
                                                                                                            if (((GraphicsView) ViewFinder.findChildViewById(inflate, R.id.titleText)) != null) {
                                                                                                                missingId = R.id.titleView;
                                                                                                                if (((ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.titleView)) != null) {
                                                                                                                    // Only views read later are kept in the binding. The
                                                                                                                    // argument order must match
                                                                                                                    // CompleteGameDialogBinding's constructor, because
                                                                                                                    // several arguments share a type and a swap would
                                                                                                                    // still compile.
                                                                                                                    this.bindingRoot = new CompleteGameDialogBinding((ConstraintLayout) inflate, linearProgressIndicator, linearProgressIndicator2, linearProgressIndicator3, linearProgressIndicator4, textView, textView2, textView3, textView4, textView5, materialCardView, materialCardView2, imageView, imageView2, textView6, appCompatButton);
                                                                                                                    // Removes the entry under dataSavedKey each time
                                                                                                                    // this view is created. Checking getAllKeys first
                                                                                                                    // skips the delete when the key was never written.
                                                                                                                    if (Paper.book().getAllKeys().contains(getString(R.string.dataSavedKey))) {
                                                                                                                        Paper.book().delete(getString(R.string.dataSavedKey));
                                                                                                                    }
                                                                                                                    AppPreferences prefs = getPrefs();
                                                                                                                    String levelKey = getString(R.string.water_sort_level_key);
                                                                                                                    // Same derivation as in onViewCreated: the stored
                                                                                                                    // value minus one, with the default 2 giving level
                                                                                                                    // 1.
                                                                                                                    long level = prefs.getLong(levelKey, 2L) - 1;
                                                                                                                    // Starts at 3 tubes and adds one per 5 levels, using
                                                                                                                    // integer division. Level 1 gives 3 tubes, level 12
                                                                                                                    // gives 5 and level 44 gives 11.
                                                                                                                    int tubeCount = ((int) (level / 5)) + 3;
                                                                                                                    // Capped at 12 tubes: levels 45 to 49 reach 12, and
                                                                                                                    // every later level keeps 12 (it was set to 11 here,
                                                                                                                    // so level 50 on got a smaller board than level 49).
                                                                                                                    if (tubeCount > 12) {
                                                                                                                        tubeCount = 12;
                                                                                                                    }
                                                                                                                    // Colour count follows tube count: at most 3 tubes
                                                                                                                    // gives 2 colours, otherwise tubes minus 2. The
                                                                                                                    // exception is a level above 50 that is a multiple
                                                                                                                    // of 5, where only one tube is left spare. Example:
                                                                                                                    // level 55 gives 55/5+3 = 14 tubes, capped to 12, so
                                                                                                                    // 11 colours. Level 56 gives 12 tubes and 10 colours.
                                                                                                                    int colorCount = (level % ((long) 5) != 0 || level <= 50) ? ((long) tubeCount) <= 3 ? 2 : tubeCount - 2 : tubeCount - 1;
                                                                                                                    // Arguments go value first and key second. Rows are
                                                                                                                    // fixed at 2, and all three keys are overwritten
                                                                                                                    // each time this view is created.
                                                                                                                    getPrefs().putInt2(tubeCount, "TOTAL_NUMBER_OF_TUBES");
                                                                                                                    getPrefs().putInt2(2, "TOTAL_ROWS_OF_TUBES");
                                                                                                                    getPrefs().putInt2(colorCount, "TOTAL_COLORS_OF_TUBES");
                                                                                                                    return this.bindingRoot.root;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns missingId into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Only defers to Fragment, so nothing in this screen is tied to start or resume.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
