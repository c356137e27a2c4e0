package com.alnorex.manji.ui.ordereddinner;

import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Ordered dinner: the menu's first category, the server-kept cart's count and sum as dishes are added, lowered and cleared, then on to the data fill;
 *  the seat mode: the shop's tables, and a dish asked for before the data fill. */
@RunWith(AppTestRunner.class)
public class OrderedDinnerTest {

    private OrderedDinnerActivity a;
    private ListView dishes;
    private TextView num, price;

    @Test
    public void aDishIsAddedThenTheCartGoesOnToTheDataFill() {
        signIn();
        // the seed cart: 2 × 毛血旺 (28) and 2 × 酸辣粉 (12)
        open(1, "4");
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
        open(1, "4");
        dishes.getAdapter().getView(0, null, dishes).findViewById(R.id.bt_reduce).performClick();
        waitUntil(() -> num.getText().toString().equals("3"));
        assertEquals("52.00", price.getText().toString());

        a.findViewById(R.id.rl_bottom).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_clearshopcare).performClick();
        waitUntil(() -> "购物车已清空".equals(ShadowToast.getTextOfLatestToast()));
        // the cleared cart holds only what is added after
        open(1, "");
        dishes.getAdapter().getView(0, null, dishes).findViewById(R.id.bt_add).performClick();
        waitUntil(() -> num.getText().toString().equals("1"));
        assertEquals("28.00", price.getText().toString());
    }

    @Test
    public void seatsAreTheTablesAndADishIsAskedForBeforeTheDataFill() {
        signIn();
        // seats with dishes (4): the shop's tables under its seat category
        open(4, "4");
        assertEquals("大厅包间", ((TextView) a.findViewById(R.id.right_bar)).getText().toString());
        assertTrue(shown(dishes.getAdapter().getView(0, null, dishes)).startsWith("4人桌|50.0|"));
        a.findViewById(R.id.rl_bottom).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_clearshopcare).performClick();
        waitUntil(() -> "购物车已清空".equals(ShadowToast.getTextOfLatestToast()));
        dishes.getAdapter().getView(0, null, dishes).findViewById(R.id.bt_add).performClick();
        waitUntil(() -> num.getText().toString().equals("1"));
        assertEquals("50.00", price.getText().toString());

        // a table alone: the dishes are asked for first, or the data fill takes the table
        a.findViewById(R.id.bt_next).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还没有点餐,请先前往点餐!", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        DataFillActivity f = Robolectric.buildActivity(DataFillActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TextView sum = f.findViewById(R.id.tv_sumPrice);
        waitUntil(() -> sum.getText().toString().equals("50.00"));
    }

    /** The screen of shop 3001 in the business type's mode, once its items and the cart (count) are in. */
    private void open(int businessType, String count) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderedDinnerActivity.class).putExtra("id", 3001).putExtra("businessType", businessType)
                .putExtra("shopName", "山城火锅(解放碑店)");
        a = Robolectric.buildActivity(OrderedDinnerActivity.class, i).setup().get();
        dishes = a.findViewById(R.id.lv_right);
        num = a.findViewById(R.id.tv_num);
        ViewGroup bar = (ViewGroup) num.getParent();
        price = (TextView) bar.getChildAt(bar.indexOfChild(num) + 1);
        waitUntil(() -> dishes.getAdapter() != null && num.getText().toString().equals(count));
    }
}
