/*
 * Opens goods 1001's detail through the goods router and waits until its content accepts child
 * clicks before switching to the evaluation tab. There it filters by the picture tag and taps the
 * first picture row. It then builds the carousel from the intent that was started and checks its
 * indicator, grade and comment text.
 */
package com.alnorex.manji.ui.goods.goodsfragment;

import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.text;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.views.ChildClickableLinearLayout;
import com.kotlin.base.router.RouteGoodsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A goods' evaluations with pictures (晒图): a picture opens the carousel with its comment. */
@RunWith(AppTestRunner.class)
public class CommentCarouselTest {

    @Test
    public void aPictureOpensItsCommentInTheCarousel() {
        signIn();
        RouteGoodsUtils.INSTANCE.goodsDetailActivity(1001L).navigation();
        NewGoodsDetailActivity a = Robolectric.buildActivity(NewGoodsDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The evaluation tab is tapped only once the layout reports that its children are
        // clickable.
        waitUntil(() -> ((ChildClickableLinearLayout) a.findViewById(R.id.lay_all)).isChildClickable());
        a.findViewById(R.id.pingjia).performClick();
        View page = null;
        // The evaluation page is found among the fragments by its type; if none matches, page
        // stays null and the next line throws.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof NewGoodsEvaluationFragment) page = f.getView();
        RecyclerView pics = page.findViewById(R.id.ll_pingjia);
        waitUntil(() -> shown(pics).contains("发货快，颜色正"));
        ViewGroup tags = page.findViewById(R.id.tags);
        // The fifth tag must read as the picture filter with a count of one.
        assertEquals("晒图(1)", ((TextView) tags.getChildAt(4)).getText().toString());
        tags.getChildAt(4).performClick();
        // Each poll calls shown(pics) before it looks for an image view, so the list is read again
        // until a picture row exists.
        waitUntil(() -> {
            shown(pics);
            return pics.findViewById(R.id.iv_image) != null;
        });
        View item = pics.findViewById(R.id.iv_image);
        while (item.getParent() != pics) item = (View) item.getParent();
        item.performClick();

        ActivityCommentCarousel carousel = Robolectric.buildActivity(ActivityCommentCarousel.class, shadowOf(a).getNextStartedActivity()).setup().get();
        View root = carousel.findViewById(android.R.id.content);
        assertEquals("1/1", text(root, R.id.indicator));
        assertEquals("超赞", text(root, R.id.tv_grade));
        assertEquals("面料很舒服，尺码标准", text(root, R.id.tv_conten));
    }
}
