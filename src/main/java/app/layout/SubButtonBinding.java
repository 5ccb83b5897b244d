/*
 * One class that serves several roles, selected by kind. It can be a view binding for a single sub
 * button (bind uses kind 1), an ad callback holder that reports failures (kind 2), or a cloneable
 * pair of b_2 values plus a list of more of them (kind 3). The untyped fields first, second and
 * items change meaning with kind, so each method casts them to the types its own role expects.
 */
package app.layout;

import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import adevents.EventHandler;

import ads.AdCallback;
import ads.AdLoaderBuilder;
import ads.internal.AdsLogger;
import ads.internal.SettingsSource;

import app.flow.ViewFinder;

import bls.merge.numbers.puzzle.games.R;

import events.ResultEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SubButtonBinding implements EventHandler {
  public final    Object items;
  public  Object first;
  public Object second;
  public final int kind;

  public SubButtonBinding() {
    this.kind = 3;
    this.first = new com.google.android.gms.internal.measurement.b_2("", 0L, null);
    this.second = new com.google.android.gms.internal.measurement.b_2("", 0L, null);
    this.items = new ArrayList();
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    // For kind 3 the copy's first is a clone of this first, its second is a further clone made by
    // the constructor, and each element of items is cloned in order. Other kinds fall back to
    // Object.clone.
    switch (kind) {
      case 3:
        SubButtonBinding sent = new SubButtonBinding(((com.google.android.gms.internal.measurement.b_2) this.first).clone());
        Iterator iter = ((List) this.items).iterator();
        while (iter.hasNext()) {
          ((List) sent.items).add(((com.google.android.gms.internal.measurement.b_2) iter.next()).clone());
        }
        return sent;
      default:
        return super.clone();
    }
  }

  /**
   * Example: when sub_btn is present, the root is cast to ConstraintLayout and stored as both
   * first and items. Otherwise the exception names sub_btn.
   */
  public static SubButtonBinding bind(View view) {
    int id = R.id.sub_btn;
      AppCompatButton button2  =
          (AppCompatButton) ViewFinder.findChildViewById(view, id);
      if (button2 == null) {
         String res = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(res));
      } else {
          ConstraintLayout layout = (ConstraintLayout) view;
        return new SubButtonBinding(layout, button2, layout, 1);
      }
     }

  @Override
  public final void onResult(ResultEvent event) {
    // first holds an AdCallback only when the kind-2 constructor was used. A RemoteException from
    // the callback is logged with an empty message rather than rethrown.
    try {
      ((AdCallback) this.first).onFailure(event.details());
    } catch (RemoteException e) {
      AdsLogger.logErrorWithThrowable("", e);
    }
  }

  public SubButtonBinding(AdLoaderBuilder builder, AdCallback adCallback,
      SettingsSource adWebView) {
    this.kind = 2;
    this.items = builder;
    this.first = adCallback;
    this.second = adWebView;
  }
  public SubButtonBinding(ViewGroup view, View button, Object items, int kind) {
    this.kind = kind;
    this.first = view;
    this.second = button;
    this.items = items;
  }

  public SubButtonBinding(com.google.android.gms.internal.measurement.b_2 event) {
    this.kind = 3;
    this.first = event;
    this.second = event.clone();
    this.items = new ArrayList();
  }

}
