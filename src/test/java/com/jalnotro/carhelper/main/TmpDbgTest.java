package com.jalnotro.carhelper.main;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.jalnotro.carhelper.base.App;
@RunWith(RobolectricTestRunner.class)
public class TmpDbgTest {
    @Test public void t() throws Exception {
        App app = App.getInstance();
        System.out.println("DBG path " + app.getDatabasePath("areas.db"));
        try { app.getAssets().open("areas.db").close(); System.out.println("DBG asset ok"); } catch (Exception e) { e.printStackTrace(System.out); }
        java.io.File f = app.getDatabasePath("areas.db");
        System.out.println("DBG exists " + f.exists() + " parent " + f.getParentFile().exists());
    }
}
