package oracle.apps.fnd.wf.install.db;

/**
 * Hides the echo of a password typed on the console. It prints the prompt, then keeps
 * overwriting the typed characters with blanks until stopMasking is called.
 *
 * @see CmdlineArgs#getPassword
 */
class MaskingThread implements Runnable
{
  /** true while the echo is to be hidden */
  private volatile boolean masking = true;

  /**
   * Prints the prompt.
   * @param prompt the text shown before the password is typed
   */
  MaskingThread(String prompt)
  {
    System.out.print(prompt);
    System.out.flush();
  }

  /**
   * Overwrites the last typed character with a blank until stopped.
   */
  public void run()
  {
    while (masking)
    {
      System.out.print("\010 ");
      System.out.flush();
      try
      {
        Thread.sleep(1);
      }
      catch (InterruptedException e)
      {
        masking = false;
      }
    }
  }

  /**
   * Stops the masking.
   */
  void stopMasking()
  {
    masking = false;
  }
}
