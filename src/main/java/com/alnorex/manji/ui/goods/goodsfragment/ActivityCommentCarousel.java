/*
 * Shows a swipeable carousel of comment pictures with the matching comment details underneath. The
 * Intent supplies the list of comment items under "dataBean" and the starting index under
 * "position". The pager builds one CommentImageDetailFragment per item from its image URL, and
 * each page selection calls setDataForPosition to refill the time, spec, content, grade and page
 * counter. The data list is shared by the pager adapter and the detail panel, so page indexes and
 * list indexes always refer to the same item.
 */
package com.alnorex.manji.ui.goods.goodsfragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.entity.WareCommentPicsInfo;
import com.alnorex.manji.fragment.CommentImageDetailFragment;

import java.util.ArrayList;

public class ActivityCommentCarousel extends BaseActivity {

    private ImageView imBack;
    private ViewPager viewpager;
    private TextView indicator;
    private LinearLayout rlComment;
    private TextView time;
    /**
     * Set once in initView from the Intent; the adapter and setDataForPosition both index into it
     * by page position.
     */
    ArrayList<WareCommentPicsInfo.DataBean> data;
    private TextView tvSpc;
    private TextView tvContet;
    private TextView tvGrade;
    private ImageView ivGrade;


    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_carousel;
    }

    @Override
    public void initView() {
        imBack = findViewById(R.id.im_back);
        imBack.setOnClickListener(this);
        indicator = findViewById(R.id.indicator);
        viewpager = findViewById(R.id.viewpager);
        rlComment = findViewById(R.id.rl_comment);
        time = findViewById(R.id.time);
        tvSpc = findViewById(R.id.tv_spc);
        tvContet = findViewById(R.id.tv_conten);
        tvGrade = findViewById(R.id.tv_grade);
        ivGrade = findViewById(R.id.iv_grade);


        data = getIntent().getParcelableArrayListExtra("dataBean");
        int position = getIntent().getIntExtra("position", 0);
        // Filled explicitly because the page listener is added after setCurrentItem, so it is not
        // called for the starting page.
        setDataForPosition(position);
        ImagePagerAdapter imageAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(imageAdapter);
        viewpager.setCurrentItem(position);
        // A limit equal to the item count keeps every page fragment alive, so swiping back never
        // rebuilds a picture page; for a long list all pages are held at once.
        viewpager.setOffscreenPageLimit(data.size());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setDataForPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.im_back) {
            finish();
        }
    }

    @Override
    public void onKeydown() {

    }

    @Override
    public void onBusinessResponse(String result, int type) {

    }

    /**
     * Page count and page content both come from the outer data list, so page n always shows item
     * n's image.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Treats a missing list as zero pages.
            return data == null ? 0 : data.size();
        }

        @Override
        public Fragment getItem(int position) {
            final String url = data.get(position).getImage();
            return CommentImageDetailFragment.newInstance(url);
        }

    }

    public void setDataForPosition(int position) {
        // position must lie in 0 to data.size() - 1; callers pass the Intent index or a pager
        // position.
        WareCommentPicsInfo.DataBean datasBean = data.get(position);
        // Only scores 1 to 5 update the grade views. Any other score leaves the text, icon and
        // backgrounds from the previously shown item.
        switch (datasBean.getScore()) {
            // Scores 1 and 2 share one look; 3, 4 and 5 share the ff4b4c backgrounds and differ
            // only in label and icon.
            case 1:
            case 2:
                tvGrade.setText("较差");
                ivGrade.setImageResource(R.drawable.icon_poor);
                tvGrade.setBackground(getResources().getDrawable(R.drawable.bg_999999));
                ivGrade.setBackground(getResources().getDrawable(R.drawable.bg_frame_999999));
                break;
            case 3:
                tvGrade.setText("一般");
                ivGrade.setImageResource(R.drawable.icon_commonly);
                tvGrade.setBackground(getResources().getDrawable(R.drawable.bg_ff4b4c));
                ivGrade.setBackground(getResources().getDrawable(R.drawable.bg_frame_ff4b4c));
                break;
            case 4:
                tvGrade.setText("满意");
                ivGrade.setImageResource(R.drawable.icon_satisfied);
                tvGrade.setBackground(getResources().getDrawable(R.drawable.bg_ff4b4c));
                ivGrade.setBackground(getResources().getDrawable(R.drawable.bg_frame_ff4b4c));
                break;
            case 5:
                tvGrade.setText("超赞");
                ivGrade.setImageResource(R.drawable.icon_fabulous);
                tvGrade.setBackground(getResources().getDrawable(R.drawable.bg_ff4b4c));
                ivGrade.setBackground(getResources().getDrawable(R.drawable.bg_frame_ff4b4c));
                break;
        }
        time.setText(datasBean.getTime());
        tvSpc.setText(datasBean.getSpec());
        tvContet.setText(datasBean.getContent());
        // Shows the counter one-based: position + 1 is added as numbers before the string join, so
        // index 2 of 5 items shows "3/5".
        indicator.setText(position+1+"/"+data.size() );
    }
}
