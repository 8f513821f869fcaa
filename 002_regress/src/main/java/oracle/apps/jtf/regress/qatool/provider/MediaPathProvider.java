/*
 * Returns the media path configured under MEDIAPATH_PROVIDER, falling back to "/OA_MEDIA/" when
 * the value is null or blank, or when reading it throws an Exception.
 */
package oracle.apps.jtf.regress.qatool.provider;

public class MediaPathProvider {
  public static final String RCS_ID = "$Header: MediaPathProvider.java 115.1 2004/08/05 00:32:35 mediadev noship $" ;
  private static final String PROVIDER_KEY = "MEDIAPATH_PROVIDER";

  public static String getMediaPath() {
    String media = "/OA_MEDIA/";
    try {
      media = ProviderConfig.getConfigValue(PROVIDER_KEY);
      // A value of only spaces counts as blank, but a non-blank value is returned untrimmed.
      if(media == null || media.trim().length() == 0)
        media = "/OA_MEDIA/";
    }
    catch (Exception e) {
      media = "/OA_MEDIA/";
    }

    return media;

  }
}
