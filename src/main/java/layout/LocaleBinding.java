package layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import bls.merge.numbers.puzzle.games.R;

/**
 * Binding for activity_locale: the language list, the native-ad slot, the description and the
 * select button.
 */
public final class LocaleBinding {
  public final ConstraintLayout root;
  public final RecyclerView localeRecyclerView;
  public final FrameLayout adPlacment;
  public final View idImgSelectLanguage;
  public final View languageDescription;

  private LocaleBinding(ConstraintLayout root, RecyclerView localeRecyclerView,
      FrameLayout adPlacment, View idImgSelectLanguage, View languageDescription) {
    this.root = root;
    this.localeRecyclerView = localeRecyclerView;
    this.adPlacment = adPlacment;
    this.idImgSelectLanguage = idImgSelectLanguage;
    this.languageDescription = languageDescription;
  }

  public static LocaleBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the layout_ attributes on the root are dropped.
    View view = inflater.inflate(R.layout.activity_locale, null, false);
    // id always holds the last id looked up, so the exception names the first view that is
    // missing.
    int id = R.id.localeRecyclerView;
    RecyclerView list = ViewBindings.findChildViewById(view, id);
    if (list != null) {
      id = R.id.adPlacment;
      FrameLayout ad = ViewBindings.findChildViewById(view, id);
      if (ad != null) {
        id = R.id.idImgSelectLanguage;
        View select = ViewBindings.findChildViewById(view, id);
        if (select != null) {
          id = R.id.languageDescription;
          View description = ViewBindings.findChildViewById(view, id);
          if (description != null) {
            // The root must be a ConstraintLayout, or this cast throws.
            return new LocaleBinding((ConstraintLayout) view, list, ad, select, description);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(view.getResources().getResourceName(id)));
  }
}
