/*
 * First-run guide that pages through texts from a string array, each on a colored full-screen
 * page. The start button appears only on the last page and opens MainActivity, closing the guide.
 */
package com.teldanor.qhtowner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.R;

/**
 * 首次启动的引导页,最后一页进入主界面
 */
public class GuideActivity extends BaseActivity {

    /**
     * Page backgrounds repeat in this order: page 4 uses colors[1].
     */
    private int[] colors = {R.color.colorAccent, R.color.order_green, R.color.colorPrimaryDark};

    private String[] texts;

    private Button btnStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // 左滑翻页,不能用边缘右滑关闭
        setSwipeBackEnable(false);
        texts = getResources().getStringArray(R.array.guide_text);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        btnStart = (Button) findViewById(R.id.btnStart);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The number of pages is the number of strings in guide_text.
                return texts.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so identity is the match test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView view = new TextView(GuideActivity.this);
                view.setGravity(Gravity.CENTER);
                view.setTextSize(22);
                view.setTextColor(getResources().getColor(R.color.white));
                view.setBackgroundColor(getResources().getColor(colors[position % colors.length]));
                view.setText(texts[position]);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are removed when the pager drops them and rebuilt on return.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Visibility changes only when a page is selected; on the first page it is
                // whatever the layout sets.
                btnStart.setVisibility(position == texts.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                // Finishing here means back from the main screen does not return to the guide.
                finish();
            }
        });
    }
}
