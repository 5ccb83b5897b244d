package app.mode

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The two pages of WaterModeFragment (themes, bottles) with their titles. */
class ModePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    val fragmentList = ArrayList<Fragment>()
    val titleList = ArrayList<String>()

    override fun getItemCount(): Int = fragmentList.size

    /**
     * Returns the stored instance rather than a new one. The pager only asks for positions below
     * getItemCount.
     */
    override fun createFragment(position: Int): Fragment = fragmentList[position]
}
