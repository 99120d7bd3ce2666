/*
 * A page of LovableItem entries, exposed through getData from the datas field.
 */
package com.aliyun.alink.page.soundbox.douglas.casual.modules;

import java.util.List;

import unnamed.PageData;

public class LovableItemList extends PageData {
  public List<LovableItem> datas;

  @Override public List<LovableItem> getData() {
    return datas;
  }
}
