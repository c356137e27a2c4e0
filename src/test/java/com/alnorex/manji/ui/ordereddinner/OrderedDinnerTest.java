package com.alnorex.manji.ui.ordereddinner;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Ordered dinner: the menu's first category, the server-kept cart's count and sum as dishes are added, lowered and cleared, then on to the data fill. */
@RunWith(AppTestRunner.class)
public class OrderedDinnerTest {

    private OrderedDinnerActivity a;
    private ListView dishes;
    private TextView num, price;

    @Test
    public void aDishIsAddedThenTheCartGoesOnToTheDataFill() {
        signIn();
        // the seed cart: 2 × 毛血旺 (28) and 2 × 酸辣粉 (12)
        open("4");
        assertEquals("80.00", price.getText().toString());
        assertEquals(2, dishes.getAdapter().getCount());

        dishes.getAdapter().getView(1, null, dishes).findViewById(R.id.bt_add).performClick();
        waitUntil(() -> num.getText().toString().equals("5"));
        assertEquals("92.00", price.getText().toString());

        a.findViewById(R.id.bt_next).performClick();
        Intent fill = shadowOf(a).getNextStartedActivity();
        assertEquals(DataFillActivity.class.getName(), fill.getComponent().getClassName());
        assertEquals(3001, fill.getIntExtra("shopId", 0));
    }

    @Test
    public void aDishLoweredAndTheCartClearedAreKept() {
        signIn();
        open("4");
        dishes.getAdapter().getView(0, null, dishes).findViewById(R.id.bt_reduce).performClick();
        waitUntil(() -> num.getText().toString().equals("3"));
        assertEquals("52.00", price.getText().toString());

        a.findViewById(R.id.rl_bottom).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_clearshopcare).performClick();
        waitUntil(() -> "购物车已清空".equals(ShadowToast.getTextOfLatestToast()));
        // the cleared cart holds only what is added after
        open("");
        dishes.getAdapter().getView(0, null, dishes).findViewById(R.id.bt_add).performClick();
        waitUntil(() -> num.getText().toString().equals("1"));
        assertEquals("28.00", price.getText().toString());
    }

    /** The screen of shop 3001's dishes, once they and the cart (count) are in. */
    private void open(String count) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderedDinnerActivity.class).putExtra("id", 3001).putExtra("businessType", 1)
                .putExtra("shopName", "山城火锅(解放碑店)");
        a = Robolectric.buildActivity(OrderedDinnerActivity.class, i).setup().get();
        dishes = a.findViewById(R.id.lv_right);
        num = a.findViewById(R.id.tv_num);
        ViewGroup bar = (ViewGroup) num.getParent();
        price = (TextView) bar.getChildAt(bar.indexOfChild(num) + 1);
        waitUntil(() -> dishes.getAdapter() != null && num.getText().toString().equals(count));
    }
}
