package com.alnorex.manji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evvinor.base.AppApplication;
import com.kotlin.base.common.init.IAppLife;
import com.kotlin.base.common.init.ManifestParser;
import com.quavivel.usercenter.UserCenterApplication;
import com.quavivel.usercenter.ui.message.view.activity.MessageListActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The start: the application, its modules and the routes. */
@RunWith(AppTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsWithItsModulesAndRoutes() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppApplication);
        List<IAppLife> modules = new ManifestParser(app).parse();
        assertEquals(5, modules.size());
        assertTrue(modules.stream().anyMatch(m -> m instanceof UserCenterApplication));

        Postcard postcard = ARouter.getInstance().build("/user_center/message_list_activity");
        LogisticsCenter.completion(postcard);
        assertEquals(MessageListActivity.class, postcard.getDestination());
    }
}
