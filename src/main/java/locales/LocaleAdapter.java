/*
 * Shows locales in a RecyclerView, one row per LocaleItem, and marks the row whose code equals
 * selectedCode. Each bind checks that row's radio button, activates it, swaps its background and
 * disables its container. Click handlers on the container and the text store the tapped code in
 * selectedCode and pass it to listener. items starts empty.
 */
package locales;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bls.merge.numbers.puzzle.games.R;

import java.util.ArrayList;

public final class LocaleAdapter extends RecyclerView.Adapter {
    public LocaleAdapter(final Context context, final String str) {
        super();
        this.context = context;
        this.selectedCode = str;
        this.items = new ArrayList<>();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final LocaleViewHolder holder = (LocaleViewHolder) viewHolder;
        // A null-safe comparison: a null selectedCode matches only an item with a null code.
        final boolean isSelected = Intrinsics.areEqual(this.selectedCode, this.items.get(position).localeCode);
        final String language = this.items.get(position).language;
        final TextView textView = holder.textView;
        textView.setText(language);
        holder.radioButton.setChecked(isSelected);
        final View container = holder.container;
        container.setActivated(isSelected);
        final boolean isSelectable = !isSelected;
        // A disabled container does not fire its listener, even though setOnClickListener below
        // makes it clickable again. The text view keeps its own listener.
        container.setEnabled(isSelectable);
        container.setClickable(isSelectable);
        final int backgroundRes;
        if (isSelected) {
            backgroundRes = R.drawable.setting_button_style;
        } else {
            backgroundRes = R.drawable.language_selecter;
        }
        container.setBackground(this.context.getDrawable(backgroundRes));
        // Both handlers capture the position at bind time. Rebinding the row replaces them.
        container.setOnClickListener(new LocaleRadioClickListener(holder, this, position));
        textView.setOnClickListener(new LocaleTextClickListener(holder, this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new LocaleViewHolder(from.inflate(R.layout.adapter_locales, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final Context context;
    /**
     * May stay null. Clicks then only update selectedCode.
     */
    public LocaleSelectionListener listener;
    public String selectedCode;
    public ArrayList<LocaleItem> items;
    /**
     * Looks up the row's views once for each inflated layout.
     */
    public final class LocaleViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatRadioButton radioButton;
        public final TextView textView;
        public final ConstraintLayout container;

        public LocaleViewHolder(final View view) {
            super(view);
            this.radioButton = (AppCompatRadioButton) view.findViewById(R.id.locale_indicator);
            final View viewById = view.findViewById(R.id.locales_adapter_text);
            this.textView = (TextView) viewById;
            final View viewById2 = view.findViewById(R.id.locales_adapter_item_container);
            this.container = (ConstraintLayout) viewById2;
            final View viewById3 = view.findViewById(R.id.languageCard);
            final LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) viewById3;
        }
    }
}
