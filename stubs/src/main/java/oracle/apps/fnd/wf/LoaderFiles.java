/*
 * Part of the stand-ins for the Workflow definition loaders (WFTLoad, WFXLoad, WFResGen): reads a
 * definition file and keeps it in the table wf_loader_files of the stand-in database.
 */
package oracle.apps.fnd.wf;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.wf.common.WorkflowException;

/**
 * Reads definition files and stores their text, one row per loader and file; a new load of the
 * same file replaces the row.
 */
class LoaderFiles
{
  private static final String CREATE_SQL =
      "CREATE TABLE IF NOT EXISTS wf_loader_files (loader VARCHAR(30), file_name VARCHAR(512), " +
      "language VARCHAR(30), content CLOB)";

  /**
   * Returns the text of a file.
   * @throws WorkflowException when the file is missing or cannot be read
   */
  static String read(String fileName) throws WorkflowException
  {
    if (fileName == null || !new File(fileName).isFile())
    {
      throw new WorkflowException("File not found: " + fileName);
    }
    try
    {
      return new String(Files.readAllBytes(new File(fileName).toPath()), StandardCharsets.UTF_8);
    }
    catch (IOException e)
    {
      throw new WorkflowException("Cannot read " + fileName + ": " + e.getMessage());
    }
  }

  /**
   * Stores the text of a file for a loader; language may be null.
   */
  static void store(Connection conn, String loader, String fileName, String language, String text)
      throws SQLException
  {
    Statement stmt = conn.createStatement();
    stmt.execute(CREATE_SQL);
    stmt.close();

    String name = new File(fileName).getAbsolutePath();
    PreparedStatement del = conn.prepareStatement(
        "DELETE FROM wf_loader_files WHERE loader = ? AND file_name = ?");
    del.setString(1, loader);
    del.setString(2, name);
    del.executeUpdate();
    del.close();

    PreparedStatement ins = conn.prepareStatement(
        "INSERT INTO wf_loader_files (loader, file_name, language, content) VALUES (?, ?, ?, ?)");
    ins.setString(1, loader);
    ins.setString(2, name);
    ins.setString(3, language);
    ins.setString(4, text);
    ins.executeUpdate();
    ins.close();
  }
}
