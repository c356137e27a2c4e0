/*
 * One real-name activity handles two steps: name and ID number checks ending in certification,
 * then a pay-password panel shown on the same activity. Case rows fill both fields, tap next and
 * compare the newest toast; the thirteen-character number fails the 18-character rule and the
 * 18-digit one fails validity. Certification counts as done when the panel becomes visible. The
 * short, mismatched and matching passwords are then tried, and the matching pair finishes the
 * activity with result code 101.
 */
package com.alnorex.manji.ui.userinfo;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Real name, then the pay password (legacy): the name and ID number checks, the two passwords, then done. */
@RunWith(AppTestRunner.class)
public class RealNameTest {

    @Test
    public void certifiesThenSetsThePayPassword() {
        signIn();
        RealNameActivity2 a = Robolectric.buildActivity(RealNameActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), RealNameActivity2.class)).setup().get();
        EditText name = a.findViewById(R.id.et_name), card = a.findViewById(R.id.et_cardid);
        // Rows are name, ID number and expected toast, each row filling the field that the
        // previous row left empty or wrong.
        String[][] cases = {
                {"", "", "姓名不能为空!"},
                {"王小明", "", "身份证号不能为空!"},
                {"王小明", "1101051949123", "请输入18位身份证号码!"},
                {"王小明", "110105194912310021", "输入的身份证不合法，请重新输入!"}};
        for (String[] c : cases) {
            name.setText(c[0]);
            card.setText(c[1]);
            a.findViewById(R.id.bt_next).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The name stays from the last row; only the final character changes, from 1 to X.
        card.setText("11010519491231002X");
        a.findViewById(R.id.bt_next).performClick();
        // The panel's visibility, not a toast, marks the end of the async certification, and the
        // success toast is read after it.
        waitUntil(() -> a.findViewById(R.id.layout_paypassword).getVisibility() == View.VISIBLE);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());

        EditText pwd = a.findViewById(R.id.et_code1), again = a.findViewById(R.id.et_code2);
        // With the repeat field still empty the length message shows, so the first field's
        // six-digit rule is checked before the two fields are compared.
        pwd.setText("123");
        a.findViewById(R.id.bt_complect).performClick();
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        pwd.setText("123456");
        again.setText("123457");
        a.findViewById(R.id.bt_complect).performClick();
        assertEquals("两次输入密码不正确", ShadowToast.getTextOfLatestToast());
        again.setText("123456");
        a.findViewById(R.id.bt_complect).performClick();
        waitUntil(a::isFinishing);
        assertEquals(101, shadowOf(a).getResultCode());
    }
}
