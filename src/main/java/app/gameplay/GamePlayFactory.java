package app.gameplay;

import app.flow.ViewFinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import bls.merge.numbers.puzzle.games.R;

/**
 * The activity_game_play binding (GamePlayActivity). The three Object fields hold the root, the
 * banner slot and the fragment container. R8 merged other roles into this class (a no-constructor
 * instantiator through ObjectStreamClass, a provider of the TinyDB initializer, a value combiner);
 * they belong to libraries whose classes are not in the build and nothing in the app calls them, so
 * they are not kept here.
 */
public final class GamePlayFactory {

    public final Object targetClass;
    public final Object newInstanceMethod;
    public final Object constructorKey;


    // The activity_game_play binding (GamePlayActivity): the root, the banner slot and the game
    // fragment's container.
    public final ConstraintLayout root;
    public final FrameLayout adViewContainer;
    public final FrameLayout gameFragmentLayout;

    public GamePlayFactory(Object targetClass, Object newInstanceMethod, Object constructorKey) {
        this.targetClass = targetClass;
        this.newInstanceMethod = newInstanceMethod;
        this.constructorKey = constructorKey;
        this.root = null;
        this.adViewContainer = null;
        this.gameFragmentLayout = null;
    }

    private GamePlayFactory(ConstraintLayout root, FrameLayout adViewContainer, FrameLayout gameFragmentLayout) {
        this.targetClass = root;
        this.newInstanceMethod = adViewContainer;
        this.constructorKey = gameFragmentLayout;
        this.root = root;
        this.adViewContainer = adViewContainer;
        this.gameFragmentLayout = gameFragmentLayout;
    }

    /**
     * Both frame layouts must be present; a missing one throws NullPointerException naming the
     * resource id.
     */
    public static GamePlayFactory inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_game_play, null, false);
        int id = R.id.ad_view_container;
        FrameLayout adViewContainer = (FrameLayout) ViewFinder.findChildView(rootView, id);
        if (adViewContainer == null) {
            // Missing ID : R.id.ad_view_container
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.game_fragmentLayout;
        FrameLayout gameFragmentLayout = (FrameLayout) ViewFinder.findChildView(rootView, id);
        if (gameFragmentLayout == null) {
            // Missing ID : R.id.game_fragmentLayout
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new GamePlayFactory((ConstraintLayout) rootView, adViewContainer, gameFragmentLayout);
    }

}
