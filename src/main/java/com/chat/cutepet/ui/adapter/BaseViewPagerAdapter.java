/*
 * Pager adapter over a list of BaseFragment pages and a parallel list of titles, both indexed by
 * page position. Pages are added through the addFragment overloads and addTitle, and clear empties
 * both lists. setPrimaryItem records the page being shown so callers can read it through
 * getCurrentFragment.
 */
package com.chat.cutepet.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.chat.cutepet.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BaseViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public BaseViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * Stays null until the pager first sets a primary item, and still points at the old page after
     * clear.
     */
    private BaseFragment currentFragment;

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof BaseFragment)
            currentFragment = (BaseFragment) object;
    }

    /**
     * Skips a fragment already in the list by equals, and adds no title; use addTitle alongside it
     * when the pager shows titles.
     */
    public <T extends BaseFragment> void addFragment(T fragment) {
        if (fragments.contains(fragment)) {
            return;
        }
        fragments.add(fragment);
    }

    public void clear() {
        fragments.clear();
        titles.clear();
        // The fragment and title lists are emptied. notifyDataSetChanged lets the pager drop its pages.
        notifyDataSetChanged();
    }

    public boolean contain(BaseFragment fragment) {
        return fragments != null && fragments.contains(fragment);
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Adds without a duplicate check, so the fragment and its title always land at the same index.
     */
    public <T extends BaseFragment> void addFragment(T fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public void addTitle(String title) {
        titles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry for each position; with fewer titles than fragments this throws
        // IndexOutOfBoundsException.
        return titles.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so extra titles are never shown.
        return fragments.size();
    }

    @NonNull
    @Override
    public BaseFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are kept alive instead of being destroyed
    }
}
