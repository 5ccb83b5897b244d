/*
 * Builds and updates the background of a MaterialButton. The background is a RippleDrawable whose
 * layer 0 is an InsetDrawable wrapping a two-layer LayerDrawable, with surface at index 0 and fill
 * at index 1, and whose mask layer is a separate shape. updateInternalBackground rebuilds
 * everything from the current fields, so those fields must be set first. setShapeAppearance,
 * updatePadding and updateTint change the layers that already exist, which the two getters locate
 * inside the ripple.
 */
package button;

import app.flow.ViewFinder;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import bls.merge.numbers.puzzle.games.R;

import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

import m0.k0_2;
import m0.x0_2;

import oa.f_2;
import oa.i_2;
import oa.m_2;

public final class ButtonBackgroundHelper {
    public final MaterialButton button;
    public ColorStateList backgroundTint;
    public boolean checkedState;
    public int cornerRadius;
    public int elevation;
    public f_2 materialShape;
    public ColorStateList rippleColor;
    public RippleDrawable rippleDrawable;
    public i_2 shapeAppearance;
    public int strokeWidth;
    public ColorStateList strokeColor;
    public PorterDuff.Mode tintMode;
    public int insetLeft;
    public int insetTop;
    public int paddingBottom;
    public int paddingTop;
    public boolean pressedState;
    public boolean stateFlag;
    public boolean useSurfaceColor;
    public boolean updated;

    /**
     * Drawables stay null until updateInternalBackground runs, so both getters return null before
     * then.
     */
    public ButtonBackgroundHelper(MaterialButton materialButton, i_2 shapeAppearanceModel) {
        useSurfaceColor = false;
        updated = false;
        checkedState = false;
        pressedState = true;
        button = materialButton;
        shapeAppearance = shapeAppearanceModel;
    }

