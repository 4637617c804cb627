/*
 * Pager adapter over a list of fragments, with optional tab titles. A null fragment list becomes
 * an empty one, so getCount returns 0 rather than throwing.
 */
package syvarel.ccday.one.adapter;

import syvarel.ccday.one.base.BaseFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    public FragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        if (fragments == null) {
            this.fragments = new ArrayList<>();
        }
    }

    public FragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        if (fragments == null) {
            this.fragments = new ArrayList<>();
        }
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Indexes the list directly, so the pager may ask only for positions below getCount.
        return fragments.get(position);
    }

//    如果传入标签并且和Fragment list等长  则在头部显示
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when their count matches the fragments, e.g. three titles for three
        // fragments. Otherwise the superclass title is returned, which is null by default in
        // PagerAdapter.
        if (titles != null && titles.size() == fragments.size()) {
            return titles.get(position);
        } else {
            return super.getPageTitle(position);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
