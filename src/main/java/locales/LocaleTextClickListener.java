/*
 * Handles a tap on a locale row's label the same way the container handler does. It checks the
 * radio button, records the row's code as the adapter's selection, and reports it to the listener
 * if one is set.
 */
package locales;

import android.view.View;

public final class LocaleTextClickListener implements View.OnClickListener {
    public LocaleTextClickListener(LocaleAdapter.LocaleViewHolder localeViewHolder, LocaleAdapter localeAdapter, int position) {
        this.holder = localeViewHolder;
        this.adapter = localeAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        final LocaleAdapter.LocaleViewHolder holder = this.holder;
        final LocaleAdapter adapter = this.adapter;
        holder.radioButton.setChecked(true);
        // Reads items at the position saved at bind time, so that index must still exist when
        // tapped.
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
