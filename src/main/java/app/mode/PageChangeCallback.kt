package app.mode

import androidx.viewpager2.widget.ViewPager2

/** Keeps WaterModeFragment's two toggles in step with the page the pager shows. */
class PageChangeCallback(private val fragment: WaterModeFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Runs for swipes and for setCurrentItem calls alike.
        fragment.selectPage(position)
    }
}
