/*
 * Saves a ResultInfo, holding a state, an app name and the next group and test indexes, to a file
 * under a path prefix. It then loads that file into a new object and checks that the state and
 * both indexes come back.
 */
package oracle.apps.jtf.regress.qatool;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The state of a run that ResultInfo saves to its result.log and reads back.
 */
public class ResultInfoTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void aSavedRunStateIsReadBack() throws Exception {
        ResultInfo saved = new ResultInfo();
        saved.setState(ResultInfo.NEW_REQUEST);
        saved.setAppName("DEMO");
        saved.setNextGroupIndex(1);
        saved.setNextTestIndex(3);
        // The same prefix must be given to saveResultInfoToFile and loadResultInfoFromFile.
        String prefix = new File(dir.getRoot(), "run").getPath();
        ResultInfo.saveResultInfoToFile(saved, prefix);

        ResultInfo loaded = new ResultInfo();
        loaded.loadResultInfoFromFile(prefix);

        assertEquals(ResultInfo.NEW_REQUEST, loaded.getState());
        assertEquals(1, loaded.getNextGroupIndex());
        assertEquals(3, loaded.getNextTestIndex());
    }
}
