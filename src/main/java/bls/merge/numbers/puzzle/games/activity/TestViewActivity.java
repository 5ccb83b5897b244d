/*
 * Shows a WaterSortFragment inside a test layout. The layout binding is inflated lazily, and the
 * first access checks that the fragmentLayout child exists before wrapping the root in a
 * ConstraintHolder. onCreate triggers that first access through setContentView, then puts a new
 * fragment into the container with "intersatialGameAd" set to false.
 */
package bls.merge.numbers.puzzle.games.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.HostContext;

import app.layout.ConstraintHolder;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.flow.ViewFinder;

import app.ads2.WaterSortFragment;

public final class TestViewActivity extends HostContext {

    /**
     * The raw Lazy type is why onCreate has to cast the value to ConstraintHolder.
     */
    public final Lazy viewBinding = LazyKt.lazy(() -> {
        // The view is inflated with a null parent, so root layout params from the XML are not
        // applied until setContentView attaches the view.
        View view = getLayoutInflater()
                .inflate(bls.merge.numbers.puzzle.games.R.layout.activity_test_view, null, false);
        // A layout without the fragmentLayout child fails on first access with a
        // NullPointerException naming that resource, instead of failing later when the fragment is
        // placed.
        if (ViewFinder.findChildViewById(view, bls.merge.numbers.puzzle.games.R.id.fragmentLayout) == null) {
            String resourceName = view.getResources()
                    .getResourceName(bls.merge.numbers.puzzle.games.R.id.fragmentLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new ConstraintHolder((ConstraintLayout) view);
    });

    public TestViewActivity() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Calling getValue here inflates the layout, so the check above runs during onCreate.
        setContentView(((ConstraintHolder) this.viewBinding.getValue()).root);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment waterSortFragment = new WaterSortFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("intersatialGameAd", false);
        waterSortFragment.setArguments(arguments);
        // This replace runs on every onCreate, including recreation, so a restored fragment in the
        // container is swapped for a new one.
        transaction.replace(bls.merge.numbers.puzzle.games.R.id.fragmentLayout, waterSortFragment);
        transaction.commit();
    }
}
