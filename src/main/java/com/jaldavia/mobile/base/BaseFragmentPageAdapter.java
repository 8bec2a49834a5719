package com.jaldavia.mobile.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaldavia.ui.baseview.BaseFragment;
import com.dalvenix.core.CoreUtils;

import java.util.List;

/**
 * Pager adapter that builds each page's fragment on demand from a PagerContent entry. It
 * instantiates the entry's fragment class reflectively and attaches that entry's argument bundle.
 */
public class BaseFragmentPageAdapter extends FragmentPagerAdapter {
  public BaseFragmentPageAdapter(FragmentManager fm, List<PagerContent> pages) {
    super(fm);
    this.pages = pages;
  }

  private List<PagerContent> pages;

  @Override
  public Fragment getItem(int position) {
    return createFragment(position);
  }

  public BaseFragment createFragment(int position) {
    try {
      PagerContent content = pages.get(position);
      // Needs a public no-argument constructor on the fragment class; otherwise the call throws
      // and the catch below handles it.
      BaseFragment fragment = content.fragmentClass.getConstructor().newInstance();
      fragment.setArguments(content.args);
      return fragment;
    } catch (Exception e) {
      // Any failure (index out of range, null list, missing constructor) goes to crashIfDebug, and
      // getItem then returns null.
      CoreUtils.crashIfDebug(e, "getItem: %d", position);
    }
    return null;
  }

  @Override
  public int getCount() {
    // A null page list counts as zero pages.
    return pages != null ? pages.size() : 0;
  }

  public static class PagerContent {
    private Class<? extends BaseFragment> fragmentClass;
    private Bundle args;
    /**
     * Public so callers can read tab titles; this adapter never reads it.
     */
    public String title;

    public PagerContent(Class<? extends BaseFragment> fragmentClass, Bundle args, String title) {
      this.fragmentClass = fragmentClass;
      this.args = args;
      this.title = title;
    }
  }
}
