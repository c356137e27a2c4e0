/*
 * Drives the invoice-title screen through three fresh instances and checks what each gives back
 * and stores. The first waits for the company title prefilled from the last order. It then presses
 * confirm with empty fields, with a refused code and with valid ones, reading the toast, the
 * result code, the result extras and the value in SPUtil. The second instance returns a personal
 * title. The third submits an edited name through the keyboard's done key, overwriting the name
 * the second instance stored.
 */
package com.alnorex.manji.ui.shopcare;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.kotlin.base.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The invoice title: the last order's filled in, the company's checks, the title given back and kept. */
@RunWith(AppTestRunner.class)
public class SettingBillInfoTest {

    /**
     * Each call builds a new activity from an extra-less explicit intent and runs Robolectric's
     * setup, so it is created, started and resumed before the caller touches its views.
     */
    private static SettingBillInfoActivity open() {
        return Robolectric.buildActivity(SettingBillInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingBillInfoActivity.class)).setup().get();
    }

    @Test
    public void theLastOrdersTitleIsCheckedGivenBackAndKept() {
        signIn();
        SettingBillInfoActivity a = open();
        EditText company = a.findViewById(R.id.company_name), code = a.findViewById(R.id.bill_setting_identity_code);
        // The prefill lands after setup returns, so the test polls for it instead of asserting at
        // once.
        waitUntil(() -> "满集科技有限公司".equals(company.getText().toString()));
        // A prefilled company title leaves the unit radio button checked.
        assertEquals(R.id.bill_setting_unit_cb, ((RadioGroup) a.findViewById(R.id.bill_setting_rg)).getCheckedRadioButtonId());

        company.setText("");
        code.setText("");
        a.findViewById(R.id.bill_setting_ensure).performClick();
        assertEquals("公司名或者纳税人识别码不能为空", ShadowToast.getTextOfLatestToast());
        // Only the company is still empty here, yet the screen answers with the code's toast.
        code.setText("914401010000000000000X");
        a.findViewById(R.id.bill_setting_ensure).performClick();
        assertEquals("纳税人识别号不合法", ShadowToast.getTextOfLatestToast());
        company.setText("满集贸易有限公司");
        code.setText("91440101MA59XXXX0X");
        a.findViewById(R.id.bill_setting_ensure).performClick();
        // A company title comes back with result code 2 and invoiceType 1; the personal case below
        // expects code 1 and type 2.
        assertEquals(2, shadowOf(a).getResultCode());
        assertEquals("满集贸易有限公司", shadowOf(a).getResultIntent().getStringExtra("companyNameValue"));
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("invoiceType", 0));
        // The same key names both the result extra and the stored value.
        assertEquals("满集贸易有限公司", SPUtil.INSTANCE.getString("companyNameValue", ""));

        // a personal title is given back as type 2 and kept for the next time
        SettingBillInfoActivity p = open();
        ((RadioGroup) p.findViewById(R.id.bill_setting_rg)).check(R.id.bill_setting_personal_cb);
        ((EditText) p.findViewById(R.id.bill_setting_personal_name)).setText("演示用户");
        p.findViewById(R.id.bill_setting_ensure).performClick();
        assertEquals(1, shadowOf(p).getResultCode());
        assertEquals(2, shadowOf(p).getResultIntent().getIntExtra("invoiceType", 0));
        assertEquals("演示用户", SPUtil.INSTANCE.getString("personalNameValue", ""));

        // edited, the keyboard's done key gives back the new title and keeps it
        SettingBillInfoActivity k = open();
        // The test waits for the prefill before switching to personal and typing, so the edits
        // come after it.
        waitUntil(() -> "满集科技有限公司".equals(((EditText) k.findViewById(R.id.company_name)).getText().toString()));
        ((RadioGroup) k.findViewById(R.id.bill_setting_rg)).check(R.id.bill_setting_personal_cb);
        EditText name = k.findViewById(R.id.bill_setting_personal_name);
        name.setText("张三");
        // Firing IME_ACTION_DONE on the field stands in for pressing confirm; no click is made.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("张三", shadowOf(k).getResultIntent().getStringExtra("personalNameValue"));
        // This replaces 演示用户, which the second instance stored.
        assertEquals("张三", SPUtil.INSTANCE.getString("personalNameValue", ""));
    }
}
