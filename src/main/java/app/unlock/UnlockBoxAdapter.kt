/*
 * Shows a list of numbered, color-tinted boxes in a RecyclerView, each built from one item layout.
 * Callers fill items and set ctx before the list is shown, because onCreateViewHolder reads ctx.
 * Binding tints each box's number background with its item's color. It then uses the position and
 * the singleBox flag to add decoration: leading boxes hidden, a shimmer with a crown or cross on
 * the second-to-last box, and a next label on the last.
 */
package app.unlock

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.games.puzzle.model.UnlockDataForDialogue

import com.facebook.shimmer.ShimmerFrameLayout

class UnlockBoxAdapter(val singleBox : Boolean):RecyclerView.Adapter<UnlockBoxAdapter.UnlockBoxViewHolder>() {
    /**
     * Read by position during binding; its size is the item count.
     */
    val items = ArrayList<UnlockDataForDialogue>()
    /**
     * Must be assigned before the first view holder is created, since reading an unset lateinit
     * throws.
     */
    lateinit var ctx: Context

    override fun onBindViewHolder(holder: UnlockBoxViewHolder, position: Int) {
        val card = holder.itemView


        val view = card.findViewById<TextView>(R.id.unlockBoxNumberButtonText)!!
        view.text = items[position].number

        //for Background color of levels for Number button
        val design = card.findViewById<View>(R.id.unlockBoxNumberButtonText)!!
        val background = card.findViewById<View>(R.id.unlockBoxNumberButtonText)!!.background

        // SRC_ATOP tints only the drawable's opaque pixels with the item's color.
        background.setColorFilter(
            items[position].color,
            PorterDuff.Mode.SRC_ATOP
        )
        design.background = background

         // in single-box mode the first two items are hidden
         if(singleBox)
           // Positions 0 and 1 keep their space but draw nothing, because isInvisible does not
           // remove the view from layout.
           if (position >= 0 && position < 2){
               card.findViewById<ConstraintLayout>(R.id.single_box_item_layout)!!.isInvisible = true
           }

        // With 5 items this matches position 3; with 1 item it compares against -1 and never
        // matches.
        if (position==items.size-2) {


                card.findViewById<ShimmerFrameLayout>(R.id.shimmerEffectButton)!!.startShimmer()

         if(singleBox){

                   val numberButton = card.findViewById<View>(R.id.unlockBoxNumberButtonText)!!
                   var marginParams = numberButton.layoutParams as ViewGroup.MarginLayoutParams
                   // These margin values are raw pixels, not density-independent units.
                   marginParams.setMargins(10,10,10,10)
                   numberButton.layoutParams=marginParams
             card.findViewById<ImageView>(R.id.buttonCrown)!!.visibility = View.VISIBLE
         }

         else  card.findViewById<ImageView>(R.id.button_cross)!!.visibility = View.VISIBLE


        }
        // With 5 items this is position 4.
        if (position == items.size-1 && singleBox)   card.findViewById<View>(R.id.textNext_insingleBox)!!.isVisible = true

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnlockBoxViewHolder {
        val box_item_view = LayoutInflater.from(ctx).inflate(R.layout.single_box_item_layout, parent, false)
        return UnlockBoxViewHolder(box_item_view)
    }

    override fun getItemCount(): Int {
        return items.size
    }
    inner class UnlockBoxViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
