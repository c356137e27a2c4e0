package com.alnorex.manji.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.entity.BrowHistory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.xutils.DbManager;

/** The browsing history in the xUtils database, as the shop screens keep it: saved once, then found by id and type. */
@RunWith(AppTestRunner.class)
public class XDBTest {

    @After
    public void forgetTheDatabase() {
        XDB.db = null;
    }

    private static BrowHistory history(int shopId, int type) {
        BrowHistory his = new BrowHistory();
        his.setName("山水客栈");
        his.setPrice(0.00);
        his.setHistroyId(shopId);
        his.setType(type);
        return his;
    }

    @Test
    public void keepsTheHistoryAndFindsItByIdAndType() {
        // on a phone the default folder "manji" can't be made and xUtils uses the app's own; here it is given
        XDB.initDB(new DbManager.DaoConfig().setDbName("manji.db").setDbVersion(1));
        assertFalse(XDB.findById(BrowHistory.class, 12, 1));
        assertTrue(XDB.saveOrUpdate(history(12, 1)));
        assertTrue(XDB.findById(BrowHistory.class, 12, 1));
        // one row of another type doesn't count; another shop isn't there
        assertFalse(XDB.findById(BrowHistory.class, 12, 0));
        assertFalse(XDB.findById(BrowHistory.class, 13, 1));
        // with two rows for the id, it is found whatever the type
        assertTrue(XDB.saveOrUpdate(history(12, 1)));
        assertTrue(XDB.findById(BrowHistory.class, 12, 0));
        assertEquals(2, XDB.findAll(BrowHistory.class).size());
    }
}
