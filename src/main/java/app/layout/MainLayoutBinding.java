/*
 * Holds the views of one of two dialogue layouts in shared fields. One is a daily reward dialogue
 * with seven day bindings; the other has a jewel header, images, texts and a button. The
 * Object-typed slots hold DailyRewardBinding instances in the first form and views in the second,
 * so readers must cast according to the constructor that built the instance. inflate builds the
 * first form by looking up each child by id and passing the results straight to the constructor.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.flow.ViewFinder;

import bls.merge.numbers.puzzle.games.R;

public final class MainLayoutBinding {

    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final Object firstEntry;
    public final Object frame;
    public final TextView firstText;
    public final ImageView image;
    public final TextView secondText;
    public final Object thirdEntry;
    public final AppCompatButton button;
    public final ImageView secondImage;
    public final Object fourthEntry;
    public final Object fifthEntry;
    public final Object sixthEntry;
    public final Object seventhEntry;
    public final View bottomView;

    /**
     * Seven daily reward bindings fill the entry slots; the second AppCompatButton is stored in
     * bottomView and the first ImageView in image.
     */
    public MainLayoutBinding(ConstraintLayout constraintLayout, DailyRewardBinding dailyRewardBinding, DailyRewardBinding dailyRewardBinding2, DailyRewardBinding dailyRewardBinding3, DailyRewardBinding dailyRewardBinding4, DailyRewardBinding dailyRewardBinding5, DailyRewardBinding dailyRewardBinding6, DailyRewardBinding dailyRewardBinding7, ConstraintLayout constraintLayout2, AppCompatButton appCompatButton, ImageView imageView, AppCompatButton appCompatButton2, ImageView imageView2, TextView textView, TextView textView2) {
        // Days one to seven land, in order, in firstEntry, frame, thirdEntry, fourthEntry,
        // fifthEntry, sixthEntry and seventhEntry.
        this.root = constraintLayout;
        this.firstEntry = dailyRewardBinding;
        this.frame = dailyRewardBinding2;
        this.thirdEntry = dailyRewardBinding3;
        this.fourthEntry = dailyRewardBinding4;
        this.fifthEntry = dailyRewardBinding5;
        this.sixthEntry = dailyRewardBinding6;
        this.seventhEntry = dailyRewardBinding7;
        // container receives the inner layout. The first button and the second image go to button
        // and secondImage, and the two texts go to firstText and secondText, in order.
        this.container = constraintLayout2;
        this.button = appCompatButton;
        this.image = imageView;
        this.bottomView = appCompatButton2;
        this.secondImage = imageView2;
        this.firstText = textView;
        this.secondText = textView2;
    }

    /**
     * The AppCompatImageView goes to firstEntry and the TopJewelBinding to frame. The third text
     * goes to thirdEntry, and the next layout, image, image view and layout fill fourthEntry
     * through seventhEntry. The LinearLayout goes to bottomView.
     */
    public MainLayoutBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView, TopJewelBinding topJewelBinding, TextView textView, ImageView imageView, TextView textView2, TextView textView3, AppCompatButton appCompatButton, ImageView imageView2, ConstraintLayout constraintLayout3, AppCompatImageView appCompatImageView2, ImageView imageView3, ConstraintLayout constraintLayout4, LinearLayout linearLayout) {
        this.root = constraintLayout;
        this.container = constraintLayout2;
        this.firstEntry = appCompatImageView;
        this.frame = topJewelBinding;
        this.firstText = textView;
        this.image = imageView;
        this.secondText = textView2;
        this.thirdEntry = textView3;
        this.button = appCompatButton;
        this.secondImage = imageView2;
        this.fourthEntry = constraintLayout3;
        this.fifthEntry = appCompatImageView2;
        this.sixthEntry = imageView3;
        this.seventhEntry = constraintLayout4;
        this.bottomView = linearLayout;
    }

    /** The daily reward dialogue (daily_reward_dialogue), built with the first constructor. */
    public static MainLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed through unchanged. With true, the view is added to parent at
        // once and the parent is returned, so the cast and the lookups then act on the parent.
        View root = inflater.inflate(R.layout.daily_reward_dialogue, parent, attachToParent);
        // The argument order maps ids to fields: daily_reward_container to container, claimButton
        // to button, dailyRewardClose to image, doubleButton to bottomView, doubleBadge to
        // secondImage, countdownTitle to firstText and countdownText to secondText.
        return new MainLayoutBinding((ConstraintLayout) root,
                DailyRewardBinding.bind(ViewFinder.findChildViewById(root, R.id.day1)),
                DailyRewardBinding.bind(ViewFinder.findChildViewById(root, R.id.day2)),
                DailyRewardBinding.bind(ViewFinder.findChildViewById(root, R.id.day3)),
                DailyRewardBinding.bind(ViewFinder.findChildViewById(root, R.id.day4)),
                DailyRewardBinding.bind(ViewFinder.findChildViewById(root, R.id.day5)),
                DailyRewardBinding.bind(ViewFinder.findChildViewById(root, R.id.day6)),
                DailyRewardBinding.bind(ViewFinder.findChildViewById(root, R.id.day7)),
                ViewFinder.findChildViewById(root, R.id.daily_reward_container),
                ViewFinder.findChildViewById(root, R.id.claimButton),
                ViewFinder.findChildViewById(root, R.id.dailyRewardClose),
                ViewFinder.findChildViewById(root, R.id.doubleButton),
                ViewFinder.findChildViewById(root, R.id.doubleBadge),
                ViewFinder.findChildViewById(root, R.id.countdownTitle),
                ViewFinder.findChildViewById(root, R.id.countdownText));
    }
}
