/*
 * Serializable holder of public paging, classification and search fields. Either constructor sets
 * isPaged, pageSize, page and classify. Only the six-argument one also sets the search key and its
 * flag, which otherwise start empty and false until the setters change them.
 */
package org.lanvalia.mediaserver;

import java.io.Serializable;

public class MusicSplitPageItem
  implements Serializable
{
  /**
   * Values for classify; the constructors store whatever int they get without checking it against
   * these three.
   */
  public static final int CLASSIFY_BY_ALBUM = 1;
  public static final int CLASSIFY_BY_ALL = 2;
  public static final int CLASSIFY_BY_ARTIST = 0;
  public int classify = 2;
  public boolean isPaged = false;
  public int page;
  public int pageSize;
  public String searchKey = "";
  public boolean shouldExecuteSearchKey = false;

  public MusicSplitPageItem(boolean isPaged, int pageSize, int page, int classify)
  {
    this.isPaged = isPaged;
    this.pageSize = pageSize;
    this.page = page;
    this.classify = classify;
  }

  public MusicSplitPageItem(boolean isPaged, int pageSize, int page, int classify, String searchKey, boolean shouldExecuteSearchKey)
  {
    this.isPaged = isPaged;
    this.pageSize = pageSize;
    this.page = page;
    this.classify = classify;
    this.searchKey = searchKey;
    this.shouldExecuteSearchKey = shouldExecuteSearchKey;
  }

  public void setSearchKey(String searchKey)
  {
    this.searchKey = searchKey;
  }

  public void setShouldExecuteSearchKey(boolean shouldExecuteSearchKey)
  {
    this.shouldExecuteSearchKey = shouldExecuteSearchKey;
  }
}
