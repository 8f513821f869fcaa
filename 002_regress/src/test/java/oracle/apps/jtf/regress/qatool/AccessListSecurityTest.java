/*
 * Checks that AccessListSecurity grants config privileges by matching the username against the
 * ACCESS_LIST of an access_provider.properties file, which it finds through the QA_CUSTOM_APP_DIR
 * system property. The test writes that file into a temporary folder, points the property there,
 * and asks a fresh sentinel for each user.
 */
package oracle.apps.jtf.regress.qatool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import oracle.apps.jtf.regress.qatool.provider.SessionInfo;
import oracle.apps.jtf.regress.qatool.provider.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The config privileges that AccessListSecurity grants to the users its access list names.
 */
public class AccessListSecurityTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Each call builds a new sentinel for a single username. The file lists "bob, amy" in lower
     * case with a space after the comma, while BOB and AMY are asked in upper case, so the asserts
     * require case and the spaces to be ignored.
     */
    private static boolean allowed(String username) {
        UserInfo user = new UserInfo();
        user.setUsername(username);
        AccessListSecurity sentinel = new AccessListSecurity();
        sentinel.init(user, new SessionInfo());
        return sentinel.isConfigAllowed("DEMO");
    }

    @Test
    public void everyListedUserGetsConfigPrivileges() throws Exception {
        FileWriter w = new FileWriter(new File(dir.getRoot(), "access_provider.properties"));
        w.write("ACCESS_LIST=bob, amy\n");
        w.close();
        // The previous value is kept so the finally block can restore or clear it, because the
        // property is JVM-wide.
        String old = System.getProperty("QA_CUSTOM_APP_DIR");
        System.setProperty("QA_CUSTOM_APP_DIR", dir.getRoot().getPath());
        try {
            assertTrue(allowed("BOB"));
            assertTrue(allowed("AMY"));
            assertFalse(allowed("EVE"));
        } finally {
            if (old == null)
                System.clearProperty("QA_CUSTOM_APP_DIR");
            else
                System.setProperty("QA_CUSTOM_APP_DIR", old);
        }
    }
}
