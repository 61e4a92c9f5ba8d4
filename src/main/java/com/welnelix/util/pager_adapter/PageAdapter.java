/*
 * Feeds a ViewPager with one ImageView per virtual page, loading each from a list of URL strings,
 * and keeps a row of dot indicators in a separate ViewGroup in step with the selected page. The
 * constructor builds the dots and registers this adapter as the pager's page-change listener.
 * onPageSelected then maps the virtual position back to a list index with modulo and repaints the
 * dots. Page clicks reach OnPagerItemListener as list indexes, and a Handler moves the pager to
 * the page number carried in a message.
 */
package com.welnelix.util.pager_adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welnelix.util.R;
import com.welnelix.util.loadimage.ImageLoad;

import java.util.List;

public class PageAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private Context mContext;

    /**
     * DIAN_TRUE marks the selected dot and DIAN_FALSE every other dot; setDianImg picks between
     * them.
     */
    private final int DIAN_TRUE = R.drawable.home_page_banner_yuan_dian_true;
    private final int DIAN_FALSE = R.drawable.home_page_banner_yuan_dian_false;

    /**
     * One indicator per list entry, indexed the same way as mListImg.
     */
    private ImageView[] tips;
    private ViewPager mViewpager;
    private ViewGroup mViewGroup;
    private List<String> mListImg;

    public PageAdapter(Context context, List<String> listImg, ViewPager viewPager, ViewGroup viewGroup) {
        this.mContext = context;
        this.mViewpager = viewPager;
        this.mViewGroup = viewGroup;
        this.mListImg = listImg;
        initViewPager();
    }

    @Override
    public int getCount() {
        // With more than one image the count is very large so swiping keeps going. For example, 3
        // images give Integer.MAX_VALUE >> 3 = 268435455 pages, and page p shows image p % 3. One
        // image or an empty list gives a single page.
        return mListImg.size() > 1 ? (Integer.MAX_VALUE >> mListImg.size()) : 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Each call creates a fresh view; destroyItem removes it again, and isViewFromObject
        // relies on the returned object being that same view.
        ImageView img = new ImageView(mContext);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An empty list has one page, which shows the default image.
        ImageLoad.loadImg(mContext, img, mListImg.isEmpty() ? null : mListImg.get(position % mListImg.size()));
        img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnPagerItemListener != null && !mListImg.isEmpty()) {
                    // position is the virtual page index; the modulo turns it into an index into
                    // mListImg. The empty list's page has no item to report.
                    mOnPagerItemListener.itemClick(position % mListImg.size());
                }
            }
        });
        container.addView(img);
        return img;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position is virtual: with 3 images, page 7 highlights dot 1.
        setImageBackground(position % mListImg.size());
    }

    private void initViewPager() {
        if (mViewGroup != null) {
            mViewGroup.removeAllViews();
        }
        tips = new ImageView[mListImg.size()];

        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(15, 15);
            lp.setMargins(10, 0, 10, 0);
            imageView.setLayoutParams(lp);
            tips[i] = imageView;
            // The group is hidden and shown again only when there are two or more images, so a
            // single image leaves its one dot hidden.
            mViewGroup.setVisibility(View.GONE);
            //点的个数多于1个才显示
            if (mListImg.size() > 1) {
                mViewGroup.setVisibility(View.VISIBLE);
                // Dot 0 starts highlighted, matching the setCurrentItem(0) below.
                setDianImg(i, 0);
            }
            mViewGroup.addView(tips[i]);
        }
        mViewpager.setCurrentItem(0);
        mViewpager.setOnPageChangeListener(this);
    }

    private Runnable viewpagerRunnable;
    /**
     * The target page is read from msg.what, so a sender must put the page index there, as the
     * runnable in initRunnable does.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            mViewpager.setCurrentItem(msg.what);
        };
    };

    protected void initRunnable() {
        viewpagerRunnable = new Runnable() {
            @Override
            public void run() {
                // Because getCount is large, adding one keeps moving forward and wraps through the
                // images via the modulo in instantiateItem.
                int next = mViewpager.getCurrentItem() + 1;
                mHandler.sendEmptyMessage(next);
            }
        };
    }

    /**
     * Repaints every dot so that only the one at selectItems uses DIAN_TRUE.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < tips.length; i++) {
            setDianImg(i, selectItems);
        }
    }

    private void setDianImg(int i, int selectItems) {
        if (i == selectItems) {
            tips[i].setBackgroundResource(DIAN_TRUE);
        } else {
            tips[i].setBackgroundResource(DIAN_FALSE);
        }
    }

    private OnPagerItemListener mOnPagerItemListener = null;


    /**
     * While the listener is null, clicks are ignored.
     */
    public void setOnPagerItemListener(OnPagerItemListener itemListener){
        mOnPagerItemListener = itemListener;
    }

    public interface OnPagerItemListener{
        public void itemClick(int position);
    }

}
