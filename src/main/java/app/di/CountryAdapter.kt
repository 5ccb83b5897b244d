/*
 * Binds country rows from comma-separated entries whose second field is the country code, showing
 * the resolved name and a flag emoji built from that code. When filteredItems is non-null it
 * replaces items both as the row source and as the item count, and every match of highlightText in
 * the name gets a background span. Clicking a row hands the code to AnalyticsClickListener kind 0,
 * which stores it in preferences and calls onReset.
 */
package app.di

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.AppPreferences
import app.promo.countryCodeToFlagEmoji
import app.promo.getCountryName
import bls.merge.numbers.puzzle.games.R
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

class CountryAdapter(
    @JvmField val context: Context,
    val items: Array<String>,
    val onReset: () -> Unit,
) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {

        /**
         * Null means no filter is active. When set, its entries must use the same comma format as
         * items.
         */
        var filteredItems: CopyOnWriteArrayList<String>?=null

        var highlightText = ""

        val mPref = lazy {
            AppPreferences(context)
        }

        inner class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CountryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.country_recyler_item_layout, parent, false)
        )

        @Suppress("DefaultLocale")
        override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.itemView.apply {
            val txtViewCountryName = findViewById<View>(R.id.txtViewCountryName) as TextView
            val imgViewFlag = findViewById<View>(R.id.imgViewFlag) as TextView
            // Field 1 is read after the split, so an entry without a comma throws
            // IndexOutOfBoundsException. For example, "a, FR" yields the code "fr" at the
            // countryCode step below.
            var itemSplit = items[position].split(",")

            if (filteredItems!=null){
                val item = filteredItems!![position].split(",")
                itemSplit=item
            }

            val country = itemSplit[1]

            txtViewCountryName.text = getCountryName(country).trim { it <= ' ' }

            // Highlights every occurrence of the search text in the country name.
            if (filteredItems != null) {
                val lowerName = txtViewCountryName.text.toString().lowercase(Locale.getDefault())
                val lowerHighlight = highlightText.lowercase(Locale.getDefault())
                // startIndex only checks that the text occurs at all. The loop then searches again
                // from start and steps one past each hit, so overlapping hits are marked: "aa" in
                // "aaa" marks 0–2 and 1–3.
                val startIndex = lowerName.indexOf(lowerHighlight)
                val s1 = txtViewCountryName.text
                val ss = SpannableString(s1)
                var endIndex: Int
                var start = 0

                while (start < lowerName.length && startIndex != -1) {
                    start = lowerName.indexOf(lowerHighlight, start)

                    if (start == -1) break

                    endIndex = start + highlightText.length

                    ss.setSpan(
                        BackgroundColorSpan(
                            ContextCompat.getColor(this@CountryAdapter.context, R.color.lorleLor_bottom_bg)
                        ),
                        start,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    txtViewCountryName.text = ss

                    start++
                }

            }

            val countryCode = itemSplit[1].trim { it <= ' ' }.lowercase(Locale.getDefault())
            imgViewFlag.text = countryCode.countryCodeToFlagEmoji()

           // A new listener is attached on every bind, so a recycled row always carries its
           // current code.
           this.setOnClickListener(AnalyticsClickListener(this@CountryAdapter, 0, countryCode))

        }
    }

    override fun getItemCount() = filteredItems?.size?:items.size


}
