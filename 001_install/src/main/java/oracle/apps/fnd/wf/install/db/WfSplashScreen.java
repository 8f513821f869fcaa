package oracle.apps.fnd.wf.install.db;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.ImageObserver;
import java.net.URL;
import java.util.ResourceBundle;

/**
 * The splash screen is displayed when Workflow Configuration Assistant is invoked. It shows
 * the splash image together with the product name, version and copyright notice.
 */
public class WfSplashScreen extends Window implements ImageObserver
{

  public static final String RCS_ID = "$Header: WfSplashScreen.java 26.2 2004/07/20 04:28:20 jdoe noship $";

  /**
   * Height of the splash screen.
   */
  private final static int HEIGHT = 251;

  /**
   * Width of the splash screen.
   */
  private final static int WIDTH = 382;

  private static ResourceBundle wfStrList = ResourceBundle.getBundle(
      "oracle.apps.fnd.wf.install.db.WfStringList");

  /**
   * Name of the Product, default "Workflow Configuration Assistant"
   */
  private final static String m_sName = wfStrList.getString("msg_wfca_l");

  /**
   * Version number of the database product, default "2.6.4.0.0"
   */
  private static String m_sVersion = "2.6.4.0.0";

  /**
   * Copyright notice, default taken from the "msg_copyright" resource
   */
  private static String m_sCopyright = wfStrList.getString("msg_copyright");

  private final static String m_loading = wfStrList.getString("msg_loading");

  private static String m_err = wfStrList.getString("msg_failsplash");

  private Image m_Image;

  private Font m_fontOracle;

  private Font m_fontProdName;

  private Font m_fontCopyright;

  private Font m_fontVersion;

  private String m_sProdName;

  /**
   * All text coordinates are set in init. If paint runs before init, every string is drawn at (0,
   * 0).
   */
  private int m_nXOracle, m_nYOracle, m_nXProdName, m_nYProdName, m_nXCopyright, m_nYCopyright,
      m_nXVersion, m_nYVersion;

  /**
   * Constructor for the splash screen.
   * @param parent the parent frame
   * @param oraHome the Oracle home directory
   */
  public WfSplashScreen(Frame parent, String oraHome)
  {
    this(parent, m_sName, new StringBuffer().append(oraHome).append(
        "/wf/java/oracle/apps/fnd/wf/icons/splashScr.jpg").toString());
  }

  /**
   * Constructor for the splash screen.
   * This would be used when the splash screen is to be displayed with a different product name
   * @param parent the parent frame
   * @param sProdName the name of the Product
   * @param sImgLoc the location of the splash image
   */
  public WfSplashScreen(Frame parent, String sProdName, String sImgLoc)
  {
    // A plain Window has no title bar or border, so the splash is exactly WIDTH by HEIGHT pixels.
    super(parent);
    String osName = System.getProperty("os.name");
    if (osName.startsWith("Win"))
    {
      m_fontOracle = new Font("serif", Font.BOLD, 34);
      m_fontProdName = new Font("serif", Font.PLAIN, 24);
      m_fontCopyright = new Font("dialog", Font.PLAIN, 10);
      m_fontVersion = new Font("serif", Font.PLAIN, 18);
    }
    else
    {
      m_fontOracle = new Font("serif", Font.BOLD, 28);
      m_fontProdName = new Font("serif", Font.PLAIN, 14);
      m_fontCopyright = new Font("dialog", Font.PLAIN, 6);
      m_fontVersion = new Font("serif", Font.PLAIN, 12);
    }
    m_sProdName = sProdName;
    // Loading is asynchronous. init waits on a MediaTracker before the image is used.
    m_Image = Toolkit.getDefaultToolkit().getImage(sImgLoc);
    setSize(WfSplashScreen.WIDTH, WfSplashScreen.HEIGHT);
  }

  /*
   * setCopyrightText
   * @param sCopyright copyright message
   */
  public void setCopyrightText(String sCopyright)
  {
    m_sCopyright = sCopyright;
  }

