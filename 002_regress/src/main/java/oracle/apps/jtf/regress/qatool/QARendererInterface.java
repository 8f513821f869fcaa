package oracle.apps.jtf.regress.qatool;

import java.util.Vector;

/**
  * An interface for Renderers.
  */
public interface QARendererInterface
{
    /**
     * Implementations render registry, result and history objects to Strings.
     */
    public static final String RCS_ID="$Header: QARendererInterface.java 115.4 2003/11/04 01:02:41 dyoo ship $";

    // Renders inputs
    public String renderInputs(Vector inputs);
    /**
     * Same as the one-argument form, with the app, group and test the inputs belong to.
     */
    public String renderInputs(  Vector inputs,
                                 String appName,
                                 String groupName,
                                 String testName);

    // Renders result
    public String renderResult( Vector testResults );
  
    // Renders test history to String
    public String renderHistory(QALog logs[]);
    /**
     * History rendered in a form meant to be sent by email.
     */
    public String renderEmailableHistory(QALog logs[]);

    // Renders list of applications
    public String renderApps(Apps apps);
    /**
     * Renders a Vector of apps chosen from the full list.
     */
    public String renderMultipleApp(Vector apps);

    // Renders list of groups
    public String renderGroups(Groups groups);
    //Renders chosen list of groups or single group
    public String renderMultipleGroup(Vector groups);
    public String renderGroup(Group group);

    // Renders test
    public String renderTest(TestInfo test);
    public String renderMultipleTest(Vector test);

}
