package com.alnorex.manji.utils;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.servicecenter.TelephoneCustomerServiceActivity;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.ui.shopcare.NewShoppingCartActivity;
import com.alnorex.manji.webview.NoTitleWebViewActivity;
import com.kotlin.base.utils.AppJump;
import com.kotlin.base.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** URI jumps: the screen a server-given URI names opens; login-required ones open log in when logged out. */
@RunWith(AppTestRunner.class)
public class AppJumpTest {

    private static String jump(String uri) {
        AppJumpUtil.getInstance().AppJump(uri);
        return next().getComponent().getClassName();
    }

    @Test
    public void opensTheScreenTheUriNames() {
        signIn();
        Intent goods;
        AppJumpUtil.getInstance().AppJump("manji://push/goodsdetail?articleid=1001&shareid=7");
        goods = next();
        assertEquals(NewGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1001L, goods.getLongExtra("id", 0));
        assertEquals(TelephoneCustomerServiceActivity.class.getName(), jump("manji://push/customerservice"));
        assertEquals(NewShoppingCartActivity.class.getName(), jump("manji://loginpush/shoppingcart"));
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/web?url=http%3A%2F%2Fwap.shop.example%2Fa.html&navigationtype=1");
        Intent web = next();
        assertEquals(NoTitleWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://wap.shop.example/a.html", web.getStringExtra("url"));
        assertEquals("1", web.getStringExtra("navigationType"));
        // a tab: Main by its action, with the tab's index
        AppJumpUtil.getInstance().AppJump("manji://push/usercenter");
        Intent main = next();
        assertEquals(MainActivity.class.getCanonicalName(), main.getAction());
        assertEquals(4, main.getIntExtra("index", -1));

        // the base library's jumps
        Context app = RuntimeEnvironment.getApplication();
        AppJump.INSTANCE.action(app, "manji://push/goodsdetail?articleid=1002");
        goods = next();
        assertEquals(NewGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        AppJump.INSTANCE.action(app, "manji://loginpush/web?url=http%3A%2F%2Fwap.shop.example%2Fb.html");
        assertEquals("http://wap.shop.example/b.html", next().getStringExtra("url"));
    }

    @Test
    public void loginRequiredUrisOpenLogInWhenLoggedOut() {
        CommonUtil.INSTANCE.setSessionId("", "test");
        assertEquals(UserLoginActivity.class.getName(), jump("manji://loginpush/shoppingcart"));
        assertEquals(UserLoginActivity.class.getName(), jump("manji://loginpush/goodsorderlist?type=1"));
        AppJump.INSTANCE.action(RuntimeEnvironment.getApplication(), "manji://loginpush/balance");
        assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());
        // a plain push needs no session
        assertEquals(TelephoneCustomerServiceActivity.class.getName(), jump("manji://push/customerservice"));
    }
}