  /*
   * paint
   * @param g graphics object
   */
  public void paint(Graphics g)
  {
    Font curFont = g.getFont();
    g.setColor(Color.lightGray);
    // The light gray fill covers any area the image does not reach.
    g.fillRect(0, 0, WIDTH, HEIGHT);

    g.setColor(Color.black);
    if (m_Image != null)
    {
      // Passing this as the observer repaints the window as more of the image arrives.
      g.drawImage(m_Image, 0, 0, this);
      g.setFont(m_fontOracle);
      g.drawString(wfStrList.getString("msg_oracle"), m_nXOracle, m_nYOracle);

      g.setFont(m_fontProdName);
      g.drawString(m_sProdName, m_nXProdName, m_nYProdName);

      g.setFont(m_fontVersion);
      g.drawString(m_sVersion, m_nXVersion, m_nYVersion);

      g.setFont(m_fontCopyright);
      g.setColor(Color.white);
      g.drawString(m_sCopyright, m_nXCopyright, m_nYCopyright);
    }
    else
    {
      g.setFont(new Font(curFont.getName(), Font.BOLD | Font.ITALIC, 20));
      // These coordinates are fixed and are not centered by init.
      g.drawString(m_loading, 150, 100);
    }
  }

  /*
   * getImage
   * @param sLocation image URL
   * @return image
   */
  public Image getImage(URL sLocation)
  {
    Image img = Toolkit.getDefaultToolkit().getImage(sLocation);
    return img;
  }

  /**
   * init
   */
  public void init()
  {
    MediaTracker mediaTracker = new MediaTracker(this);
    mediaTracker.addImage(m_Image, 0);
    // checkAll(true) starts loading without blocking. The wait happens later, after the text
    // layout is computed.
    mediaTracker.checkAll(true);

    // Position the window near the screen center
    int maxWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
    int maxHeight = Toolkit.getDefaultToolkit().getScreenSize().height;

    // The offsets are larger than half the window (191, 125), so the splash sits up and left of
    // center. For example, a 1024x768 screen gives (292, 224).
    setLocation((maxWidth / 2) - 220, (maxHeight / 2) - 160);

    // Initialize X and Y coordinates of the strings
    FontMetrics fontMetricsOracle = getFontMetrics(m_fontOracle);
    int nWidth = fontMetricsOracle.stringWidth("Oracle");
    // This centers the text horizontally. For example, a 100-pixel string gives (382 - 100) / 2 =
    // 141.
    m_nXOracle = (WIDTH - nWidth) / 2;
    // The baseline sits above the vertical middle (125), so the descent stays clear of the product
    // name below it.
    m_nYOracle = (HEIGHT / 2) - fontMetricsOracle.getMaxDescent() - 10;

    FontMetrics fontMetricsProdName = getFontMetrics(m_fontProdName);
    nWidth = fontMetricsProdName.stringWidth(m_sProdName);
    m_nXProdName = (WIDTH - nWidth) / 2;
    // The product name hangs below the middle: its top is near y = 115 and its baseline is one
    // ascent lower.
    m_nYProdName = (HEIGHT / 2) + fontMetricsProdName.getMaxAscent() - 10;

    FontMetrics fontMetricsVersion = getFontMetrics(m_fontVersion);
    nWidth = fontMetricsVersion.stringWidth(m_sVersion);
    m_nXVersion = (WIDTH - nWidth) / 2;
    // The version line is stacked directly under the product name with no extra gap.
    m_nYVersion = m_nYProdName + fontMetricsProdName.getDescent() +
        fontMetricsVersion.getAscent();

    FontMetrics fontMetricsCopyright = getFontMetrics(m_fontCopyright);
    nWidth = fontMetricsCopyright.stringWidth(m_sCopyright);
    m_nXCopyright = (WIDTH - nWidth) / 2;
    m_nYCopyright = HEIGHT - fontMetricsCopyright.getDescent();

    try
    {
      // This waits at most 8 seconds. A timeout returns silently and only an interrupt prints the
      // error; paint still runs either way.
      mediaTracker.waitForID(0, 8000);
    }
    catch (InterruptedException e)
    {
      System.err.println(m_err);
    }
  }
}
