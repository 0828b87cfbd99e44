/*
 * Drives a TabHost and a ViewPager from one list of page classes. addTab appends a class, its
 * arguments and a tab together, and the pager creates a page's fragment when it is needed. Each
 * widget's change listener moves the other widget to the same index, which works because tabs and
 * pages are always appended in step.
 */
package com.elnero.space;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * One pager page a tab, in tab order: choosing a tab turns the pager and turning the pager
 * selects the tab.
 */
class TabsAdapter extends FragmentPagerAdapter implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener, TabHost.TabContentFactory {
	private final Context context;
	private final TabHost tabHost;
	private final ViewPager viewPager;
	/**
	 * classes and args are parallel lists indexed by pager position; entries in args may be null.
	 */
	private final ArrayList<Class<?>> classes = new ArrayList<Class<?>>();
	private final ArrayList<Bundle> args = new ArrayList<Bundle>();

	TabsAdapter(FragmentManager fragmentManager, TabHost tabHost, ViewPager viewPager) {
		super(fragmentManager);
		this.context = tabHost.getContext();
		this.tabHost = tabHost;
		this.viewPager = viewPager;
		tabHost.setOnTabChangedListener(this);
		viewPager.setAdapter(this);
		// Registers itself on both widgets here, replacing any listeners that were set on them
		// earlier.
		viewPager.setOnPageChangeListener(this);
	}

	void addTab(TabHost.TabSpec tabSpec, Class<?> clss, String title, int icon, Bundle args) {
		// Replaces whatever indicator the spec already had with this title and icon.
		tabSpec.setIndicator(title, context.getResources().getDrawable(icon));
		// The pager shows the pages, so each tab's own content is an empty view.
		tabSpec.setContent(this);
		classes.add(clss);
		this.args.add(args);
		tabHost.addTab(tabSpec);
		// Tells the pager that the count has grown; without this the pager would not show the new
		// page.
		notifyDataSetChanged();
	}

	@Override
	public View createTabContent(String tag) {
		// A placeholder that is never shown as a page; it only satisfies the TabHost.
		return new View(context);
	}

	@Override
	public int getCount() {
		return classes.size();
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when its manager has no fragment for the position,
		// so each page is created with its arguments once.
		return Fragment.instantiate(context, classes.get(position).getName(), args.get(position));
	}

	@Override
	public void onTabChanged(String tabId) {
		// The tab index equals the page index because tabs and classes are appended together.
		viewPager.setCurrentItem(tabHost.getCurrentTab());
	}

	@Override
	public void onPageSelected(int position) {
		// setCurrentTab fires onTabChanged, which asks the pager for the page it is already on, so
		// the two listeners do not keep triggering each other.
		tabHost.setCurrentTab(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
