/*
 * Supplies onboarding pages to a ViewPager, inflating one text page per position. The inflated
 * view itself serves as the page key, which is why isViewFromObject compares identity and
 * destroyItem removes that same object from the container.
 */
package com.evmezo.app.onboarding;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.evmezo.app.R;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingPagerAdapter extends PagerAdapter {

    private List<OnBoardingPage> mPages = new ArrayList<>();
    private Context mContext;

    public OnBoardingPagerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        OnBoardingPage page = mPages.get(position);
        // The page is inflated without attaching, so it can be added explicitly, because the pager
        // expects instantiateItem to place the page in the container.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.onboarding_page_layout, container, false);
        container.addView(viewGroup);
        ((TextView) viewGroup.findViewById(R.id.onboarding_page_text)).setText(page.getmDescription());
        // The font asset is loaded each time a page is created, and a bold variant is then derived
        // from it.
        Typeface fromAsset = Typeface.createFromAsset(mContext.getAssets(), "PoiretOne-Regular.ttf");
        Typeface font = Typeface.create(fromAsset, Typeface.BOLD);
        ((TextView) viewGroup.findViewById(R.id.onboarding_page_text)).setTypeface(font);

        return viewGroup;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    public void setPages(List<OnBoardingPage> pages) {
        // Keeps the given list itself, so getCount reports that list's size.
        mPages = pages;
    }
}