    /**
     * The ripple built here has two layers, content and mask, so this returns layer 1. A ripple
     * with more than two layers is read at index 2, and one with one or no layers gives null.
     */
    public final m_2 getMaterialShapeDrawable() {
        if(rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        return rippleDrawable.getNumberOfLayers() > 2 ? ((m_2)rippleDrawable.getDrawable(2)) : ((m_2)rippleDrawable.getDrawable(1));
    }

    /**
     * Unwraps ripple layer 0, then the inset, then picks from the LayerDrawable: true gives index
     * 0, the surface, and false gives index 1, the fill. Returns null before the ripple is built.
     */
    public final f_2 getBackgroundDrawable(boolean surfaceLayer) {
        return this.rippleDrawable != null && this.rippleDrawable.getNumberOfLayers() > 0 ? ((f_2)((LayerDrawable)((InsetDrawable)this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surfaceLayer ? 1 : 0)) : null;
    }

    /**
     * Stores the model first so a later rebuild uses it, then pushes it into whichever of the
     * three drawables already exist.
     */
    public final void setShapeAppearance(i_2 shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        if(getBackgroundDrawable(false) != null) {
            this.getBackgroundDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if(this.getBackgroundDrawable(true) != null) {
            this.getBackgroundDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if(this.getMaterialShapeDrawable() != null) {
            this.getMaterialShapeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * Keeps the button's own padding and shifts it only by the change in the stored insets. With
     * old paddingTop 4, newTop 10 and a view top padding of 20, the new top padding is 20 + 10 - 4
     * = 26.
     */
    public final void updatePadding(int newTop, int newBottom) {
        WeakHashMap<View, x0_2> viewMap = k0_2.a;
        int start = this.button.getPaddingStart();
        int top = this.button.getPaddingTop();
        int end = this.button.getPaddingEnd();
        int bottom = this.button.getPaddingBottom();
        int oldTop = this.paddingTop;
        int oldBottom = this.paddingBottom;
        // The fields are written before the rebuild so the new InsetDrawable uses the new values.
        this.paddingBottom = newBottom;
        this.paddingTop = newTop;
        if(!this.updated) {
            this.updateInternalBackground();
        }
        this.button.setPaddingRelative(start, top + newTop - oldTop, end, bottom + newBottom - oldBottom);
    }

    public final void updateInternalBackground() {
        f_2 fill = new f_2(this.shapeAppearance);
        MaterialButton materialButton = this.button;
        fill.j(materialButton.getContext());
        g0.a_2.a_3.h(fill, this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;
        if(mode != null) {
            g0.a_2.a_3.i(fill, mode);
        }
        float strokeWidth = (float)this.strokeWidth;
        ColorStateList stroke = this.strokeColor;
        f_2.b_2 state = fill.q;
        state.k = strokeWidth;
        fill.invalidateSelf();
        // Compares references, so onStateChange runs only when a different ColorStateList object
        // is set; it then refreshes the drawable for the current state.
        if(state.d != stroke) {
            state.d = stroke;
            fill.onStateChange(fill.getState());
        }
        f_2 surface = new f_2(this.shapeAppearance);
        // The fill is transparent, so this layer contributes only its stroke. That stroke is
        // colorSurface when useSurfaceColor is set and 0 otherwise.
        surface.setTint(0);
        float surfaceStrokeWidth = (float)this.strokeWidth;
        int color = 0;
        if(this.useSurfaceColor) {
            color = ViewFinder.resolveColor(materialButton, R.attr.colorSurface);
        }
        f_2.b_2 surfaceState = surface.q;
        surfaceState.k = surfaceStrokeWidth;
        surface.invalidateSelf();
        ColorStateList surfaceColor = ColorStateList.valueOf(color);
        if(surfaceState.d != surfaceColor) {
            surfaceState.d = surfaceColor;
            surface.onStateChange(surface.getState());
        }
        this.materialShape = new f_2(this.shapeAppearance);
        g0.a_2.a_3.g(this.materialShape, -1);
        // Surface sits under fill in the LayerDrawable. The inset's left, top, right and bottom
        // are insetLeft, paddingTop, insetTop and paddingBottom, in that order.
        this.rippleDrawable = new RippleDrawable(la.a_2.c(this.rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[]{surface, fill}), this.insetLeft, this.paddingTop, this.insetTop, this.paddingBottom), this.materialShape);
        materialButton.setInternalBackground(this.rippleDrawable);
        f_2 drawable = this.getBackgroundDrawable(false);
        if(drawable != null) {
            drawable.l(this.elevation);
            // Copies the button's current drawable state so the new fill draws for it at once
            // instead of waiting for the next state change.
            drawable.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Refreshes only the stroke widths and stroke colours of existing layers. The surface is
     * updated only when the fill exists, and nothing happens before a background has been built.
     */
    public final void updateTint() {
        f_2 fill = this.getBackgroundDrawable(false);
        f_2 surface = this.getBackgroundDrawable(true);
        int color = 0;
        if(fill != null) {
            float strokeWidth = (float)this.strokeWidth;
            ColorStateList stroke = this.strokeColor;
            f_2.b_2 state = fill.q;
            state.k = strokeWidth;
            fill.invalidateSelf();
            if(state.d != stroke) {
                state.d = stroke;
                fill.onStateChange(fill.getState());
            }
            if(surface != null) {
                float surfaceStrokeWidth = (float)this.strokeWidth;
                if(this.useSurfaceColor) {
                    color = ViewFinder.resolveColor(this.button, R.attr.colorSurface);
                }
                f_2.b_2 surfaceState = surface.q;
                surfaceState.k = surfaceStrokeWidth;
                surface.invalidateSelf();
                ColorStateList surfaceColor = ColorStateList.valueOf(color);
                if(surfaceState.d != surfaceColor) {
                    surfaceState.d = surfaceColor;
                    surface.onStateChange(surface.getState());
                }
            }
        }
    }
}
