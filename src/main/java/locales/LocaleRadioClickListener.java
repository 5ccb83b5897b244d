/*
 * Handles a tap on a locale row's container. It checks the row's radio button, stores that row's
 * code as the adapter's selection, and passes the code to the adapter's listener if one is set.
 * The position is fixed when the row is bound.
 */
package locales;

import android.view.View;

public final class LocaleRadioClickListener implements View.OnClickListener {
    public LocaleRadioClickListener(LocaleAdapter.LocaleViewHolder localeViewHolder, LocaleAdapter localeAdapter, int position) {
        this.holder = localeViewHolder;
        this.adapter = localeAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        final LocaleAdapter.LocaleViewHolder holder = this.holder;
        final LocaleAdapter adapter = this.adapter;
        holder.radioButton.setChecked(true);
        // Reads items at the saved position, so the list must still hold that index when the tap
        // arrives.
        adapter.selectedCode = adapter.items.get(this.position).localeCode;
        final LocaleSelectionListener localeSelectionListener = adapter.listener;
        if (localeSelectionListener != null) {
            final String localeCode = adapter.items.get(this.position).localeCode;
            final String language = adapter.items.get(this.position).language;
            localeSelectionListener.onLocaleSelected(localeCode);
        }
    }

    public final LocaleAdapter adapter;
    public final LocaleAdapter.LocaleViewHolder holder;
    public final int position;
}
