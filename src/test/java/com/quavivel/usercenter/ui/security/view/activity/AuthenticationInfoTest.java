package com.quavivel.usercenter.ui.security.view.activity;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.text;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alnorex.manji.AppTestRunner;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.quavivel.usercenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubs.server.StubServer;

/** The real-name details of a verified user, opened from the security centre. */
@RunWith(AppTestRunner.class)
public class AuthenticationInfoTest {

    @Test
    public void showsTheVerifiedNameAndCard() {
        StubServer.reset();
        signIn();
        UserRouteUtils.INSTANCE.personalCenterActivity().navigation();
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class, next()).setup().get();
        waitUntil(() -> text(centre.getWindow().getDecorView(), R.id.tv_center_grade).length() > 0);
        Intent[] info = new Intent[1];
        centre.findViewById(R.id.linv_real_name).performClick();
        waitUntil(() -> {
            for (Intent i = shadowOf(centre).getNextStartedActivity(); i != null; i = shadowOf(centre).getNextStartedActivity())
                if (AuthenticationInfoActivity.class.getName().equals(i.getComponent().getClassName())) info[0] = i;
                // onResume's second safety answer may land after the tap and turn it into the phone flow: tap again
                else centre.findViewById(R.id.linv_real_name).performClick();
            return info[0] != null;
        });
        View shown = Robolectric.buildActivity(AuthenticationInfoActivity.class, info[0]).setup().get().getWindow().getDecorView();
        assertEquals("*用户", text(shown, R.id.mTvUserName));
        assertEquals("4403**********1234", text(shown, R.id.mTvUserCard));
    }
}
