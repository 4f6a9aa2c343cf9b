/*
 * Pages through a fixed list of fragments: each position returns the fragment at that index, and
 * the page count is the list size.
 */
package common.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentListPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm, 1) {

    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size

}
