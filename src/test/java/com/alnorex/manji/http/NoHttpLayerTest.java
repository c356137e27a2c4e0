package com.alnorex.manji.http;

import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The NoHttp layer against the stand-in: a signed request in the ASMX envelope. */
@RunWith(AppTestRunner.class)
public class NoHttpLayerTest {

    @Test
    public void signedRequestIsAcceptedAndAnswersInItsEnvelope() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        IBusinessResponseListener<String> listener = (result, type) -> answers.add(type + " " + result);
        new UserInfoModel(a).OrderComplaintTitle(1, listener, 3, null);
        waitUntil(() -> !answers.isEmpty());
        assertTrue(answers.get(0).startsWith("1 "));
        JSONObject reply = new JSONObject(answers.get(0).substring(2));
        // the stand-in checks roundNumber = md5(currentDate + type + "asalt") and the headers of the app's
        // client (apiVersion, loginType, clientKey, deviceid): State 1 means they matched
        assertEquals(1, reply.getInt("State"));
        assertEquals("商品问题", reply.getJSONArray("Datas").getString(0));
    }
}
